// Stand-in for com.clevertap.android.sdk.ActivityLifecycleCallback (not served here): registers
// callbacks that tell the CleverTap stand-in which activity is in front and which one a push opened.
package com.clevertap.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleCallback {

    /**
     * Every call adds another set of callbacks, unlike CleverTap's own register, which returns
     * early once registered or when the application is null.
     */
    public static synchronized void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                CleverTapAPI.onActivityResumed(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                CleverTapAPI.onActivityPaused();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                CleverTapAPI.onActivityCreated(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
