/*
 * Dialog button handler on the home screen that logs the user out through HomeActivity.logout; it
 * does not dismiss the dialog itself.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.HomeActivity;

import app.session.DialogHelper;

public class HomeLogoutListener implements DialogHelper.ButtonClickCallback {
	
	public final HomeActivity activity;

	public HomeLogoutListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.logout();
	}
}
