/*
 * Dialog button handler that removes the applied promotion code. It logs the removal and clears
 * the stored promo, then recomputes the cart totals and the top info so both reflect the cleared
 * promo.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.CartActivity;

import app.session.CrashReporter;
import app.session.DialogHelper;

public class CartPromoRemoveListener implements DialogHelper.ButtonClickCallback {
	
	public final CartActivity activity;

	public CartPromoRemoveListener(CartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		CrashReporter.getInstance().logMessage("Promotion Code Removed");
		activity.appSession.promoPrefs.clearPromo();
		activity.updateTotals();
		activity.updateTopInfo();
	}
}
