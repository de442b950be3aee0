package app.api;

import com.selbevan.mart.AppController;
import com.selbevan.mart.models.Customer;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;

import org.json.JSONObject;

import app.session.AppSession;
import q.k.a.e.f.o.o_2;
import q.k.e.Gson;

import x.ResponseBody;

/**
 * On login success, stores the customer, flags the session, and identifies the user to analytics
 * and Intercom.
 */
public class LoginCallback extends ResponseCallback<ResponseBody> {

    public final AppSession prefs;

    /**
     * The registrar argument is accepted but not stored.
     */
    public LoginCallback(DeviceRegistrar deviceRegistrar, AppSession prefs) {
        super();
        this.prefs = prefs;
    }

    @Override
    public void onSuccessObject(JSONObject dataObject) {
        Customer loggedInCustomer = new Gson().d(dataObject.toString(), Customer.class);
        prefs.prefs.saveCustomer(loggedInCustomer);
        // Clears stored auth tokens when the customer is saved.
        prefs.prefs.saveAuth(null);
        FirebaseAnalytics firebaseAnalytics = ((AppController) prefs.prefs.context.getApplicationContext()).firebaseAnalytics;
        String userId = String.valueOf(loggedInCustomer.getId());
        // hand the user id to the analytics client on its executor
        q.k.a.e.f.o.h analyticsClient = firebaseAnalytics.b;
        o_2 setUserIdTask = new o_2(analyticsClient, userId);
        // The user id is set asynchronously on the analytics client's executor.
        analyticsClient.e.execute(setUserIdTask);
        prefs.prefs.editor.putBoolean("is_logged_in", true);
        prefs.prefs.editor.apply();
        // assign user to intercom
        Intercom.client().registerIdentifiedUser(Registration.create().withUserId(loggedInCustomer.getPhone_number()));
        // initialize logged in customer
        prefs.customer = loggedInCustomer;
    }

}
