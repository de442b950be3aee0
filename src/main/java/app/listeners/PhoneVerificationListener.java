package app.listeners;

import com.selbevan.mart.activity.PhoneVerification2;

import app.session.KeyboardVisibilityListener;

/**
 * A keyboard callback that does nothing beyond what the interface defaults provide.
 */
public class PhoneVerificationListener implements KeyboardVisibilityListener.KeyboardCallback {

    public PhoneVerificationListener(PhoneVerification2 phoneVerification2) {
    }

    /**
     * Called by KeyboardVisibilityListener on the first layout and whenever the keyboard opens or
     * closes. The verification screen keeps its layout either way, so nothing changes here.
     */
    public void onKeyboardVisibilityChanged(boolean open) {
    }
}
