/*
 * Handles the featured-products response for HomeActivity. An array reply is stored as a string
 * under the featured_product key, drawn with loadTopSelling and reported as a product impression
 * under the featured section title. Failures, errors and logged errors call
 * updateFeaturedVisibility instead. Unauthorized replies are left to the superclass.
 */
package app.listeners;

import android.widget.Toast;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.HomeActivity;

import org.json.JSONArray;

import app.api.ResponseCallback;
import app.session.AppSession;
import app.session.UserPrefs;

public class HomeFeaturedCallback extends ResponseCallback<okhttp3.ResponseBody> {
    public final HomeActivity activity;

    public HomeFeaturedCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailMessage(String error) {
        HomeActivity homeActivity = this.activity;
        homeActivity.updateFeaturedVisibility();
    }

    @Override
    public void onErrorMessage(String errorMessage, boolean log) {
        HomeActivity homeActivity = this.activity;
        homeActivity.updateFeaturedVisibility();
    }

    @Override
    public void onSuccessArray(JSONArray response) {
        UserPrefs prefs = this.activity.appSession.prefs;
        // The reply is stored before it is drawn, so the cached copy matches the list
        // loadTopSelling receives.
        prefs.editor.putString("featured_product", response.toString());
        prefs.editor.apply();
        HomeActivity homeActivity = this.activity;
        homeActivity.loadTopSelling(response);
        AppController.getInstance().trackProductImpression(this.activity.buildViewAllEvent(AppSession.featuredProductsTitle), "HomeScreen", AppSession.featuredProductsTitle);
    }

    @Override
    public void logError(String error) {
        HomeActivity homeActivity = this.activity;
        homeActivity.updateFeaturedVisibility();
    }

    @Override
    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
        // The superclass handles the response first, and a 429 reply then also gets a toast.
        super.onResponse(call, response);
        // 429: too many requests
        if (response.raw().code() == 429) {
            Toast.makeText(this.activity, R.string.error_too_many_requests, Toast.LENGTH_SHORT).show();
        }
    }
}
