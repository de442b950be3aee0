/*
 * On a tap in a paged product list, logs the tap, reports a section view for the deal section with
 * the activity's deal product list, and opens the product detail screen. The screen is given the
 * id of the product at the tapped position in fnvProducts and is started for a result under
 * request code 102.
 */
package app.listeners;

import android.content.Intent;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.ProductDetailActivity;

import org.json.JSONException;

import app.listeners3.PageListener;
import app.session.CrashReporter;

public class DealItemClickListener implements PageListener {
    private final HomeActivity homeActivity;

    public DealItemClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onPageSelected(int position) {
        CrashReporter.getInstance().logMessage("Deal Product List Item Tapped");
        Intent productDetailIntent = new Intent(homeActivity, ProductDetailActivity.class);
        try {
            // A JSONException from reporting the section view is only printed, and the detail
            // screen still opens.
            AppController.getInstance().pushSectionViewed(
                    homeActivity.appSession.vendor.getDealSectionName(), homeActivity.dealProducts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        productDetailIntent.putExtra("product_id",
                homeActivity.fnvProducts.get(position).getId());
        homeActivity.startActivityForResult(productDetailIntent, 102);
    }
}
