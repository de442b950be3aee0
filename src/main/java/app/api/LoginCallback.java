/*
 * Handles the data object of a successful login. It parses the object into a Customer and saves
 * it, replaces the saved auth with null, and sets the analytics user id. It then sets
 * "is_logged_in", registers the user with Intercom and stores the customer on the session. Only
 * onSuccessObject is overridden, so fail and error envelopes reach the empty base hooks.
 */
package app.api;

import com.selbevan.mart.AppController;
import com.selbevan.mart.models.Customer;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;

import org.json.JSONObject;

import app.session.AppSession;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

public class LoginCallback extends ResponseCallback<ResponseBody> {

    public final AppSession prefs;

    public LoginCallback(DeviceRegistrar deviceRegistrar, AppSession prefs) {
        super();
        this.prefs = prefs;
    }

    @Override
    public void onSuccessObject(JSONObject dataObject) {
        Customer loggedInCustomer = new Gson().fromJson(dataObject.toString(), Customer.class);
        prefs.prefs.saveCustomer(loggedInCustomer);
        // Only the stored auth is set to null here; the session's auth field is left unchanged.
        prefs.prefs.saveAuth(null);
        FirebaseAnalytics firebaseAnalytics = ((AppController) prefs.prefs.context.getApplicationContext()).firebaseAnalytics;
        // The numeric customer id becomes the analytics user id as text; for example, 57 becomes
        // "57".
        String userId = String.valueOf(loggedInCustomer.getId());
        // hand the user id to analytics
        firebaseAnalytics.setUserId(userId);
        prefs.prefs.editor.putBoolean("is_logged_in", true);
        // apply() makes the login flag visible to later reads right away and writes it to disk in
        // the background.
        prefs.prefs.editor.apply();
        // assign user to intercom
        Intercom.client().registerIdentifiedUser(Registration.create().withUserId(loggedInCustomer.getPhone_number()));
        // initialize logged in customer
        prefs.customer = loggedInCustomer;
    }

}
