/*
 * Receives the locality verification response for the cart screen and turns each outcome of the
 * base ResponseCallback into a crash-log message or a toast. On success the response JSON is
 * parsed into a Vendor, the store choice is tracked, and the vendor becomes the session's current
 * one unless the session's flow type is 4.
 */
package app.listeners;

import android.widget.Toast;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.CartActivity;
import com.selbevan.mart.models.Vendor;

import org.json.JSONObject;

import app.api.ResponseCallback;
import app.session.CrashReporter;
import common.util.CommonUtils;
import okhttp3.ResponseBody;

/**
 * Handles the locality verification response on the cart screen.
 */
public class LocalityVerificationCallback  extends ResponseCallback<ResponseBody> {

private final CartActivity activity;

public LocalityVerificationCallback(CartActivity cartActivity) {
        this.activity = cartActivity;
        }

@Override
public void logError(String cause) {
        super.logError(cause);
        CrashReporter.getInstance().logMessage("Locality Failed");
        }

@Override
public void onFailMessage(String message) {
        CrashReporter.getInstance().logMessage("Locality Not Verified");
        }

@Override
public void onErrorMessage(String message, boolean isRetryable) {
        if (isRetryable) {
                message = CommonUtils.concat(message, "Retry once your connection is back");
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }

@Override
public void onSuccessObject(JSONObject response) {
        CrashReporter.getInstance().logMessage("Locality Verified");
        // Gson parses the string form of the org.json response, so any response field with no
        // matching Vendor field is dropped.
        final Vendor vendor =
        new com.google.gson.Gson()
        .fromJson(response.toString(), Vendor.class);
        if (vendor != null) {
                AppController.getInstance().trackEvent("User", "Store Selected", vendor.getName());
        }
        // When flowType is 4 the vendor is neither saved to prefs nor set on the app data;
        // otherwise it is stored even if parsing gave null.
        if (activity.appSession.flowType != 4) {
                activity.appSession.prefs.saveVendor(vendor);
                activity.appSession.vendor = vendor;
        }
        }


}
