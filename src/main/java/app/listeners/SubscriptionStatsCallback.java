/*
 * Fills the subscription success page with the member's stats. The JSON object is parsed with Gson
 * into SubscriptionStats kept on the activity; days left are always shown, while the cashback and
 * free-delivery lines appear only when their counts are non-zero, each also pushing CleverTap
 * events. Message, detail and logged failures toast the text and hide progress, and the success
 * path ends with dismissProgress.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.SucessSubscriptionPage;
import com.selbevan.mart.models.SubscriptionStats;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONObject;

import app.api.ResponseCallback;
import okhttp3.ResponseBody;

public class SubscriptionStatsCallback extends ResponseCallback<ResponseBody> {
    public final SucessSubscriptionPage activity;

    public SubscriptionStatsCallback(SucessSubscriptionPage activity) {

        this.activity = activity;
    }

    @Override
    public void onFailMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        activity.dismissProgress();
    }

    @Override
    public void onFailDetails(String status, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        activity.dismissProgress();
    }

    @Override
    public void onFailObject(JSONObject jsonObject) {

    }

    @Override
    public void logError(String error) {
        super.logError(error);
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        activity.dismissProgress();
    }

    @Override
    public void onSuccessObject(JSONObject stats) {
        Type type = new com.google.gson.reflect.TypeToken<SubscriptionStats>(){}.getType();
        activity.subscriptionStats = new com.google.gson.Gson().fromJson(stats.toString(), type);
        // String.valueOf turns the day count into text before it fills the life_left format.
        activity.tvTimeLeft.setText(String.format(activity.getString(R.string.life_left), String.valueOf(activity.subscriptionStats.getDaysLeft())));
        // A cashback of 0 hides the line and sends no event; 150 shows the till-date text with 150
        // and pushes Total Cashback Received with 150.0.
        if(activity.subscriptionStats.getCashBack() == 0){
            activity.tvCahsBack.setVisibility(View.GONE);
        }else{
            activity.tvCahsBack.setVisibility(View.VISIBLE);
            activity.tvCahsBack.setText(String.format(activity.getString(R.string.till_date_cashback), String.valueOf(activity.subscriptionStats.getCashBack())));
            AppController controller = AppController.getInstance();
            HashMap<String, Object> cashbackEvent = new HashMap<>();
            // appSession.customer is dereferenced without a check, so a customer must be in the
            // session whenever cashback or free deliveries are non-zero.
            cashbackEvent.put("Customer Id", activity.appSession.customer.getId());
            // Cashback is cast to double so the event carries a decimal value, as Amount Saved
            // does below.
            cashbackEvent.put("Cashback", (double) activity.subscriptionStats.getCashBack());
            controller.cleverTap.pushEvent("Total Cashback Received", cashbackEvent);
        }
        // This line is gated only on the delivery count; when it is non-zero the text shows both
        // the saved amount and the count, and two events are sent, one per figure.
        if(activity.subscriptionStats.getFreeDeliberies() == 0){
            activity.tvFreeDeliveries.setVisibility(View.GONE);
        }else {
            activity.tvFreeDeliveries.setVisibility(View.VISIBLE);
            activity.tvFreeDeliveries.setText(String.format(activity.getString(R.string.review_result_message_1), String.valueOf(activity.subscriptionStats.getSaveAmount()), String.valueOf(activity.subscriptionStats.getFreeDeliberies())));
            AppController controller = AppController.getInstance();
            HashMap<String, Object> freeDeliveryEvent = new HashMap<>();
            freeDeliveryEvent.put("Customer Id", activity.appSession.customer.getId());
            // Unlike the amounts, the delivery count goes into the event without a cast.
            freeDeliveryEvent.put("Free Deliveries", activity.subscriptionStats.getFreeDeliberies());
            controller.cleverTap.pushEvent("Total Free Deliveries", freeDeliveryEvent);
            AppController savedController = AppController.getInstance();
            HashMap<String, Object> savedEvent = new HashMap<>();
            savedEvent.put("Customer Id", activity.appSession.customer.getId());
            savedEvent.put("Amount Saved", (double) activity.subscriptionStats.getSaveAmount());
            savedController.cleverTap.pushEvent("Total amount saved", savedEvent);
        }
        activity.dismissProgress();
    }
}
