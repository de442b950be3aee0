/*
 * Dialog button callback that only dismisses the dialog. The ChangeLocationActivity passed to the
 * constructor is not kept.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.ChangeLocationActivity;

import app.session.DialogHelper;

public class LocationDialogDismissListener implements DialogHelper.ButtonClickCallback {
    public LocationDialogDismissListener(ChangeLocationActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
