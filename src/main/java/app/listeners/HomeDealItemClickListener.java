/*
 * Opens the product detail screen for a tapped deal on the home screen. Before launching, it
 * records that the deal section was viewed; a JSON failure there is printed and does not stop the
 * launch.
 */
package app.listeners;

import android.content.Intent;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.ProductDetailActivity;

import org.json.JSONException;

import app.listeners3.PageListener;
import app.session.CrashReporter;

/**
 * CallBack class for the click event of deal item event
 */
public class HomeDealItemClickListener implements PageListener {
    public final HomeActivity homeActivity;

    public HomeDealItemClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onPageSelected(int position) {
        CrashReporter.getInstance().logMessage("Deal Product List Item Tapped");
        Intent productIntent = new Intent(homeActivity, ProductDetailActivity.class);
        try {
            AppController.getInstance().pushSectionViewed(homeActivity.appSession.vendor.getDealSectionName(),homeActivity.dealProducts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // position indexes dealProducts, and the result comes back to the home screen under
        // request code 102.
        productIntent.putExtra("product_id", homeActivity.dealProducts.get(position).getId());
        homeActivity.startActivityForResult(productIntent, 102);
    }
}
