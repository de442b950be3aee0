package app.listeners;

import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.InviteFriendActivity;
import com.selbevan.mart.activity.NotificationActivity;
import com.selbevan.mart.activity.ProductDetailActivity;
import com.selbevan.mart.activity.ProductListActivity;
import com.selbevan.mart.activity.SearchActivity;
import com.selbevan.mart.activity.WalletActivity;

import app.session.AppUtils;
import m.t.v_2;

/**
 * Observes the general Deeplinks
 */
public class HomeDeeplinkObserver implements v_2 {

    /**
     * Forwards a general deep link to the screen its other parameters select, checked in order:
     * search, product, category, landing screen, and otherwise tracking only.
     */
    public final HomeActivity homeActivity;

    public HomeDeeplinkObserver(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void a(Object obj) {
        String value = (String) obj;
        // The link comes from sectionLiveData; the value passed in is not used.
        homeActivity.utmLink = HomeActivity.sectionLiveData.d();
        if (homeActivity.utmLink != null && !homeActivity.utmLink.isEmpty()) {
            if (HomeActivity.searchQueryLiveData.d() != null && !HomeActivity.searchQueryLiveData.d().isEmpty()) {
                SearchActivity.queryLiveData.i(homeActivity.utmLink);
            } else if (HomeActivity.productIdLiveData.d() != null && HomeActivity.productIdLiveData.d() != 0) {
                ProductDetailActivity.stateLiveData.i(homeActivity.utmLink);
            } else if (HomeActivity.categoryIdLiveData.d() != null && HomeActivity.categoryIdLiveData.d() != 0) {
                ProductListActivity.searchQueryData.i(homeActivity.utmLink);
            } else if (HomeActivity.landingScreenLiveData.d() != null && !HomeActivity.landingScreenLiveData.d().isEmpty()) {
                    // The wallet link is forwarded only to logged-in users; otherwise it matches
                    // nothing below and is dropped.
                    if (HomeActivity.landingScreenLiveData.d().equals("wallet") && homeActivity.prefsHelper.prefs.isLoggedIn()) {
                        WalletActivity.refreshData.i(homeActivity.utmLink);
                    } else if (HomeActivity.landingScreenLiveData.d().equals("notification_panel")) {
                        NotificationActivity.pendingMessage.i(homeActivity.utmLink);
                    } else if (HomeActivity.landingScreenLiveData.d().equals("referrals")) {
                        InviteFriendActivity.inviteEvents.i(homeActivity.utmLink);
                    } else if (HomeActivity.landingScreenLiveData.d().equals("share_earn")) {
                        // share_earn opens the referral screen directly instead of forwarding the
                        // link.
                        homeActivity.openReferral("Referral Open With Deeplink");
                    }
            } else {
                AppUtils.getInstance().trackDecodedUrl(homeActivity.utmLink, "HomeScreen");
            }
        }
    }
}
