package app.listeners;

import com.selbevan.mart.activity.SignUpActivity;

/**
 * Holds the sign-up screen for a handler interface; it handles no result.
 */
public class SignUpActivityHandler implements com.facebook.internal.CallbackManagerImpl.Callback {

    public final SignUpActivity signUpActivity;

    public SignUpActivityHandler(SignUpActivity signUpActivity) {
        this.signUpActivity = signUpActivity;
    }

    @Override
    public boolean onActivityResult(int resultCode, android.content.Intent data) {
        return false;
    }
}
