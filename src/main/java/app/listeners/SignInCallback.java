package app.listeners;

import android.widget.Toast;

import com.selbevan.mart.R;
import com.selbevan.mart.activity.SignInActivity;
import com.google.gson.JsonObject;

import app.session.AppSession;
import app.session.CrashReporter;
import q.g.z.b;
import q.g.z.d;
import q.g.z.e;
import q.g.z.n_2;

/**
 * Callback for the phone login SDK. On success it sends the verified number and tokens to the
 * login API.
 */
public class SignInCallback implements d<b> {
    public final SignInActivity activity;

    public SignInCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e exception) {
        activity.dismissProgress();
        CrashReporter.getInstance().recordError(new Throwable(exception.a()));
        Toast.makeText(activity, activity.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b(b loginResult) {
        n_2 phoneNumber = loginResult.j;
        // The verified number is stored on the activity before the request is built, because the
        // request reads it back from there.
        activity.phoneNumber = phoneNumber.h;
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("phone_number", activity.phoneNumber);
        requestParams.addProperty("access_token", activity.accountKitCode);
        requestParams.addProperty("onesignal_id", activity.sessionManager.userId);
        requestParams.addProperty("device_uid", AppSession.unusedLabel);
        activity.loginService.login(requestParams).enqueue(new SignInCallback2(activity));
    }
}
