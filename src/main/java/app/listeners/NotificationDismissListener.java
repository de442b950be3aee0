/*
 * Dialog button callback for the notification screen whose click only dismisses the dialog;
 * nothing is done with the activity passed in.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.NotificationActivity;

import app.session.DialogHelper;

public class NotificationDismissListener implements DialogHelper.ButtonClickCallback {


    public NotificationDismissListener(NotificationActivity activity){
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
