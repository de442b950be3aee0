/*
 * Dialog button callback that only dismisses the dialog. The ProfileActivity given to the
 * constructor is not stored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.ProfileActivity;

import app.session.DialogHelper;

public class ProfileDialogDismissListener implements DialogHelper.ButtonClickCallback {
    public ProfileDialogDismissListener(ProfileActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
