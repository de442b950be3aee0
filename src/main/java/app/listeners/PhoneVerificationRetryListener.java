/*
 * Retry button for the first phone verification step: it holds the phone and code from the failed
 * attempt and, on click, dismisses the dialog and calls requestOtp again with the same pair.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.phoneVerificationStep1;

import app.session.DialogHelper;

public class PhoneVerificationRetryListener implements DialogHelper.ButtonClickCallback {

    public final phoneVerificationStep1 activity;
    public final String phone;
    public final String code;


    public PhoneVerificationRetryListener(phoneVerificationStep1 activity, String phone, String code){

        this.activity = activity;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.dismiss();
        activity.requestOtp(phone, code);
    }
}
