/*
 * Handles the button on the payment-pending dialog: it closes the dialog, then reloads the last
 * order on the HomeActivity held by the status callback that built it. The dialog is dismissed
 * before the reload starts.
 */
package com.selbevan.mart.activity;

import android.content.DialogInterface;

import app.session.DialogHelper;

public class PaymentPendingDialogListener implements DialogHelper.ButtonClickCallback {

    public final PaymentStatusCallback statusCallback;

    public PaymentPendingDialogListener(PaymentStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    @Override
    public void onClick(DialogInterface di, int id) {
        di.dismiss();
        statusCallback.activity.loadLastOrder(false);
    }
}
