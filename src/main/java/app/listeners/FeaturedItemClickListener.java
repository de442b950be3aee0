/*
 * Opens product detail for a tapped item of the reorder product list. It logs the tap and reports
 * a section view under the session's reorder section title. It then passes the id of the product
 * at that position in reorderProducts and waits for a result on request code 102.
 */
package app.listeners;

import android.content.Intent;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.ProductDetailActivity;

import org.json.JSONException;

import app.listeners3.PageListener;
import app.session.AppSession;
import app.session.CrashReporter;

public class FeaturedItemClickListener implements PageListener {
    private final HomeActivity homeActivity;

    public FeaturedItemClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onPageSelected(int position) {
        CrashReporter.getInstance().logMessage("Featured Product List Item Tapped");
        Intent productDetailIntent = new Intent(homeActivity, ProductDetailActivity.class);
        try {
            // A failure to build the section-view event is only printed, so navigation still
            // happens.
            AppController.getInstance().pushSectionViewed(
                    AppSession.reorderSectionTitle, homeActivity.reorderProducts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        productDetailIntent.putExtra("product_id",
                homeActivity.reorderProducts.get(position).getId());
        homeActivity.startActivityForResult(productDetailIntent, 102);
    }
}
