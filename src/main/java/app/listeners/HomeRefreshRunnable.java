/*
 * Runnable that, when run, shows the invitation-code view on the home activity with the referral
 * code saved in the session's preferences.
 */
package app.listeners;

import com.selbevan.mart.activity.BaseActivity;
import com.selbevan.mart.activity.HomeActivity;

public final class HomeRefreshRunnable implements Runnable {
    public final HomeActivity activity;

    public HomeRefreshRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseActivity baseActivity = activity;
        baseActivity.showInvitationCode(baseActivity.appSession.prefs.getReferralCode());
    }
}
