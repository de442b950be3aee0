/*
 * When the Play services task succeeds, it attaches an OTP callback to the verification screen's
 * SMS receiver and registers that receiver with the filter given at construction.
 */
package app.listeners;

import android.content.IntentFilter;

import com.selbevan.mart.activity.PhoneVerification2;

import app.otp.SmsRetrieverReceiver;

public class PhoneVerificationSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {

    public final PhoneVerification2 phoneVerificationActivity;
    public final IntentFilter intentFilter;

    public PhoneVerificationSuccessListener(PhoneVerification2 phoneVerificationActivity, IntentFilter intentFilter) {
        this.phoneVerificationActivity = phoneVerificationActivity;
        this.intentFilter = intentFilter;
    }

    @Override
    public void onSuccess(Object obj) {
        Void result = (Void)obj;
        SmsRetrieverReceiver smsRetrieverReceiver = phoneVerificationActivity.smsReceiver;
        // The listener is set before registering, so the receiver already has a callback when the
        // first broadcast arrives.
        smsRetrieverReceiver.listener = new OtpReceiverCallback(this);
        phoneVerificationActivity.registerReceiver(smsRetrieverReceiver, intentFilter);
    }

}
