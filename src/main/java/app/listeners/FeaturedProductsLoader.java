/*
 * Refreshes the home screen's featured products block. It starts the shimmer placeholder, hides
 * the list and sets the section title. Any product list cached in preferences is rendered at once,
 * and then fresh data is requested for the session vendor, with the reply going to
 * HomeFeaturedCallback. The request is sent whether or not a cache was shown.
 */
package app.listeners;

import android.view.View;

import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.models.Vendor;

import org.json.JSONArray;

import app.session.AppSession;

public final class FeaturedProductsLoader implements Runnable {
    private final HomeActivity homeActivity;

    @Override
    public final void run() {
        homeActivity.mFeatureShimmer.startShimmer();
        homeActivity.mFeatureShimmer.setVisibility(View.VISIBLE);
        homeActivity.mFeaturedProductsViewGroup.setVisibility(View.GONE);
        homeActivity.tvFeaturedProductsTitle.setText(AppSession.featuredProductsTitle);

        // Show the cached list first, if there is one
        String cached = homeActivity.appSession.prefs.prefs.getString("featured_product", "");
        JSONArray cachedProducts;
        // An empty string, or text that does not parse as a JSON array, leaves cachedProducts
        // null, so the list stays hidden here.
        if (!cached.equals("")) {
            try {
                cachedProducts = new JSONArray(cached);
            } catch (Exception e) {
                cachedProducts = null;
            }
        } else {
            cachedProducts = null;
        }
        if (cachedProducts != null) {
            homeActivity.mFeaturedProductsViewGroup.setVisibility(View.VISIBLE);
            homeActivity.loadTopSelling(cachedProducts);
        }

        Vendor vendor = homeActivity.appSession.vendor;
        // Vendor id 0 is sent when the session has no vendor, and the call is stored on the
        // activity in topSellingCall.
        homeActivity.topSellingCall = homeActivity.apiService.getFeaturedProducts(vendor != null ? vendor.getId() : 0);
        homeActivity.topSellingCall.enqueue(new HomeFeaturedCallback(homeActivity));
    }

    public FeaturedProductsLoader(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }
}
