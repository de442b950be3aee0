package app.listeners;

import com.selbevan.mart.activity.SignUpActivity;

/**
 * Holds the sign-up screen for an SMS-related callback; its login callbacks do nothing.
 */
public class SignUpSmsCallback implements com.facebook.FacebookCallback<com.facebook.login.LoginResult> {

    public final SignUpActivity signUpActivity;

    public SignUpSmsCallback(SignUpActivity signUpActivity) {
        this.signUpActivity = signUpActivity;
    }

    @Override
    public void onSuccess(com.facebook.login.LoginResult result) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(com.facebook.FacebookException error) {
    }
}
