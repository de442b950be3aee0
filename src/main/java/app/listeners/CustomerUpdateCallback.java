/*
 * Handles the reply to a customer update made from SucessSubscriptionPage. On success it parses
 * the JSON into a Customer with Gson and passes it to prefs.onLogin. It then stores the customer
 * and its vendor in the AppSession, shows the message given at construction, dismisses the dialog
 * and the progress indicator, and leaves the screen with onBackPressed. The failure and error
 * hooks only dismiss progress, and an unauthorized reply logs out before dismissing it.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.selbevan.mart.activity.SucessSubscriptionPage;
import com.selbevan.mart.models.Customer;

import org.json.JSONObject;

import app.api.ResponseCallback;
import app.session.AppSession;

public class CustomerUpdateCallback extends ResponseCallback<okhttp3.ResponseBody> {
    public final SucessSubscriptionPage activity;
    public final DialogInterface dialog;
    public final String message;

    public CustomerUpdateCallback(SucessSubscriptionPage activity, String message, DialogInterface dialog) {
        this.activity = activity;
        this.message = message;
        this.dialog = dialog;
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
    public void onSuccessObject(JSONObject response) {
        Customer customer = new com.google.gson.Gson().fromJson(response.toString(), Customer.class);
        this.activity.appSession.prefs.onLogin(customer, customer.getVendor(), null);
        AppSession appSession = this.activity.appSession;
        appSession.customer = customer;
        appSession.vendor = customer.getVendor();
        Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
        this.dialog.dismiss();
        // Member is set to false on the session customer only after onLogin has already received
        // that customer.
        this.activity.appSession.customer.setMember(Boolean.FALSE);
        this.activity.dismissProgress();
        this.activity.onBackPressed();
    }

    @Override
    public void onUnauthorized() {
        this.activity.logout();
        this.activity.dismissProgress();
    }
}
