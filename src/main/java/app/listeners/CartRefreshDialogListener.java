/*
 * Dialog button callback that closes the dialog, tells the cart screen the credit option is now
 * off and redraws the cart list.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.CartActivity;

import app.session.DialogHelper;

public class CartRefreshDialogListener implements DialogHelper.ButtonClickCallback {

    public final CartActivity cartActivity;

    public CartRefreshDialogListener(CartActivity cartActivity) {
        this.cartActivity = cartActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        cartActivity.onCreditToggled(false);
        // The list refresh comes after the screen has handled the credit toggle.
        cartActivity.adapter.notifyDataSetChanged();
    }
}
