/*
 * Receives a dialog result on the wallet screen and closes that dialog only when the DialogState's
 * shouldDismiss returns true.
 */
package app.listeners;

import com.selbevan.mart.activity.WalletActivity;

import ui.dialog.DialogState;
import ui.dialog.DialogStateListener;

public class WalletPaymentListener implements DialogStateListener {
	public WalletPaymentListener(WalletActivity activity) {
	}

	@Override
	public void onResult(DialogState cFError) {
		if (cFError.shouldDismiss())
			cFError.dialog.dismiss();
	}
}
