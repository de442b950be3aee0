/*
 * Opens the product detail screen for a tapped recommendation, taking the product id from the
 * strip chosen by listIndex.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Intent;

import com.selbevan.mart.activity.ProductDetailActivity;
import com.selbevan.mart.adapter.ProductListAdapter;

import app.listeners3.PageListener;
import app.session.CrashReporter;

public class RecommendationClickListener implements PageListener {
    public final int listIndex;
    public final ProductListAdapter adapter;

    public RecommendationClickListener(ProductListAdapter productListAdapter, int i) {
        this.adapter = productListAdapter;
        this.listIndex = i;
    }

    @Override
    public void onPageSelected(int position) {
        CrashReporter.getInstance().logMessage("Recommendation Product Tapped");
        // adapter.context must be an Activity for the cast below, and the result comes back under
        // request code 102.
        Intent intent = new Intent(this.adapter.context, ProductDetailActivity.class);
        intent.putExtra("product_id",
            this.adapter.similarProductsByProduct.get(this.listIndex).get(position).getId());
        ((Activity) this.adapter.context).startActivityForResult(intent, 102);
    }
}
