package app.listeners;

import com.selbevan.mart.activity.SplashActivity;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Continues the splash flow when the dynamic link lookup fails.
 */
public class SplashFailureListener implements OnFailureListener {


    private final SplashActivity activity;

    public SplashFailureListener(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * The splash flow continues even without link data, so startup never waits on this lookup.
     */
    @Override
    public void onFailure(Exception e) {
        SplashActivity.continueApp(activity);
    }
}
