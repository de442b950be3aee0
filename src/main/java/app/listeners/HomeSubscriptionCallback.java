/*
 * Receives the subscription plan list for the home screen and stores it on both the activity and
 * its app session. It then writes the first plan's name and price into the info text of the
 * subscription bottom sheet. The other result and failure hooks add nothing beyond base logging.
 */
package app.listeners;

import android.widget.TextView;

import com.selbevan.mart.R;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.models.SubscriptionPlanModel;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseCallback;
import com.google.gson.reflect.TypeToken;

public class HomeSubscriptionCallback extends ResponseCallback<ResponseBody> {
    public final HomeActivity activity;

    public HomeSubscriptionCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void logError(String message) {
        super.logError(message);
    }

    @Override
    public void onUnauthorized() {
    }

    @Override
    public void onSuccessObject(JSONObject jsonObject) {
    }

    @Override
    public void onSuccessArray(JSONArray jsonArray) {
        Type type = new TypeToken<List<SubscriptionPlanModel>>() {
        }.getType();

        activity.subscriptionPlans = new Gson().fromJson(jsonArray.toString(), type);

        if (activity.subscriptionPlans != null) {
            activity.appSession.subscriptionPlans = activity.subscriptionPlans;
            // An empty list falls back to a fresh model, so the text uses that model's name and
            // price instead of throwing.
            SubscriptionPlanModel subscriptionPlanModel = new SubscriptionPlanModel();
            if (activity.appSession.subscriptionPlans != null && !activity.appSession.subscriptionPlans.isEmpty())
                subscriptionPlanModel = activity.appSession.subscriptionPlans.get(0);

            // The sheet must already be inflated and contain tvInfo, or setText fails.
            TextView tvInfo = activity.mSubscriptionBottomSheet.findViewById(R.id.tvInfo);
            // The format string takes the name first and the price, as text, second.
            tvInfo.setText(String.format(activity.getString(R.string.text_subscription_info), subscriptionPlanModel.getName(), String.valueOf(subscriptionPlanModel.getPrice())));
        }
    }

    @Override
    public void onFailObject(JSONObject jsonObject) {
    }

    @Override
    public void onErrorMessage(String message, boolean connectionLost) {
    }

    @Override
    public void onFailDetails(String errType, String message) {
    }

    @Override
    public void onFailMessage(String message) {
    }
}
