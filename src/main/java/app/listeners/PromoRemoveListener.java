/*
 * Confirm button for removing a promotion in the cart: it logs the removal to CrashReporter,
 * clears the stored promo, then recomputes the totals and top info so the screen reflects no
 * promo.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.CartActivity;

import app.session.CrashReporter;
import app.session.DialogHelper;

public class PromoRemoveListener implements DialogHelper.ButtonClickCallback {

    public final CartActivity activity;

    public PromoRemoveListener(CartActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CrashReporter.getInstance().logMessage("Promotion Code Removed");
        activity.appSession.promoPrefs.clearPromo();
        activity.updateTotals();
        activity.updateTopInfo();
    }
}
