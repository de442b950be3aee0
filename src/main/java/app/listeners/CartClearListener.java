/*
 * Dialog button handler on the cart screen: it closes the dialog, switches credit off through
 * onCreditToggled(false), then redraws the whole cart list.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.CartActivity;

import app.session.DialogHelper;

public class CartClearListener implements DialogHelper.ButtonClickCallback {
	
	public final CartActivity activity;

	public CartClearListener(CartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.onCreditToggled(false);
		activity.adapter.notifyDataSetChanged();
	}
}
