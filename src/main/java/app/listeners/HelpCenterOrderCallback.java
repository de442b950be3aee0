/*
 * Fills the order header of HelpCenterActivity from an order response. All the work happens in
 * onPreParse. It parses the "data" field into an Order with Gson, stores it in activity.order, and
 * writes the order number, reformatted date, status, payment type and price to the activity's text
 * views. The success, failure-detail and unauthorized hooks are empty. Every path through
 * onPreParse dismisses the progress indicator, as do the fail and error hooks.
 */
package app.listeners;

import com.selbevan.mart.activity.HelpCenterActivity;
import com.selbevan.mart.models.Order;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResponseCallback;
import app.session.AppUtils;

public class HelpCenterOrderCallback extends ResponseCallback<okhttp3.ResponseBody> {
    public final HelpCenterActivity activity;

    public HelpCenterOrderCallback(HelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailMessage(String error) {
        activity.dismissProgress();
    }

    @Override
    public void onErrorMessage(String errorMessage, boolean log) {
        activity.dismissProgress();
    }

    @Override
    public void onPreParse(JSONObject response) {
        // A null response skips parsing and only dismisses progress.
        if (response != null) {
            Type orderType = new com.google.gson.reflect.TypeToken<Order>() {}.getType();
            try {
                // A JSONException leaves activity.order as it was and skips the header update
                // below.
                activity.order = (Order) new com.google.gson.Gson().fromJson(response.get("data").toString(), orderType);
            } catch (JSONException e) {
                e.printStackTrace();
                this.activity.dismissProgress();
                return;
            }
            Order o = activity.order;
            activity.tvOrderNumber.setText("Order#:" + o.getDisplayId());
            // The creation time is parsed with pattern yyyy-MM-dd HH:mm:ss and shown as
            // dd-MMM-yyyy: day, short month name and four-digit year.
            activity.tvOrderDate.setText(AppUtils.getInstance().reformatDate(o.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy"));
            activity.tvOrderStatus.setText(o.getStatus());
            activity.tvPaymentType.setText(o.getPaymentModde());
            // The price is shown as "Rs." followed by the amount, with no further formatting.
            activity.tvOrderPrice.setText("Rs." + o.getAmount());
        }
        this.activity.dismissProgress();
    }

    @Override
    public void onSuccessString(String response) {
    }

    @Override
    public void onSuccessArray(JSONArray response) {
    }

    @Override
    public void onSuccessObject(JSONObject response) {
    }

    @Override
    public void onFailDetails(String error, String reason) {
    }

    @Override
    public void onFailObject(JSONObject response) {
    }

    @Override
    public void onUnauthorized() {
    }

    @Override
    public void logError(String error) {
        super.logError(error);
    }

    @Override
    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
        super.onResponse(call, response);
    }
}
