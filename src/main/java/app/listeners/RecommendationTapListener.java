/*
 * Opens the detail screen for a tapped recommendation on the product detail page. It logs the tap
 * and reports the whole recommendation list as a viewed section. It then starts another
 * ProductDetailActivity for result with request code 102, passing that product's id.
 */
package app.listeners;

import android.content.Intent;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.ProductDetailActivity;

import org.json.JSONException;

import app.listeners3.PageListener;
import app.session.CrashReporter;

public class RecommendationTapListener implements PageListener {

	public final ProductDetailActivity activity;

	public RecommendationTapListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		CrashReporter.getInstance().logMessage("Recommendation Product Tapped");
		Intent intentViewProduct = new Intent(activity, ProductDetailActivity.class);

		try {
			// A JSON failure here is only printed; navigation continues.
			AppController.getInstance().pushSectionViewed("Recommendations - product detail page", activity.similarProducts);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		intentViewProduct.putExtra("product_id", activity.similarProducts.get(position).getId());
		activity.startActivityForResult(intentViewProduct, 102);
	}
}
