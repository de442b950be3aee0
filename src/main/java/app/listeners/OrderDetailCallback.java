/*
 * Handles the replies to an order action on OrderDetailActivity. A string reply is shown as a long
 * toast and the order detail is reloaded. A reply with failure details reopens the cancel dialog.
 * The fail, error, string, failure-detail and logError hooks all dismiss the progress indicator,
 * while onPreParse and onUnauthorized do nothing.
 */
package app.listeners;

import android.widget.Toast;

import com.selbevan.mart.activity.OrderDetailActivity;

import org.json.JSONObject;

import app.api.ResponseCallback;

public class OrderDetailCallback extends ResponseCallback<okhttp3.ResponseBody> {
    public final OrderDetailActivity activity;

    public OrderDetailCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void logError(String error) {
        // The superclass logs the error first, and progress is dismissed afterwards.
        super.logError(error);
        this.activity.dismissProgress();
    }

    @Override
    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
        super.onResponse(call, response);
    }

    @Override
    public void onFailMessage(String error) {
        this.activity.dismissProgress();
    }

    @Override
    public void onErrorMessage(String errorMessage, boolean log) {
        this.activity.dismissProgress();
    }

    @Override
    public void onPreParse(JSONObject response) {
    }

    @Override
    public void onSuccessString(String response) {
        // The server's string is shown as it is, then the detail is reloaded before progress is
        // dismissed.
        Toast.makeText(this.activity, response, Toast.LENGTH_LONG).show();
        OrderDetailActivity orderDetailActivity = this.activity;
        int defaultValue = OrderDetailActivity.DEFAULT_VALUE;
        orderDetailActivity.loadOrderDetail();
        this.activity.dismissProgress();
    }

    @Override
    public void onFailDetails(String error, String reason) {
        OrderDetailActivity orderDetailActivity = this.activity;
        int defaultValue = OrderDetailActivity.DEFAULT_VALUE;
        orderDetailActivity.showCancelDialog();
        this.activity.dismissProgress();
    }

    @Override
    public void onUnauthorized() {
    }

    @Override
    public void onFailure(retrofit2.Call<okhttp3.ResponseBody> call, Throwable t) {
        super.onFailure(call, t);
    }
}
