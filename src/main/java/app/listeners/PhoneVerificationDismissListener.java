/*
 * Dialog button callback for the first phone verification step whose click only dismisses the
 * dialog, without touching the activity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.phoneVerificationStep1;

import app.session.DialogHelper;

public class PhoneVerificationDismissListener implements DialogHelper.ButtonClickCallback {


    public PhoneVerificationDismissListener(phoneVerificationStep1 activity){
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
