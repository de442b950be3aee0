/*
 * Dialog button callback that only dismisses the clicked dialog; the cart activity passed in is
 * not stored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.CartActivity;

import app.session.DialogHelper;

public class CartDismissListener implements DialogHelper.ButtonClickCallback {
    public CartDismissListener(CartActivity cartActivity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
