/*
 * Dialog button callback that only dismisses the clicked dialog; the verification screen passed to
 * it is not stored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.PhoneVerification2;

import app.session.DialogHelper;

public class PhoneVerifyDismissListener implements DialogHelper.ButtonClickCallback {
    public PhoneVerifyDismissListener(PhoneVerification2 verification) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
