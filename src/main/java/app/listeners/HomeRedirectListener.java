/*
 * Routes a landing-screen key from HomeActivity.landingScreenLiveData to a screen when the value
 * changes. Most keys build an Intent into activity.pendingIntent, which is started and cleared at
 * the end; the inbox, wishlist and referral keys act at once instead. Wallet and profile are
 * chosen only when the user is logged in. An empty value does nothing, and an unknown key builds
 * no intent.
 */
package app.listeners;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.FavouriteListAcitivty;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.InviteFriendActivity;
import com.selbevan.mart.activity.NotificationActivity;
import com.selbevan.mart.activity.ProfileActivity;
import com.selbevan.mart.activity.WalletActivity;

public class HomeRedirectListener implements Observer {
	
	public final HomeActivity activity;

	public HomeRedirectListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(Object value) {
		String branchData = (String) value;
		// The key is read back from the LiveData rather than from the argument; an empty string
		// skips all routing.
		if (!HomeActivity.landingScreenLiveData.getValue().isEmpty()) {
			// For a logged-out user, "wallet" fails this check and matches none of the later keys,
			// so no screen opens. The keys "promoscreen" and "notification_panel" both open
			// NotificationActivity.
			if (HomeActivity.landingScreenLiveData.getValue().equals("wallet") && activity.appSession.prefs.isLoggedIn())
				activity.pendingIntent = WalletActivity.getStartIntent(AppController.getInstance().getApplicationContext());
			else if (HomeActivity.landingScreenLiveData.getValue().equals("notification_panel"))
				activity.pendingIntent = NotificationActivity.createIntent(AppController.getInstance().getApplicationContext());
			else if (HomeActivity.landingScreenLiveData.getValue().equals("referrals"))
				activity.pendingIntent = new Intent(AppController.getInstance().getApplicationContext(), InviteFriendActivity.class);
			else if (HomeActivity.landingScreenLiveData.getValue().equals("profile") && activity.appSession.prefs.isLoggedIn())
				activity.pendingIntent = new Intent(AppController.getInstance().getApplicationContext(), ProfileActivity.class);
			else if (HomeActivity.landingScreenLiveData.getValue().equals("promoscreen"))
				activity.pendingIntent = NotificationActivity.createIntent(AppController.getInstance().getApplicationContext());
			else if (HomeActivity.landingScreenLiveData.getValue().equals("appinbox"))
				activity.setupInbox();
			else if (HomeActivity.landingScreenLiveData.getValue().equals("wishlist"))
				activity.startActivity(new Intent(activity, FavouriteListAcitivty.class));
			else if (HomeActivity.landingScreenLiveData.getValue().equals("share_earn"))
				activity.openReferral("Referral Open With Deeplink");
			// Only the keys that set pendingIntent reach this start. Inbox, wishlist and referral
			// act at once above. The pendingIntent is cleared once started, so a later change does
			// not start it again.
			if (activity.pendingIntent != null) {
				activity.startActivity(activity.pendingIntent);
				activity.pendingIntent = null;
			}
		}
	}
}
