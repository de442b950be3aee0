/*
 * Dialog button callback that closes the dialog and asks the phone verification screen to request
 * an OTP for the phone number and code given at construction.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.PhoneVerification2;

import app.session.DialogHelper;

public class PhoneVerifyDialogListener implements DialogHelper.ButtonClickCallback {
    public final PhoneVerification2 verification;
    public final String phone;
    public final String code;

    public PhoneVerifyDialogListener(PhoneVerification2 verification, String phone, String code) {
        this.verification = verification;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The dialog is dismissed first, so it is gone before the request starts.
        dialog.dismiss();
        verification.requestOtp(phone, code);
    }
}
