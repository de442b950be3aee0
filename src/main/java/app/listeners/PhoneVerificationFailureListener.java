/*
 * Failure callback for a Play services task started on the phone verification screen; any
 * exception only shows a toast there.
 */
package app.listeners;

import com.selbevan.mart.activity.PhoneVerification2;

public class PhoneVerificationFailureListener implements com.google.android.gms.tasks.OnFailureListener {

    public final PhoneVerification2 phoneVerificationActivity;

    public PhoneVerificationFailureListener(PhoneVerification2 phoneVerificationActivity){
        this.phoneVerificationActivity = phoneVerificationActivity;
    }

    @Override
    public void onFailure(Exception e) {
        // The exception details are not shown; the user sees a fixed message.
        PhoneVerification2.showToast(phoneVerificationActivity, " Fail to start API");
    }
}
