/*
 * Dismiss button for a wallet screen dialog; it only closes the dialog and makes no other change
 * to the screen.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.WalletActivity;

import app.session.DialogHelper;

public class WalletDialogDismissListener implements DialogHelper.ButtonClickCallback {
	public WalletDialogDismissListener(WalletActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
