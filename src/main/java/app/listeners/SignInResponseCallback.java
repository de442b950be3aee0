/*
 * Turns the server's sign-in reply into a session and the next screen for SignInActivity. A
 * success body must hold "auth" and "customer" objects. These are parsed with Gson, the token is
 * copied onto the customer, and the session manager's prefs and fields are filled before routing
 * by the customer's location and by sessionManager.flowType. A failure with field errors either
 * shows a token message or opens sign-up with the entered number, while transport errors show a
 * network dialog. Each failure handler dismisses the activity's progress indicator before
 * reporting.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.ChangeLocationActivity;
import com.selbevan.mart.activity.SignInActivity;
import com.selbevan.mart.activity.SignUpActivity;
import com.selbevan.mart.activity.SucessSubscriptionPage;
import com.selbevan.mart.models.Auth;
import com.selbevan.mart.models.Customer;
import com.selbevan.mart.service.UpdateOneSignalService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResponseCallback;
import app.session.CrashReporter;
import app.session.DialogHelper;

/**
 * Handles the sign-in response for SignInActivity: stores the session, then routes either to
 * location setup or onward depending on the customer's location and vendor.
 */
public class SignInResponseCallback extends ResponseCallback<okhttp3.ResponseBody> {

    public final SignInActivity signInActivity;

    public SignInResponseCallback(SignInActivity signInActivity) {
        this.signInActivity = signInActivity;
    }

    @Override
    public void logError(String message) {
        // The message goes straight to a short toast, with no dialog and no retry.
        signInActivity.dismissProgress();
        Toast.makeText(signInActivity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessObject(JSONObject body) {
        int test = SignInActivity.defaultRequestCode;

        // Both events fire before parsing, so they are recorded even when the body then fails to
        // parse.
        AppController.getInstance().trackSearch("SignInSuccess");
        AppController.getInstance().trackEvent("Authentication","Signed In","");
        try {
            com.google.gson.Gson parser = new com.google.gson.Gson();
            // getJSONObject throws JSONException when a key is missing, which jumps to the catch
            // before anything is stored in the session.
            Auth auth = parser.fromJson(body.getJSONObject("auth").toString(), Auth.class);
            Customer customer = parser.fromJson(body.getJSONObject("customer").toString(), Customer.class);
            // The customer carries the access token from the auth block, so both objects must
            // parse before anything is stored.
            customer.setToken(auth.getAccess_token());
            // A location that is empty, the text "null", "0" or "0,0", or a missing vendor all
            // count as no usable location, and the user is sent to pick one.
            if (TextUtils.isEmpty(customer.getLocation_coordinates()) || customer.getLocation_coordinates().equalsIgnoreCase("null") || customer.getLocation_coordinates().equalsIgnoreCase("0") || customer.getLocation_coordinates().equalsIgnoreCase("0,0") || customer.getVendor() == null){
                // Only the auth is persisted here, not the full login data, so the session stays
                // incomplete until a location is chosen.
                signInActivity.sessionManager.prefs.saveAuth(auth);
                signInActivity.sessionManager.auth = auth;
                signInActivity.sessionManager.customer = customer;
                // The vendor may be null on this path, since a missing vendor is one of the
                // conditions that leads here.
                signInActivity.sessionManager.vendor = customer.getVendor();
                Toast.makeText(signInActivity, signInActivity.getString(R.string.location_coordinates_not_found), Toast.LENGTH_SHORT).show();
                signInActivity.dismissProgress();
                // Marks the sign-in source as 2 before ChangeLocationActivity opens; its later
                // handling of this value is not shown here.
                signInActivity.sessionManager.flowType = 2;
                signInActivity.startActivity(ChangeLocationActivity.newIntent(signInActivity));
                // Finishing removes the sign-in screen, so going back from location setup does not
                // return to it.
                signInActivity.finish();
            }else {
            // Full login data is saved first, then the in-memory session fields are set, so the
            // crash keys and push id below read the new user.
            signInActivity.sessionManager.prefs.onLogin(customer, customer.getVendor(), auth);
            signInActivity.sessionManager.customer = customer;
            signInActivity.sessionManager.vendor = customer.getVendor();
            signInActivity.sessionManager.auth = auth;
                signInActivity.sessionManager.updateCrashlyticsKeys();
                UpdateOneSignalService.updateOneSignalId(signInActivity, signInActivity.sessionManager.userId);

                // Sign-in sources that return to the calling screen
                if (signInActivity.sessionManager.flowType == 7 ||
                        signInActivity.sessionManager.flowType == 8 ||
                        signInActivity.sessionManager.flowType == 9 ||
                        signInActivity.sessionManager.flowType == 10 ||
                        signInActivity.sessionManager.flowType == 11 ||
                        signInActivity.sessionManager.flowType == 12 ||
                        signInActivity.sessionManager.flowType == 14 ||
                        signInActivity.sessionManager.flowType == 15 ||
                        signInActivity.sessionManager.flowType == 16) {
                    // Members in these flows see the subscription success page; everyone else
                    // returns a result to the calling screen.
                    if (signInActivity.sessionManager.customer.getMember()) {
                        // The member check reads the customer just stored in the session; this
                        // branch does not finish the sign-in activity.
                        signInActivity.startActivity(SucessSubscriptionPage.createIntent(signInActivity, false, 0));
                    } else {
                        signInActivity.finishWithResult();
                    }
                } else {
                    // All other sources go home and push the login event with the saved login read
                    // back from prefs.
                    signInActivity.goHome();
                    // Example: flowType 2 or 13 is outside the listed set, so that sign-in lands
                    // here and goes home.
                    AppController.getInstance().pushLogin(customer, signInActivity.sessionManager.prefs.getDeviceRequestKey());
                }
            }

        } catch (JSONException e) {
            // Only JSONException is caught; the error is recorded and nothing is shown on screen.
            CrashReporter.getInstance().recordError(e);
        }
    }

    @Override
    public void onFailObject(JSONObject errors) {
        // Only the first matching key is handled: access_token takes precedence over phone_number,
        // and a body with neither key only dismisses the progress.
        signInActivity.dismissProgress();
        // An "access_token" error shows the first message in its array; a "phone_number" error
        // means no account exists, so sign-up opens with the phone number and token.
        if (errors.has("access_token")) {
            try {
                JSONArray tokenError = errors.getJSONArray("access_token");
                // getString(0) throws on an empty array, which lands in the catch and shows
                // nothing.
                String message = tokenError.getString(0);
                Toast.makeText(signInActivity, message, Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                CrashReporter.getInstance().recordError(e);
            }
        } else if (errors.has("phone_number")) {
            Intent signupActivity = new Intent(signInActivity, SignUpActivity.class);
            // phoneNumber and accountKitCode are read from the activity as they stand when the
            // reply arrives.
            signupActivity.putExtra("phone_number",signInActivity.phoneNumber);
            signupActivity.putExtra("fb_access_token",signInActivity.accountKitCode);
            // Request code 13 lets SignInActivity recognise the sign-up result.
            signInActivity.startActivityForResult(signupActivity, 13);
        }
    }

    @Override
    public void onErrorMessage(String message, boolean showRetry) {
        signInActivity.dismissProgress();
        if (showRetry) {
            // When retry is offered, a reconnect hint is combined with the message before it is
            // shown.
            String detailErrorMessage = message + "Retry once your connection is back";
            // The hint is appended with no separator, so the message's own ending decides the
            // spacing.
            DialogHelper.getInstance().showMessageDialog(signInActivity, signInActivity.getString(R.string.network_error), detailErrorMessage, signInActivity.getString(R.string.retry), null, false, false);
        } else {
            // Without retry the message shows unchanged, under the same title and button.
            DialogHelper.getInstance().showMessageDialog(signInActivity, signInActivity.getString(R.string.network_error), message, signInActivity.getString(R.string.retry), null, false, false);
        }
    }
}
