/*
 * Keeps the referral bottom sheet's arrow icon in step with its state: collapsed shows an up arrow
 * and expanded shows a down arrow. Expanding also records a ReferralDetailScreen search event and
 * a crash-log breadcrumb. Other states, such as dragging or settling, and all slide offsets are
 * ignored.
 */
package app.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.InviteFriendActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.session.CrashReporter;

public class InviteSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
	
	public final InviteFriendActivity activity;

	public InviteSheetCallback(InviteFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(View bottomSheet, int newState) {
		switch (newState) {
			case BottomSheetBehavior.STATE_COLLAPSED:
				activity.ivBottomSheetUpIndicator.setImageResource(R.drawable.ic_up);
				break;
			case BottomSheetBehavior.STATE_EXPANDED:
				activity.ivBottomSheetUpIndicator.setImageResource(R.drawable.ic_arrow_down);
				AppController.getInstance().trackSearch("ReferralDetailScreen");
				CrashReporter.getInstance().logMessage("Referral Detail View");
				break;
		}
	}

	@Override
	public void onSlide(@NonNull View bottomSheet, float slideOffset) {

	}
}
