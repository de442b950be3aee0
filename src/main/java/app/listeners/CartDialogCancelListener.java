/*
 * Dialog button callback that only dismisses the dialog it was pressed in; it keeps no state and
 * changes no cart data.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.CartActivity;

import app.session.DialogHelper;

public class CartDialogCancelListener implements DialogHelper.ButtonClickCallback {

    public CartDialogCancelListener(CartActivity cartActivity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
