package app.listeners;

import com.selbevan.mart.activity.PhoneVerification2;

import app.session.KeyboardVisibilityListener;

/**
 * A keyboard callback that does nothing beyond what the interface defaults provide.
 */
public class PhoneVerificationListener implements KeyboardVisibilityListener.KeyboardCallback {

    public PhoneVerificationListener(PhoneVerification2 phoneVerification2) {
    }
}
