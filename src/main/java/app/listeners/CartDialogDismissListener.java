/*
 * Dialog button callback whose single action is dismissing the dialog that was clicked, leaving
 * the cart and the screen untouched.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.CartActivity;

import app.session.DialogHelper;

public class CartDialogDismissListener implements DialogHelper.ButtonClickCallback {

    public CartDialogDismissListener(CartActivity cartActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
