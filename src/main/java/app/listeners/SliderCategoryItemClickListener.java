/*
 * Opens product detail for a tapped item on the slider category screen. It passes the item's
 * product id and waits for a result under request code 101.
 */
package app.listeners;

import android.content.Intent;

import com.selbevan.mart.activity.ProductDetailActivity;
import com.selbevan.mart.activity.SliderCatTypeActivity;
import com.selbevan.mart.models.Product;

import app.listeners3.PageListener;

/**
 * Callback class for the click event of item of slider category list
 */
public class SliderCategoryItemClickListener implements PageListener {
    public final SliderCatTypeActivity sliderCatTypeActivity;

    public SliderCategoryItemClickListener(SliderCatTypeActivity sliderCatTypeActivity) {
        this.sliderCatTypeActivity = sliderCatTypeActivity;
    }

    @Override
    public void onPageSelected(int position) {
        Intent intent = new Intent(sliderCatTypeActivity, ProductDetailActivity.class);
        // Each entry of displayItems is cast to Product, so the entry at a tapped position must be
        // a Product or the cast throws.
        intent.putExtra("product_id", ((Product) sliderCatTypeActivity.displayItems.get(position)).getId());
        sliderCatTypeActivity.startActivityForResult(intent, 101);
    }
}
