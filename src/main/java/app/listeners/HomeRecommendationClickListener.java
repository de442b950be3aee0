/*
 * Opens ProductDetailActivity for the recommended product at the selected position. It passes the
 * product's id as the product_id extra and uses request code 102. The position indexes
 * recommendedProducts directly, so it must fall within that list.
 */
package app.listeners;

import android.content.Intent;

import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.ProductDetailActivity;

import app.listeners3.PageListener;
import app.session.CrashReporter;

public class HomeRecommendationClickListener implements PageListener {
    public final HomeActivity activity;

    public HomeRecommendationClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        CrashReporter.getInstance().logMessage("Recommendation Product List Item Tapped");
        Intent productDetail = new Intent(this.activity, ProductDetailActivity.class);
        productDetail.putExtra("product_id", this.activity.recommendedProducts.get(position).getId());
        this.activity.startActivityForResult(productDetail, 102);
    }
}
