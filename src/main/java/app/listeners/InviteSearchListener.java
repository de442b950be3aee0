/*
 * Observes InviteFriendActivity.inviteEvents and, on each change, passes its current value to
 * trackDecodedUrl, tagged with the ReferralScreen name.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.selbevan.mart.activity.InviteFriendActivity;

import app.session.AppUtils;

public class InviteSearchListener implements Observer {
	
	public InviteSearchListener(InviteFriendActivity activity) {
	}

	@Override
	public void onChanged(Object value) {
		String query = (String) value;
		AppUtils.getInstance().trackDecodedUrl(InviteFriendActivity.inviteEvents.getValue(), "ReferralScreen");
	}
}
