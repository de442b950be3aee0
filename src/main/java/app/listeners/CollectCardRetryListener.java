/*
 * Retry button for the payment-failed dialog: it closes the dialog and calls generateToken on the
 * card screen, so the attempt starts over from that method.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.CollectCardInformation;

import app.session.DialogHelper;

public class CollectCardRetryListener implements DialogHelper.ButtonClickCallback {
	
	public final CollectCardInformation activity;

	public CollectCardRetryListener(CollectCardInformation activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.generateToken();
	}
}
