/*
 * Runs when the splash screen's pending dynamic-link lookup succeeds. It stores the link on the
 * activity, saves the link's referral code and copies its UTM fields into the activity's branch
 * fields. Those fields are joined into a UTM link, which is tracked and then cleared.
 */
package app.listeners;

import android.net.Uri;

import com.selbevan.mart.activity.SplashActivity;

import app.session.AppUtils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

/**
 * Reads referral and UTM parameters from the dynamic link, then continues the splash flow.
 */
public class DynamicLinkListener implements OnSuccessListener {
    private final SplashActivity activity;

    public DynamicLinkListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // The task result arrives untyped, so it is cast here; a null result means no link was
        // pending, and everything down to the continue call is skipped.
        PendingDynamicLinkData data = (PendingDynamicLinkData) object;
        if (data != null) {
            // Stays null when there is no link, and every value below then falls back to an empty
            // string.
            Uri deepLink = data.getLink();
            activity.viewUri = deepLink;

            activity.appSession.prefs.saveReferralCode(
                    activity.viewUri != null ? activity.viewUri.getQueryParameter("code") : "");
            activity.branchChannel = activity.viewUri != null ? activity.viewUri.getQueryParameter("utm_source") : "";
            activity.branchFeature = activity.viewUri != null ? activity.viewUri.getQueryParameter("utm_medium") : "";
            activity.branchCampaign = activity.viewUri != null ? activity.viewUri.getQueryParameter("utm_campaign") : "";
            activity.branchTags = activity.viewUri != null ? activity.viewUri.getQueryParameter("utm_content") : "";
            // branchStage is not set by this listener, so whatever value the activity already
            // holds goes into the UTM link.
            activity.utmLink = AppUtils.getInstance().buildUtmUrl(activity.branchChannel, activity.branchFeature, activity.branchCampaign, activity.branchStage, activity.branchTags);
            if (activity.utmLink != null && !activity.utmLink.isEmpty()) {
                AppUtils.getInstance().trackDecodedUrl(activity.utmLink, "ApplyReferralCodeScreen");
                //Clearing all for further process
                activity.branchChannel = "";
                activity.branchFeature = "";
                activity.branchCampaign = "";
                activity.branchTags = "";
                activity.utmLink = "";
            }
        }
        // Called outside the null check, so the splash flow moves on even when no link data came
        // back.
        SplashActivity.continueApp(activity);

    }
}
