/*
 * Refreshes the home slider. It starts the shimmer placeholder, hides the pager and shows sliders
 * cached under "slider_list" right away if they parse. It then requests fresh sliders for the
 * session vendor and hands the reply to HomeSliderCallback.
 */
package app.listeners;

import android.view.View;

import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.models.Vendor;

import org.json.JSONArray;

public final class SliderLoader implements Runnable {
    private final HomeActivity homeActivity;

    @Override
    public final void run() {
        homeActivity.mSliderShimmer.setVisibility(View.VISIBLE);
        homeActivity.mSliderShimmer.startShimmer();
        homeActivity.mAutoScrollViewPager.setVisibility(View.GONE);

        // Show the cached sliders first, if there are any
        String cached = homeActivity.appSession.prefs.prefs.getString("slider_list", "");
        JSONArray cachedSliders;
        // Empty or unparsable cache text leaves cachedSliders null, so the pager stays hidden
        // here.
        if (!cached.equals("")) {
            try {
                cachedSliders = new JSONArray(cached);
            } catch (Exception e) {
                cachedSliders = null;
            }
        } else {
            cachedSliders = null;
        }
        if (cachedSliders != null) {
            homeActivity.mAutoScrollViewPager.setVisibility(View.VISIBLE);
            homeActivity.loadSliders(cachedSliders);
        }

        Vendor vendor = homeActivity.appSession.vendor;
        // Vendor id 0 is sent when the session has no vendor, and the call is stored on the
        // activity in sliderCall.
        homeActivity.sliderCall = homeActivity.apiService.getSliders(vendor != null ? vendor.getId() : 0);
        homeActivity.sliderCall.enqueue(new HomeSliderCallback(homeActivity));
    }

    public SliderLoader(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }
}
