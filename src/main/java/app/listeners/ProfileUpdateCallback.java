/*
 * Handles the reply to the customer profile update that is sent after a location change. Every
 * path first clears the activity's request state. Failures show a dialog or toast and keep the
 * user on the screen. An unauthorized reply logs out and goes home, and success stores the
 * returned customer and that customer's vendor before going home.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.selbevan.mart.R;
import com.selbevan.mart.activity.ChangeLocationActivity;
import com.selbevan.mart.models.Customer;
import com.google.gson.Gson;

import org.json.JSONObject;

import app.api.ResponseCallback;
import app.session.CrashReporter;
import app.session.DialogHelper;
import okhttp3.ResponseBody;
import common.util.CommonUtils;

public class ProfileUpdateCallback extends ResponseCallback<ResponseBody> {
    public final ChangeLocationActivity activity;

    public ProfileUpdateCallback(ChangeLocationActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors appear in an OK dialog titled with the change-location string, and its button only
     * closes the dialog.
     */
    @Override
    public void logError(String error) {
        super.logError(error);
        activity.resetRequestState();
        DialogHelper.getInstance().showOkDialog(activity, activity.getString(R.string.change_location), error, new DialogHelper.ButtonClickCallback() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, false);
    }

    @Override
    public void onFailMessage(String msg) {
        activity.resetRequestState();
        DialogHelper.getInstance().showOkDialog(activity, activity.getString(R.string.change_location), msg, new DialogHelper.ButtonClickCallback() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }, false);
    }

    /**
     * For connection-type errors, a retry hint is appended when toRetry is true, and the message
     * is shown as a short toast.
     */
    @Override
    public void onErrorMessage(String msg, boolean toRetry) {
        activity.resetRequestState();
        if (toRetry) {
            msg = CommonUtils.concat(msg, "Retry once your connection is back");
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The logout runs before the request state is reset and the home screen is opened.
     */
    @Override
    public void onUnauthorized() {
        activity.logout();
        activity.resetRequestState();
        activity.goHome();
    }

    @Override
    public void onSuccessObject(JSONObject data) {
        CrashReporter.getInstance().logMessage("Profile Updated");
        Gson parser = new Gson();
        Customer customer = parser.fromJson(data.toString(), Customer.class);
        // The customer is saved through onLogin, together with its embedded vendor, before the
        // session fields are replaced, so preferences and session end up holding the same
        // customer.
        activity.appSession.prefs.onLogin(customer, customer.getVendor(), null);
        activity.appSession.customer = customer;
        activity.appSession.vendor = customer.getVendor();
        activity.resetRequestState();
        activity.goHome();
    }
}
