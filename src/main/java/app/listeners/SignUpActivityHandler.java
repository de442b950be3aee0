package app.listeners;

import com.selbevan.mart.activity.SignUpActivity;

/**
 * Holds the sign-up screen for a handler interface; it adds no methods here.
 */
public class SignUpActivityHandler implements com.facebook.internal.CallbackManagerImpl.Callback {

    public final SignUpActivity signUpActivity;

    public SignUpActivityHandler(SignUpActivity signUpActivity) {
        this.signUpActivity = signUpActivity;
    }
}
