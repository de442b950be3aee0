/*
 * Handles the subscription plan list for the plans page. A JSON array is parsed with Gson into
 * plan models that replace the activity's plans, refresh its adapter and are stored on the
 * session; the plan shimmer is then hidden and the list shown. Detail failures, error messages and
 * logged errors stop the swipe-refresh spinner, the detail and logError paths with a toast as
 * well.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.selbevan.mart.activity.SubscriptionMainPage;
import com.selbevan.mart.models.SubscriptionPlanModel;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseCallback;
import okhttp3.ResponseBody;

public class SubscriptionPlansCallback extends ResponseCallback<ResponseBody> {
    public final SubscriptionMainPage activity;

    public SubscriptionPlansCallback(SubscriptionMainPage activity) {

        this.activity = activity;
    }

    @Override
    public void onFailMessage(String message) {

    }

    @Override
    public void onFailDetails(String status, String message) {

        activity.mSwipeRefreshLayout.setRefreshing(false);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailObject(JSONObject jsonObject) {

    }

    @Override
    public void onErrorMessage(String message, boolean showPopup) {

        activity.mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onUnauthorized() {

    }

    @Override
    public void logError(String error) {
        super.logError(error);
        activity.mSwipeRefreshLayout.setRefreshing(false);
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessArray(JSONArray plansJson) {
        activity.mSwipeRefreshLayout.setRefreshing(false);
        Type planListtype = new com.google.gson.reflect.TypeToken<List<SubscriptionPlanModel>>(){}.getType();
        List<SubscriptionPlanModel> plans = new com.google.gson.Gson().fromJson(plansJson.toString(), planListtype);
        // If Gson yields null, the old plans and session value are kept, yet the shimmer is still
        // hidden and the list shown.
        if (plans != null){

            activity.plans.clear();
            // The session keeps the parsed list itself, while activity.plans is a separate list
            // holding the same elements, so later edits to one list do not reach the other.
            activity.plans.addAll(plans);
            activity.planAdapter.notifyDataSetChanged();
            activity.appSession.subscriptionPlans = plans;
        }

        activity.mShimmerPlan.setVisibility(View.INVISIBLE);
        activity.rvSubscriptionPlan.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccessObject(JSONObject jsonObject) {

    }
}
