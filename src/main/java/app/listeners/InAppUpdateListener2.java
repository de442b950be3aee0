/*
 * Reacts to fetched app-update info on the home screen. When an update is available and allowed
 * for the type taken from the session's update priority, it starts the update flow from the home
 * activity and records that the dialog was shown. Otherwise, once a download has finished, it
 * records that event and shows the update snackbar only for a flexible priority.
 */
package app.listeners;

import android.content.IntentSender;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.HomeActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.tasks.OnSuccessListener;

import app.session.AppSession;

public final class InAppUpdateListener2 implements OnSuccessListener {
    public final HomeActivity activity;

    public InAppUpdateListener2(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
        HomeActivity homeActivity = this.activity;

        // availability 2: update available; install status 11: downloaded, 4: installed
        if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppSession.updateTypeFromString(AppSession.updatePriority)))) {
            try {
                // The result returns to the home activity under request code 17, and a failed
                // launch is only printed.
                homeActivity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppSession.updateTypeFromString(AppSession.updatePriority), homeActivity, 17);
                AppController.getInstance().trackEvent("User", "In App Update Dialog", "In App Update Dialog Displayed");
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (appUpdateInfo.installStatus() == 11 &&
                appUpdateInfo.installStatus() != 4) {
            AppController.getInstance().trackEvent("User", "In App Update Dialog", "In App Update Downloaded");
            if (AppSession.isFlexible(AppSession.updatePriority)) {
                homeActivity.showUpdateSnackbar();
            }
        }
    }
}
