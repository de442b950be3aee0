/*
 * Runnable that starts loading deals for the home screen. It shows the loading shimmer in place of
 * the deal group and enqueues the deals request, whose reply HomeCategoriesCallback handles.
 */
package app.listeners;

import android.view.View;

import com.selbevan.mart.activity.HomeActivity;

import app.api.ApiService;

public final class HomeSaleProductsTask implements Runnable {
    public final HomeActivity activity;

    public HomeSaleProductsTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HomeActivity activity = this.activity;
        activity.mSaleProductsShimmer.startShimmer();
        activity.mSaleProductsShimmer.setVisibility(View.VISIBLE);
        activity.mDealViewGroup.setVisibility(View.GONE);
        // Store id 0 is sent when the session has no vendor yet.
        int store_id = 0;
        if (activity.appSession.vendor != null) {
            store_id = activity.appSession.vendor.getId();
        }
        ApiService apiService = activity.apiService;
        // The call is kept on the activity before it is enqueued.
        activity.sliderCall = apiService.getDeals(store_id);
        activity.sliderCall.enqueue(new HomeCategoriesCallback(activity));
    }
}
