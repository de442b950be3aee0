/*
 * Handles the server's reply to a payment-status check for one order on HomeActivity. The
 * activity, order id, loadLast flag and payment reference are stored so that a retry can repeat
 * the same call. onPreParse reads data.payment_status and acts on it. On success it reloads the
 * last order, and on failure it shows the failed-payment dialog. On the first pending reply it
 * schedules one re-check after 5000 ms and sets the activity's pendingRetryFlag. On a later
 * pending reply it shows a message dialog instead. The error handlers dismiss the progress
 * indicator and show a short toast.
 */
package com.selbevan.mart.activity;

import android.os.Handler;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResponseCallback;
import app.session.DialogHelper;
import app.session.AppUtils;

import okhttp3.ResponseBody;

public class PaymentStatusCallback extends ResponseCallback<ResponseBody> {

    public final HomeActivity activity;
    public final String orderId;
    /**
     * loadLast is a boxed Boolean, which is passed unchanged into placeOrder on a retry.
     */
    public final Boolean loadLast;
    public final String paymentRef;

    public PaymentStatusCallback(HomeActivity activity, String orderId, Boolean loadLast, String paymentRef) {
        this.activity = activity;
        this.orderId = orderId;
        this.loadLast = loadLast;
        this.paymentRef = paymentRef;
    }


    @Override
    public void logError(String message) {
        super.logError(message);
        // The super call runs first, then the progress indicator is dismissed before the toast so
        // the user sees the message.
        activity.dismissProgress();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorMessage(String message, boolean connectionLost) {
    }

    @Override
    public void onFailMessage(String message) {
        activity.dismissProgress();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUnauthorized() {

    }

    @Override
    public void onFailDetails(String details, String message) {
        activity.dismissProgress();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailObject(JSONObject object) {

    }

    @Override
    public void onPreParse(JSONObject jsonObject) {
        try {
            // The status sits inside a nested "data" object. If that object or payment_status is
            // missing, a JSONException skips every branch and leaves the progress indicator
            // showing.
            jsonObject = jsonObject.getJSONObject("data");
            // Matching ignores case, so "PAYMENT_SUCCESS" also counts. A status other than the
            // three listed changes nothing.
            if (jsonObject.getString("payment_status").equalsIgnoreCase("payment_success")) {
                activity.dismissProgress();
                activity.loadLastOrder(false);
            } else if (jsonObject.getString("payment_status").equalsIgnoreCase("payment_failure")) {
                activity.dismissProgress();
                // The failure dialog is given the order id and a message string from the
                // activity's resources.
                AppUtils.getInstance().showPaymentFailedDialog(orderId, activity.getResources().getString(2131886198), activity);
            } else if (jsonObject.getString("payment_status").equalsIgnoreCase("payment_pending")) {
                // A pending payment is checked once more after a delay before the user is told
                if (!activity.pendingRetryFlag) {
                    // new Handler() binds to the current thread's Looper, and this callback itself
                    // is passed to the task. Progress stays visible while the 5000 ms wait runs.
                    new Handler().postDelayed(new PaymentRetryTask(this), 5000);
                    // The flag lives on the activity, not on this callback, so it still counts the
                    // first pending reply after a retry creates a new check.
                    activity.pendingRetryFlag = true;
                } else {
                    activity.dismissProgress();
                    // On this path the user decides what happens next. The dialog's button
                    // listener dismisses it and reloads the last order.
                    DialogHelper.getInstance().showMessageDialog(activity, activity.getResources().getString(2131887154), activity.getResources().getString(2131886203), activity.getString(2131886163), new PaymentPendingDialogListener(this), true, true);
                }
            }
        } catch (JSONException e) {
            // A malformed reply is only printed to the stack trace, and the user gets no message.
            e.printStackTrace();
        }
    }
}
