/*
 * Dialog button callback that closes the app from the home screen. It dismisses the dialog,
 * finishes the home activity, then ends the whole process with exit status 0.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.HomeActivity;

import app.session.DialogHelper;

public class ExitDialogListener implements DialogHelper.ButtonClickCallback {
    public final HomeActivity activity;

    public ExitDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.finish();
        System.exit(0);
    }
}
