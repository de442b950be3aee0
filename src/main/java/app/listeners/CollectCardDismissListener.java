/*
 * Dismiss button for the payment-failed dialog shown by CardPaymentCallback; it only closes the
 * dialog and leaves the card form as it is.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.CollectCardInformation;

import app.session.DialogHelper;

public class CollectCardDismissListener implements DialogHelper.ButtonClickCallback {
	public CollectCardDismissListener(CollectCardInformation information) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
