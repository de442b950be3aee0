/*
 * Applies the profile reply to ProfileActivity. A success body is parsed into a Customer, saved
 * through prefs.onLogin with the current vendor, set as the session customer and then shown via
 * populateFields. Failures and errors become toasts, with a retry hint added for network errors,
 * and an unauthorized reply logs the user out.
 */
package app.listeners;

import android.widget.Toast;

import com.selbevan.mart.activity.ProfileActivity;
import com.selbevan.mart.models.Customer;
import com.google.gson.Gson;

import org.json.JSONObject;

import app.api.ResponseCallback;
import common.util.CommonUtils;
import okhttp3.ResponseBody;

public class ProfileCallback extends ResponseCallback<ResponseBody> {
    private final ProfileActivity profileActivity;

    public ProfileCallback(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onFailMessage(String message) {
        Toast.makeText(profileActivity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorMessage(String message, boolean isNetworkError) {
        if (isNetworkError) {
            message = CommonUtils.concat(message, "Retry once your connection is back");
        }

        Toast.makeText(profileActivity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessObject(JSONObject responseObject) {
        Gson jsonParser = new Gson();
        Customer customer = jsonParser.fromJson(responseObject.toString(), Customer.class);
        profileActivity.appSession.prefs.onLogin(customer, profileActivity.appSession.vendor, null);

        // The session customer is replaced after prefs are updated and before populateFields is
        // called.
        profileActivity.appSession.customer = customer;
        ProfileActivity.populateFields(profileActivity);
    }

    @Override
    public void onUnauthorized() {
        profileActivity.logout();
    }
}
