/*
 * Opens ProductDetailActivity for a tapped recommendation and passes only the product's id, as
 * "product_id". The screen is started for a result with request code 102. The adapter's context
 * must be an Activity for the cast to succeed.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Intent;

import com.selbevan.mart.activity.ProductDetailActivity;
import com.selbevan.mart.adapter.ProductListAdapterDiffUtils;

import app.listeners3.PageListener;
import app.session.CrashReporter;

public class RecommendationTapListener implements PageListener {

    private final ProductListAdapterDiffUtils adapter;
    private final int groupIndex;

    public RecommendationTapListener(ProductListAdapterDiffUtils adapter, int groupIndex) {
        this.adapter = adapter;
        this.groupIndex = groupIndex;
    }

    @Override
    public void onPageSelected(int position) {
        CrashReporter.getInstance().logMessage("Recommendation Product Tapped");
        Intent intent = new Intent(adapter.context, ProductDetailActivity.class);
        intent.putExtra("product_id", adapter.similarProductsByProductId.get(groupIndex).get(position).getId());
        ((Activity)adapter.context).startActivityForResult(intent, 102);
    }
}
