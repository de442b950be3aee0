/*
 * Confirm button for cancelling a subscription. It shows progress and posts the customer id to
 * cancelCustomerPlan; on success it sends a self-cancel analytics event, switches the progress
 * text and fetches customer info with wallet, handing the server message and the dialog to
 * CustomerUpdateCallback. Message, detail and error failures toast the message and hide progress,
 * and logError also defers to the base class first.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.SucessSubscriptionPage;

import java.util.HashMap;

import org.json.JSONObject;

import app.api.ResponseCallback;
import app.session.DialogHelper;
import okhttp3.ResponseBody;

public class SubscriptionCancelListener implements DialogHelper.ButtonClickCallback {
    public final SucessSubscriptionPage activity;

    public SubscriptionCancelListener(SucessSubscriptionPage activity){

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        activity.showProgress();
        com.google.gson.JsonObject requestParams = new com.google.gson.JsonObject();
        // Reads appSession.customer directly, so a customer must be in the session when the button
        // is clicked.
        requestParams.addProperty("customer_id", activity.appSession.customer.getId());
        retrofit2.Call<ResponseBody> subscriptionCancel = activity.apiService.cancelCustomerPlan(requestParams);

        // The anonymous callback captures activity and dialogInterface, so the dialog reference
        // lasts until the response arrives.
        subscriptionCancel.enqueue(new ResponseCallback<ResponseBody>() {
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
            public void onErrorMessage(String message, boolean showPopup) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                activity.dismissProgress();
            }

            @Override
            public void onUnauthorized() {

            }

            @Override
            public void logError(String error) {
                super.logError(error);
                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                activity.dismissProgress();
            }

            @Override
            public void onSuccessString(String message) {
                AppController controller = AppController.getInstance();
                HashMap<String, Object> cancelEvent = new HashMap<>();
                cancelEvent.put("Customer Id", activity.appSession.customer.getId());
                cancelEvent.put("Self Canceled", Boolean.TRUE);
                controller.cleverTap.pushEvent("Membership self-canceled", cancelEvent);
                activity.showProgressMessage(activity.getString(R.string.cancelling_message));
                // The follow-up call is stored on activity.subscriber; the dialog is not dismissed
                // here but passed on together with the success message.
                activity.subscriber = activity.apiService.getCustomerInfoWithWallet();
                activity.subscriber.enqueue(new CustomerUpdateCallback(activity, message, dialogInterface));
            }
        });
    }

}
