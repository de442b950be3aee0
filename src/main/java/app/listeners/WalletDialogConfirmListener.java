/*
 * Confirm button for a wallet screen dialog: it closes the dialog first, then reloads the customer
 * through WalletActivity.loadCustomer.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.WalletActivity;

import app.session.DialogHelper;

public class WalletDialogConfirmListener implements DialogHelper.ButtonClickCallback {
	
	public final WalletActivity activity;

	public WalletDialogConfirmListener(WalletActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.loadCustomer();
	}
}
