package app.listeners;

import android.view.View;

import com.selbevan.mart.activity.HomeActivity;

/**
 * Hides the brand group, starts the shimmer, then asks for brands, so the placeholder is showing
 * while the call is pending.
 */
public final class BrandShimmerTask implements Runnable {

    public final HomeActivity activity;

    public BrandShimmerTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HomeActivity homeActivity = activity;
        homeActivity.grpBrands.setVisibility(View.GONE);
        homeActivity.mBrandShimmer.startShimmer();
        homeActivity.mBrandShimmer.setVisibility(View.VISIBLE);
        // When there is no vendor, id 0 is requested. The call is kept on the activity in
        // brandsCall.
        homeActivity.brandsCall = homeActivity.apiService.getBrands(homeActivity.appSession.vendor != null ? homeActivity.appSession.vendor.getId() : 0);
        homeActivity.brandsCall.enqueue(new HomeBrandsCallback(homeActivity));
    }
}
