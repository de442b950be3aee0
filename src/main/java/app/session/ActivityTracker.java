/*
 * Forwards every activity's lifecycle events to CleverTap and Facebook app events, and uses
 * `counter` to tell when the app gains or loses its last visible activity. When the first activity
 * starts it disables the rating flag, registers the device, cancels the pending cart reminder and,
 * outside the splash screen, refreshes a logged-in customer's info. When the last activity stops
 * with a non-empty cart, it schedules that reminder. Both alarm paths build a broadcast
 * PendingIntent with request code 1 for ReminderReceiver, so the cancel on start matches the alarm
 * set on stop. A separate rating check can run on any non-splash start.
 */
package app.session;

import android.content.Context;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.SplashActivity;
import com.selbevan.mart.broadcastreceivers.ReminderReceiver;
import com.clevertap.android.sdk.CleverTapAPI;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.DeviceRegistrar;
import app.api.LoginCallback;
import app.cart.Cart;
import app.feedback.LastOrderCallback;
import app.feedback.RatingDialog;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Static counters shared by every instance; they only grow, and nothing in this class resets
     * them.
     */
    public static int activitiesResumed = 0;
    public static int activitiesPaused = 0;
    public static int activitiesStarted = 0;
    public static int activitiesStopped = 0;
    public AppSession appSession;
    /**
     * Started minus stopped activities for this instance; 0 means no activity of the app is
     * visible.
     */
    public int counter = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Marks the app as foreground for CleverTap before the two pushes below.
        CleverTapAPI.setAppForeground(true);
        // Each push has its own try, so a failure in the click push, such as an intent without
        // extras, does not skip the deep link push; errors are dropped silently.
        try {
            CleverTapAPI.getDefaultInstance(activity).pushNotificationClickedEvent(activity.getIntent().getExtras());
        } catch (Throwable th) {
        }
        try {
            CleverTapAPI.getDefaultInstance(activity).pushDeepLink(activity.getIntent().getData());
        } catch (Throwable th2) {
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activitiesPaused++;
        try {
            // The default instance is fetched, and its result discarded, before the static pause
            // notice; any error is ignored.
            CleverTapAPI.getDefaultInstance(activity);
            CleverTapAPI.onActivityPaused();
        } catch (Throwable unused) {
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activitiesResumed++;
        // Runs on every resume, not only the first, and passes null as the second argument.
        com.facebook.appevents.AppEventsLogger.activateApp(activity.getApplication(), null);
        try {
            CleverTapAPI.getDefaultInstance(activity);
            CleverTapAPI.onActivityResumed(activity);
        } catch (Throwable unused) {
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean isSplashActivity = activity instanceof SplashActivity;
        if (isSplashActivity) {
            // A splash start clears both rating flags, so the rating check below can run again on
            // a later non-splash start.
            RatingDialog.isDialogShowing = false;
            RatingDialog.isEnabled = false;
        }
        // Post-increment: i is the count before this start, so i == 0 marks the first visible
        // activity (counter goes from 0 to 1).
        int i = this.counter;
        this.counter = i + 1;
        activitiesStarted = activitiesStarted + 1;
        if (i == 0) {
            // Clearing isEnabled lets the rating check at the end of this method run on this
            // start.
            RatingDialog.isEnabled = false;
            DeviceRegistrar.getInstance().registerDevice(activity);
            // app came to the foreground: cancel the pending cart reminder
            Application application = AppController.getInstance();
            AlarmManager alarmManager = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(application.getApplicationContext(), ReminderReceiver.class);
            // Same target class and request code 1 as the alarm set in onActivityStopped;
            // PendingIntent matching ignores extras, so this intent cancels that alarm.
            PendingIntent broadcast = PendingIntent.getBroadcast(application.getApplicationContext(), 1, intent, 0);
            if (alarmManager != null && broadcast != null) {
                alarmManager.cancel(broadcast);
            }
            // The splash screen skips the customer refresh.
            if (!isSplashActivity) {
                DeviceRegistrar instance = DeviceRegistrar.getInstance();
                AppSession initialize = AppSession.initialize(activity);
                // initialize may return null; the request is sent only for a session with a
                // logged-in flag.
                if (initialize != null && initialize.prefs.isLoggedIn()) {
                    // Asynchronous; the response is handled by LoginCallback, which receives the
                    // registrar and the session.
                    ApiClient.getInstance().retrofit.create(ApiService.class).getCustomerInfo().enqueue(new LoginCallback(instance, initialize));
                }
            }
        }
        // Evaluated on every start, not only the first, and only while no rating dialog is flagged
        // as showing.
        if (!RatingDialog.isEnabled && !isSplashActivity && !RatingDialog.isDialogShowing) {
            AppSession initialize2 = AppSession.initialize(activity);
            this.appSession = initialize2;
            if (initialize2.prefs.isLoggedIn()) {
                // The flag is set before the request, so later starts skip this block until a
                // splash start clears it again.
                RatingDialog.isDialogShowing = true;
                RatingDialog instance2 = RatingDialog.getInstance(activity);
                // Reads the static prefs of RatingDialog after getInstance; the request is sent
                // only when a customer is stored there.
                if (RatingDialog.prefs.customer != null) {
                    ApiClient.getInstance().retrofit.create(ApiService.class).getLastOrderRated().enqueue(new LastOrderCallback(instance2));
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activitiesStopped++;
        // Pre-decrement: i is the count after this stop, so i == 0 marks the last visible activity
        // leaving (counter goes from 1 to 0).
        int i = this.counter - 1;
        this.counter = i;
        if (i == 0) {
            if (activity instanceof HomeActivity) {
                ((HomeActivity) activity).firstStart = true;
            }
            this.appSession = AppSession.initialize(activity);
            // Needs a non-empty cart and the reschedule flag, which defaults to true and is
            // written by UserPrefs.setRescheduleCartNotification.
            if (Cart.init(activity).size() > 0 && this.appSession.prefs.prefs.getBoolean("reschedule_cart_full_notification", true)) {
                // remind about the filled cart five minutes after the app leaves the foreground
                Application application = AppController.getInstance();
                Intent intent = new Intent(application.getApplicationContext(), ReminderReceiver.class);
                intent.putExtra("title", application.getApplicationContext().getResources().getString(2131886208));
                intent.putExtra("message", application.getApplicationContext().getResources().getString(2131886207));
                intent.putExtra("requestCode", 1);
                // FLAG_UPDATE_CURRENT puts these extras into any matching pending intent that
                // already exists.
                PendingIntent broadcast = PendingIntent.getBroadcast(application.getApplicationContext(), 1, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                // 300000 ms is 5 × 60 × 1000; RTC_WAKEUP fires at that wall-clock time and wakes
                // the device.
                long triggerAtMillis = System.currentTimeMillis() + 300000L;
                ((AlarmManager) application.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, triggerAtMillis, broadcast);
            }
        }
    }
}
