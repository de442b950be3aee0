/*
 * Routes a pending link to the matching screen when the observed value changes. It reads the
 * section link from HomeActivity's shared live data and acts only if that link is non-empty. The
 * other home live data fields are checked in a fixed order: search query, product id, category id,
 * then landing screen. The first one that is set wins, and the link is posted to that screen's
 * live data. If none is set, the link only goes to URL tracking.
 */
package app.listeners;

import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.InviteFriendActivity;
import com.selbevan.mart.activity.NotificationActivity;
import com.selbevan.mart.activity.ProductDetailActivity;
import com.selbevan.mart.activity.ProductListActivity;
import com.selbevan.mart.activity.SearchActivity;
import com.selbevan.mart.activity.WalletActivity;

import app.session.AppUtils;
import androidx.lifecycle.Observer;

/**
 * Observes the general Deeplinks
 */
public class HomeDeeplinkObserver implements Observer {

    public final HomeActivity homeActivity;

    public HomeDeeplinkObserver(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onChanged(Object obj) {
        String value = (String) obj;
        homeActivity.utmLink = HomeActivity.sectionLiveData.getValue();
        if (homeActivity.utmLink != null && !homeActivity.utmLink.isEmpty()) {
            if (HomeActivity.searchQueryLiveData.getValue() != null && !HomeActivity.searchQueryLiveData.getValue().isEmpty()) {
                SearchActivity.queryLiveData.setValue(homeActivity.utmLink);
            } else if (HomeActivity.productIdLiveData.getValue() != null && HomeActivity.productIdLiveData.getValue() != 0) {
                ProductDetailActivity.stateLiveData.setValue(homeActivity.utmLink);
            } else if (HomeActivity.categoryIdLiveData.getValue() != null && HomeActivity.categoryIdLiveData.getValue() != 0) {
                ProductListActivity.searchQueryData.setValue(homeActivity.utmLink);
            } else if (HomeActivity.landingScreenLiveData.getValue() != null && !HomeActivity.landingScreenLiveData.getValue().isEmpty()) {
                    // Landing screens are matched by exact string, and wallet also needs a
                    // logged-in user; any other value does nothing.
                    if (HomeActivity.landingScreenLiveData.getValue().equals("wallet") && homeActivity.appSession.prefs.isLoggedIn()) {
                        WalletActivity.refreshData.setValue(homeActivity.utmLink);
                    } else if (HomeActivity.landingScreenLiveData.getValue().equals("notification_panel")) {
                        NotificationActivity.pendingMessage.setValue(homeActivity.utmLink);
                    } else if (HomeActivity.landingScreenLiveData.getValue().equals("referrals")) {
                        InviteFriendActivity.inviteEvents.setValue(homeActivity.utmLink);
                    } else if (HomeActivity.landingScreenLiveData.getValue().equals("share_earn")) {
                        // share_earn calls openReferral directly instead of posting the link to a
                        // screen's live data.
                        homeActivity.openReferral("Referral Open With Deeplink");
                    }
            } else {
                AppUtils.getInstance().trackDecodedUrl(homeActivity.utmLink, "HomeScreen");
            }
        }
    }
}
