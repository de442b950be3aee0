/*
 * Finishes a phone sign-in through Account Kit. On success it sends the verified number, the
 * activity's access code, push id and device id to the login service, and SignInResponseCallback
 * handles the reply. On error it ends the progress display, records the message and shows a
 * generic toast.
 */
package app.listeners;

import android.widget.Toast;

import com.selbevan.mart.R;
import com.selbevan.mart.activity.SignInActivity;
import com.google.gson.JsonObject;

import app.session.AppSession;
import app.session.CrashReporter;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.PhoneNumber;

public class SignInCallback implements AccountKitCallback<Account> {
    public final SignInActivity activity;

    public SignInCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(AccountKitError exception) {
        // Progress is cleared before reporting, so the screen is usable again.
        activity.dismissProgress();
        CrashReporter.getInstance().recordError(new Throwable(exception.getUserFacingMessage()));
        Toast.makeText(activity, activity.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Account loginResult) {
        PhoneNumber phoneNumber = loginResult.getPhoneNumber();
        // The number is kept on the activity as well as being sent below.
        activity.phoneNumber = phoneNumber.getPhoneNumber();
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("phone_number", activity.phoneNumber);
        requestParams.addProperty("access_token", activity.accountKitCode);
        requestParams.addProperty("onesignal_id", activity.sessionManager.userId);
        requestParams.addProperty("device_uid", AppSession.deviceId);
        activity.loginService.loginCustomer(requestParams).enqueue(new SignInResponseCallback(activity));
    }
}
