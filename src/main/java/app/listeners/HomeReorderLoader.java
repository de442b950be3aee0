/*
 * Loads the reorder section of HomeActivity when run. This needs a customer in the session and the
 * section enabled. A logged-in user first sees any cached reorder response, then a fresh request
 * is enqueued with HomeCallback handling the reply. A customer who is not logged in gets no
 * change. Without a customer, or with the section disabled, updateReorderVisibility decides what
 * is shown.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.models.Vendor;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiService;
import app.session.AppSession;
import app.session.CrashReporter;

public final class HomeReorderLoader implements Runnable {
    public final HomeActivity activity;

    public HomeReorderLoader(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HomeActivity homeActivity = this.activity;
        AppSession appSession = homeActivity.appSession;
        if (appSession.customer != null && AppSession.reorderSectionVisible) {
            if (appSession.prefs.isLoggedIn()) {
                // Show the cached reorder products first, then refresh them from the server
                JSONObject response = null;
                // An empty or missing cache leaves response null. Unparsable JSON is reported and
                // also leaves it null.
                String reorderJson = homeActivity.appSession.prefs.prefs.getString("home_reorder_products_response", "");
                if (!TextUtils.isEmpty(reorderJson)) {
                    try {
                        response = new JSONObject(reorderJson);
                    } catch (JSONException e) {
                        CrashReporter.getInstance().recordError(e);
                    }
                }
                // Default layout: the shimmer is visible but stopped and the reorder group is
                // hidden. Without a usable cache it stays this way until the request replies.
                FrameLayout frameLayout = homeActivity.mPreviousShimmer;
                frameLayout.setVisibility(View.VISIBLE);
                homeActivity.mPreviousShimmer.stopShimmer();
                homeActivity.mReorderViewGroup.setVisibility(View.GONE);
                // With a cached response the group is shown and the shimmer made INVISIBLE, which
                // keeps its layout space.
                if (response != null) {
                    homeActivity.mReorderViewGroup.setVisibility(View.VISIBLE);
                    homeActivity.mPreviousShimmer.setVisibility(View.INVISIBLE);
                    homeActivity.loadReorderProducts(response);
                }
                HomeActivity homeActivity2 = homeActivity;
                ApiService apiService = homeActivity2.apiService;
                Vendor vendor = homeActivity2.appSession.vendor;
                // The call is stored in lastOrderCall before it is enqueued. The vendor id falls
                // back to 0 when the session has no vendor.
                homeActivity2.lastOrderCall = apiService.getReorderProducts(vendor != null ? vendor.getId() : 0, 1, 20);
                homeActivity.lastOrderCall.enqueue(new HomeCallback(homeActivity));
                return;
            }
            return;
        }
        homeActivity.updateReorderVisibility();
    }
}
