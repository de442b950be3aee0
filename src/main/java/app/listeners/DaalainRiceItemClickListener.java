/*
 * Handles a tap on an item in HomeActivity's daal and rice row. It logs the tap, pushes a
 * section-view event for the deal section, then starts ProductDetailActivity for the tapped
 * product and waits for its result. All state is read from the held HomeActivity, so the listener
 * must be built with the activity whose lists the adapter shows.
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
 * Opens the details of a tapped deal product and logs a deal-section view first. The product id
 * comes from daalainRiceProducts, not dealProducts.
 */
public class DaalainRiceItemClickListener implements PageListener {
    public final HomeActivity activity;

    public DaalainRiceItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int index) {
        CrashReporter.getInstance().logMessage("Deal Product List Item Tapped");
        Intent i = new Intent(activity, ProductDetailActivity.class);

        // A JSONException from the analytics push is only printed, so the detail screen still
        // opens when the event cannot be built.
        try {
            AppController.getInstance().pushSectionViewed(activity.appSession.vendor.getDealSectionName(), activity.dealProducts);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // index must be a valid position in daalainRiceProducts; an index past its end throws
        // here, before any activity starts.
        i.putExtra("product_id", activity.daalainRiceProducts.get(index).getId());
        // Request code 102 lets the activity recognise the result when ProductDetailActivity
        // returns.
        activity.startActivityForResult(i, 102);
    }
}
