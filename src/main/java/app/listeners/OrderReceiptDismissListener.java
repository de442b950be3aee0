/*
 * Dialog button callback for the order receipt screen that only dismisses the dialog. The activity
 * passed in is neither stored nor used.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.OrderReceiptActivity;

import app.session.DialogHelper;

public class OrderReceiptDismissListener implements DialogHelper.ButtonClickCallback {
    public OrderReceiptDismissListener(OrderReceiptActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
