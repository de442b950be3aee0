/*
 * Handles one page of home-screen recommendations. The object form carries a data array and
 * last_page; page 1 replaces recommendedProducts and later pages append, each product passes
 * through Cart withQuantity, and the full list is resubmitted, after which analytics are pushed
 * from a copy on a background thread. A bare array response is treated as an empty result: the
 * shimmer is hidden, the nothing-found text shown and a zero count pushed. The failure callbacks
 * and the end of the object path call updateRecommendationVisibility.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.models.Product;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.api.ResponseCallback;
import app.cart.Cart;
import app.session.CrashReporter;
import okhttp3.ResponseBody;

public class HomeRecommendationsCallback extends ResponseCallback<ResponseBody> {
    public final HomeActivity activity;
    /**
     * Page number this callback was created for; only page 1 clears the earlier results.
     */
    public final int page;

    public HomeRecommendationsCallback(HomeActivity activity, int currentPage) {
        this.activity = activity;
        this.page = currentPage;
    }

    @Override
    public void logError(String error) {
        HomeActivity.updateRecommendationVisibility(activity);
    }

    @Override
    public void onFailMessage(String message) {
        HomeActivity.updateRecommendationVisibility(activity);
    }

    @Override
    public void onErrorMessage(String message, boolean showPopup) {
        HomeActivity.updateRecommendationVisibility(activity);
    }

    @Override
    public void onSuccessArray(JSONArray recommendations) {
        activity.mShimmerFrameLayout.setVisibility(View.GONE);
        activity.tvNothing.setVisibility(View.VISIBLE);
        // Zero and false mark an empty more-to-love section, unlike the snapshot size and true
        // sent on success.
        AppController.getInstance().pushHomepageMoreToLove(0, false);
    }

    @Override
    public void onSuccessObject(JSONObject jsonObject) {
        JSONArray recommendations = null;
        try {
            recommendations = jsonObject.getJSONArray("data");
            // The value from "last_page" is stored in recommendationLastPage. If parsing fails
            // here, recommendations stays null and nothing is added.
            activity.recommendationLastPage = jsonObject.getInt("last_page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A missing or empty data array skips the whole update, leaving earlier pages in place,
        // but visibility is still refreshed below.
        if(recommendations != null && recommendations.length() != 0){
            if (page == 1) {
                activity.recommendedProducts.clear();
            }
            for (int i = 0; i < recommendations.length(); i++) {
                // Each element is parsed on its own; a bad one is reported to CrashReporter and
                // skipped, so 10 items with one malformed give 9 products.
                try {
                    Product product = new com.google.gson.Gson().fromJson(recommendations.getJSONObject(i).toString(), Product.class);
                    Cart.init(activity).withQuantity(product, product.getId());
                    activity.recommendedProducts.add(product);

                } catch (Exception e) {
                    CrashReporter.getInstance().recordError(e);
                }
            }
            // After submitting to recommendationAdapter, the bottom recycler's adapter, when one
            // is attached, is also told to redraw.
            activity.recommendationAdapter.submitList(activity.recommendedProducts);
            if (activity.recyclerViewRecommantionBottom.getAdapter() != null) {
                activity.recyclerViewRecommantionBottom.getAdapter().notifyDataSetChanged();
            }
            // Analytics run on a background thread and read a copy of recommendedProducts, so later
            // pages may append to the list meanwhile.
            final ArrayList<Product> snapshot = new ArrayList<>(activity.recommendedProducts);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    AppController.getInstance().pushViewItems(snapshot, activity.appSession.customer != null ? "" + activity.appSession.customer.getId() : "", activity.appSession.prefs.getDeviceRequestKey(), "Recommendations - home page Bottom");
                    AppController.getInstance().trackViewItemList(snapshot, "Recommendations - home page Bottom");
                    AppController.getInstance().pushHomepageMoreToLove(snapshot.size(), true);

                }
            }).start();
        }
        HomeActivity.updateRecommendationVisibility(activity);
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        super.onResponse(call, response);
        // A 429 status also shows a too-many-requests toast.
        if(response.raw().code() == 429){
            Toast.makeText(activity, R.string.too_many_req, Toast.LENGTH_SHORT).show();
        }
    }
}
