package app.listeners;

import com.selbevan.mart.activity.HelpCenterActivity;
import com.selbevan.mart.models.Order;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResponseCallback;
import app.session.AppUtils;

/**
 * Fills the help center order header from the order JSON in onPreParse and hides progress on every
 * outcome it handles.
 */
public class HelpCenterOrderCallback extends ResponseCallback<x.l0> {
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
        if (response != null) {
            Type orderType = new q.k.e.c0.a<Order>() {}.b;
            try {
                // A JSONException leaves activity.order as it was, so the lines below use the
                // previous order, or null if none was set.
                activity.order = (Order) new q.k.e.k().e(response.get("data").toString(), orderType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Order o = activity.order;
            activity.tvOrderNumber.setText(q.d.b.a.a.Q("Order#:").append(o.getDisplayId()).toString());
            // Dates arrive as "yyyy-MM-dd HH:mm:ss" and show as "dd-MMM-yyyy", e.g. "2021-03-05
            // 10:00:00" becomes "05-Mar-2021".
            activity.tvOrderDate.setText(AppUtils.getInstance().reformatDate(o.getCreatedAt(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy"));
            activity.tvOrderStatus.setText(o.getStatus());
            activity.tvPaymentType.setText(o.getPaymentModde());
            activity.tvOrderPrice.setText(q.d.b.a.a.Q("Rs.").append(o.getAmount()).toString());
        }
        // Runs for null responses too, so the spinner always closes.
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
    public void onResponse(a0.d<x.l0> call, a0.x_2<x.l0> response) {
        super.onResponse(call, response);
    }
}
