/*
 * Acts on the result of an app-update check for HomeActivity. When the install status equals 11
 * and the stored update priority counts as flexible, it shows the update snackbar. Otherwise, when
 * update availability equals 3 and the priority is not flexible, it starts the update flow with
 * type 1 and request code 17, then logs an analytics event. If a SendIntentException occurs, it is
 * printed and no event is tracked.
 */
package app.listeners;

import android.content.IntentSender;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.HomeActivity;

import java.util.Objects;

import app.session.AppSession;

public final class InAppUpdateListener implements com.google.android.play.core.tasks.OnSuccessListener {
    public final HomeActivity activity;

    public InAppUpdateListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        HomeActivity homeActivity = this.activity;
        com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo = (com.google.android.play.core.appupdate.AppUpdateInfo) obj;
        Objects.requireNonNull(homeActivity);
        int installStatus = appUpdateInfo.installStatus();
        if (installStatus == 11 && installStatus != 4 && AppSession.isFlexible(AppSession.updatePriority)) {
            homeActivity.showUpdateSnackbar();
        } else if (appUpdateInfo.updateAvailability() == 3 && !AppSession.isFlexible(AppSession.updatePriority)) {
            try {
                HomeActivity homeActivity2 = homeActivity;
                homeActivity2.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, homeActivity2, 17);
                AppController.getInstance().trackEvent("User", "In App Update Dialog", "In App Update Dialog Displayed");
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
