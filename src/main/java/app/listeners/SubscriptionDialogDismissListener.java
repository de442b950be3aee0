/*
 * Dialog button callback that only dismisses the dialog. The SucessSubscriptionPage passed in is
 * not kept.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.SucessSubscriptionPage;

import app.session.DialogHelper;

public class SubscriptionDialogDismissListener implements DialogHelper.ButtonClickCallback {
    public SubscriptionDialogDismissListener(SucessSubscriptionPage activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
