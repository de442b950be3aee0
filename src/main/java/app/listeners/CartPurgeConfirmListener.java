/*
 * Confirm handler for emptying the cart: it clears the stored cart, closes the dialog, then has
 * the cart screen recompute its header and totals.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.CartActivity;

import app.cart.Cart;
import app.session.DialogHelper;

public class CartPurgeConfirmListener implements DialogHelper.ButtonClickCallback {
    public final CartActivity cartActivity;

    public CartPurgeConfirmListener(CartActivity cartActivity) {
        this.cartActivity = cartActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cart is cleared first so the two refreshes below read an empty cart.
        Cart.init(cartActivity).clear();
        dialog.dismiss();
        cartActivity.updateTopInfo();
        cartActivity.updateTotals();
    }
}
