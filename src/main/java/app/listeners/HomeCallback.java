/*
 * Handles the reorder-products response for HomeActivity. A JSON-object reply is saved through
 * prefs, drawn with loadReorderProducts and reported as a product impression under the reorder
 * section title. Failures, errors, array replies and logged errors all call
 * updateReorderVisibility instead. HomeReorderLoader enqueues this callback.
 */
package app.listeners;

import android.widget.Toast;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseCallback;
import app.session.AppSession;

public class HomeCallback extends ResponseCallback<okhttp3.ResponseBody> {
    public final HomeActivity activity;

    public HomeCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailMessage(String error) {
        HomeActivity homeActivity = this.activity;
        homeActivity.updateReorderVisibility();
    }

    @Override
    public void onErrorMessage(String errorMessage, boolean log) {
        HomeActivity homeActivity = this.activity;
        homeActivity.updateReorderVisibility();
    }

    @Override
    public void onSuccessArray(JSONArray response) {
        HomeActivity homeActivity = this.activity;
        homeActivity.updateReorderVisibility();
    }

    @Override
    public void onSuccessObject(JSONObject response) {
        this.activity.appSession.prefs.saveHomeReorderResponse(response.toString());
        HomeActivity homeActivity = this.activity;
        homeActivity.loadReorderProducts(response);
        AppController.getInstance().trackProductImpression(this.activity.buildViewAllEvent(AppSession.reorderSectionTitle), "HomeScreen", AppSession.reorderSectionTitle);
    }

    @Override
    public void onUnauthorized() {
        // An unauthorized reply logs out and then returns to the home screen.
        this.activity.logout();
        this.activity.goHome();
    }

    @Override
    public void logError(String error) {
        HomeActivity homeActivity = this.activity;
        homeActivity.updateReorderVisibility();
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
