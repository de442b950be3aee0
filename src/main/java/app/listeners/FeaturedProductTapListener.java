/*
 * Opens the product detail screen when an item in the home screen's featured product list is
 * tapped. It logs the tap and reports the featured section as viewed. It then starts
 * ProductDetailActivity for result with request code 102, passing the tapped product's id.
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

public class FeaturedProductTapListener implements PageListener {
	
	public final HomeActivity activity;

	public FeaturedProductTapListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		CrashReporter.getInstance().logMessage("Featured Product List Item Tapped");
		Intent intentViewProduct = new Intent(activity, ProductDetailActivity.class);

		try {
			// A JSON failure in this analytics push is only printed, so navigation still happens.
			AppController.getInstance().pushSectionViewed(AppSession.featuredProductsTitle, activity.featuredProducts);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		intentViewProduct.putExtra("product_id", activity.featuredProducts.get(position).getId());
		activity.startActivityForResult(intentViewProduct, 102);
	}
}
