package app.listeners;

import com.selbevan.mart.activity.SignUpActivity;

/**
 * Holds the sign-up screen for an SMS-related callback; it has no methods of its own here.
 */
public class SignUpSmsCallback implements com.facebook.FacebookCallback<com.facebook.login.LoginResult> {

    public final SignUpActivity signUpActivity;

    public SignUpSmsCallback(SignUpActivity signUpActivity) {
        this.signUpActivity = signUpActivity;
    }
}
