/*
 * Handles the subscription reply on SucessSubscriptionPage. A JSON-object reply is logged at debug
 * level and parsed with Gson into a Customer. That customer is passed to prefs.onLogin together
 * with the vendor already in the session, then set as the session customer. Failure and error
 * messages are shown as short toasts, and an unauthorized reply logs out.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.selbevan.mart.activity.SucessSubscriptionPage;
import com.selbevan.mart.models.Customer;

import org.json.JSONObject;

import app.api.ResponseCallback;
import app.session.AppSession;

public class SubscriptionCallback extends ResponseCallback<okhttp3.ResponseBody> {
    public final SucessSubscriptionPage activity;

    public SubscriptionCallback(SucessSubscriptionPage activity) {
        this.activity = activity;
    }

    @Override
    public void onFailMessage(String error) {
        Toast.makeText(this.activity, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorMessage(String errorMessage, boolean log) {
        Toast.makeText(this.activity, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessObject(JSONObject response) {
        Log.d("customerobject", response.toString());
        Customer customer = new com.google.gson.Gson().fromJson(response.toString(), Customer.class);
        AppSession appSession = this.activity.appSession;
        // Unlike CustomerUpdateCallback, this takes the vendor from the session rather than from
        // the parsed customer.
        appSession.prefs.onLogin(customer, appSession.vendor, null);
        this.activity.appSession.customer = customer;
    }

    @Override
    public void onUnauthorized() {
        this.activity.logout();
    }
}
