/*
 * Dialog button callback whose only action is to dismiss the clicked dialog, whichever button was
 * pressed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.SupportTicketDetail;

import app.session.DialogHelper;

public class DismissClickListener implements DialogHelper.ButtonClickCallback {
    public DismissClickListener(SupportTicketDetail supportTicketDetail) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
