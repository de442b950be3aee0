/*
 * Dialog confirm callback for a notification: it dismisses the dialog first and then calls
 * applyPromo on the activity with the stored notification and true.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.NotificationActivity;
import com.selbevan.mart.models.Notification;

import app.session.DialogHelper;

public class NotificationDeleteListener implements DialogHelper.ButtonClickCallback {

    public final NotificationActivity activity;
    /**
     * Captured when the dialog is built, so the click acts on that one item.
     */
    public final Notification notification;

    public NotificationDeleteListener(NotificationActivity activity, Notification notification){

        this.activity = activity;
        this.notification = notification;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.applyPromo(notification, true);
    }
}
