/*
 * Dialog button callback on the order receipt screen that closes the dialog first and then calls
 * the activity's reorderAsNewCart.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.OrderReceiptActivity;

import app.session.DialogHelper;

public class ReceiptRetryListener implements DialogHelper.ButtonClickCallback {
    public final OrderReceiptActivity activity;

    public ReceiptRetryListener(OrderReceiptActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.reorderAsNewCart();
    }
}
