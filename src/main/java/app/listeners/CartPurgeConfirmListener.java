package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.CartActivity;

import app.session.DialogHelper;

/**
 * On confirm (the "Clear" of the unavailable products section), drops the unavailable products and
 * then refreshes the header and totals.
 */
public class CartPurgeConfirmListener implements DialogHelper.ButtonClickCallback {
    public final CartActivity cartActivity;

    public CartPurgeConfirmListener(CartActivity cartActivity) {
        this.cartActivity = cartActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        cartActivity.clearUnavailableItems();
        dialog.dismiss();
        cartActivity.updateTopInfo();
        cartActivity.updateTotals();
    }
}
