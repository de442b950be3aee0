/*
 * Handles a tap on an item in the product detail page's "more products" list. It logs the tap,
 * pushes a section-viewed event for the whole list and opens another product detail screen for the
 * tapped item with request code 102.
 */
package app.listeners;

import android.content.Intent;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.ProductDetailActivity;

import org.json.JSONException;

import app.listeners3.PageListener;
import app.session.CrashReporter;

/**
 * Opens the detail page of a tapped "more products" item.
 */
public class MoreProductClickListener implements PageListener {


    private final ProductDetailActivity activity;

    public MoreProductClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        CrashReporter.getInstance().logMessage("More Product Tapped From Product Detail Page");
        Intent productDetailIntent = new Intent(activity,
                ProductDetailActivity.class);
        // A JSON error while building the analytics event is only printed, so the navigation below
        // still happens.
        try {
            AppController.getInstance().pushSectionViewed(
                    activity.getString(2131887116), activity.moreProducts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // position indexes moreProducts directly; a position outside the list throws here, before
        // the screen is started.
        productDetailIntent.putExtra("product_id", activity.moreProducts.
                get(position).getId());
        activity.startActivityForResult(productDetailIntent, 102);
    }


}
