/*
 * Checks a completed PIN entry on the phone verification screen; a six-digit numeric code enables
 * the continue button and may start verification.
 */
package app.listeners;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.selbevan.mart.activity.PhoneVerification2;

import app.session.CrashReporter;

public class PinEntryTextListener implements PinEntryEditText.OnPinEnteredListener {
    public final PhoneVerification2 verification;

    public PinEntryTextListener(PhoneVerification2 verification) {
        this.verification = verification;
    }

    @Override
    public void onPinEntered(CharSequence str) {
        // Shorter, longer or non-digit input does nothing; for example, "12a456" fails the digit
        // scan.
        if (str.toString().length() == 6) {
            String code = str.toString();
            boolean isNumeric = true;
            for (char c : code.toCharArray()) {
                if (!Character.isDigit(c)) {
                    isNumeric = false;
                    break;
                }
            }
            if (isNumeric) {
                verification.mBtnContinue.setEnabled(true);
                // A set pending flag skips this one verification and is then cleared, so the next
                // valid entry verifies.
                if (!verification.pending) {
                    CrashReporter.getInstance().logMessage("Phone Verification Second Screen Verfication  By Manual");
                    verification.verifyOtp(false);
                }
                verification.pending = false;
            }
        }
    }
}
