package com.selbevan.mart;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Intent;

import android.app.AlarmManager;
import android.app.Application;
import android.app.IntentService;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** What a phone has and Robolectric on the JVM has not, for a run of the app from its start. */
final class Device {
    private Device() {
    }

    /**
     * On a phone Retrofit answers on the main thread (its Android platform, chosen when the VM is
     * Dalvik); on the JVM it answers on OkHttp's threads. Call before the app's ApiClient is built;
     * where an earlier test in this sandbox let Retrofit choose its JVM platform, the Android one
     * takes its place.
     */
    static void retrofitAnswersOnMainThread() {
        try {
            // PLATFORM is static final, which Field.set cannot change, so it is written directly
            // through sun.misc.Unsafe below.
            Field platform = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM");
            platform.setAccessible(true);
            // Already the Android platform: nothing to replace, so calling this again does no
            // harm.
            if (platform.get(null).getClass().getName().endsWith("$Android")) return;
            Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
            android.setAccessible(true);
            Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            // The static slot is located by its base and offset and given a new Platform$Android.
            unsafe.putObject(unsafe.staticFieldBase(platform), unsafe.staticFieldOffset(platform), android.newInstance());
        } catch (ReflectiveOperationException e) {
            // A missing class, field or constructor stops the run here rather than letting
            // responses arrive on OkHttp's threads.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A phone's next frame tells the view tree's scroll listeners that a view scrolled; Robolectric
     * draws no frames, so the run does it.
     */
    static void frameSeesScroll(android.view.View scrolled) throws Exception {
        // dispatchOnScrollChanged is hidden API, hence the reflective lookup.
        Method dispatch = android.view.ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        dispatch.setAccessible(true);
        dispatch.invoke(scrolled.getViewTreeObserver());
    }

    /**
     * The phone has Google Play services, as the app expects (it sets up OneSignal push only then);
     * Robolectric has no such package, so the run answers the library's check (robolectric.properties
     * names this shadow and lets it instrument the check's package).
     */
    @Implements(className = "com.google.android.gms.common.GoogleApiAvailability", isInAndroidSdk = false)
    public static class PlayServicesInstalled {
        @Implementation
        protected int isGooglePlayServicesAvailable(android.content.Context context) {
            return 0; // ConnectionResult.SUCCESS
        }
    }

    /**
     * The phone has no Play Store: binding its in-app review service fails there, so play-core's
     * review request fails and the app shows its own prompt. Robolectric binds any service, but
     * never connects this one, so the run makes the bind fail as such a phone does.
     */
    static void noPlayStore() {
        // Any bind with this action fails, as it does without the Play Store.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
    }

    /**
     * A phone's system runs the work an app enqueues for a JobIntentService; Robolectric's job
     * scheduler keeps the job but drops its work, so the run keeps it (robolectric.properties
     * names this shadow).
     */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class JobSchedulerKeepsWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * One static list for the whole sandbox; runEnqueuedWork empties it.
         */
        static final List<Object[]> work = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            // The target service and the work's intent are kept; super still records the job as
            // Robolectric does.
            work.add(new Object[]{job.getService(), item.getIntent()});
            return super.enqueue(job, item);
        }
    }

    /** Runs the work enqueued so far as the system does: each service is created and handles its work. */
    static void runEnqueuedWork() throws Exception {
        // A copy is run and the list cleared first, so work enqueued while handling lands in the
        // list for a later round instead of changing this loop.
        List<Object[]> queued = new ArrayList<>(JobSchedulerKeepsWork.work);
        JobSchedulerKeepsWork.work.clear();
        // onHandleWork is protected on JobIntentService; invoking it through this Method reaches
        // each subclass's override.
        Method handle = androidx.core.app.JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        for (Object[] w : queued) {
            Class<? extends Service> c = Class.forName(((ComponentName) w[0]).getClassName()).asSubclass(Service.class);
            // The service is created, then its work is handled on this thread, one item per call.
            handle.invoke(Robolectric.buildService(c).create().get(), w[1]);
        }
    }

    /**
     * On a phone the advertising-ID service answers the Facebook SDK's bind, so the SDK's start-up
     * work ends; Robolectric has no such service and that work waits for ever on AsyncTask's pool,
     * which a few app starts fill (then the app's own AsyncTasks never run). The run gives the SDK
     * threads of its own.
     */
    static void facebookWorksOnItsOwnThreads() {
        // Daemon threads, so SDK work still waiting never keeps the JVM from exiting.
        com.facebook.FacebookSdk.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "facebook-sdk");
            t.setDaemon(true);
            return t;
        }));
    }

    /**
     * The system's part for background work: runs the work enqueued for JobIntentServices (each item
     * on a created service, as its worker does) and the services started (an IntentService's intent on
     * onHandleIntent, others through onStartCommand), until none is left.
     */
    static void runBackgroundWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Rounds repeat until one finds neither enqueued work nor a started service, because
        // handling work may enqueue or start more.
        for (boolean ran = true; ran; ) {
            ran = !JobSchedulerKeepsWork.work.isEmpty();
            runEnqueuedWork();
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                ran = true;
                // An intent with no component names no service to build; it is logged and skipped.
                if (started.getComponent() == null) {
                    System.out.println("DEVICE no service for " + started);
                    continue;
                }
                Class<? extends Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
                // An IntentService gets its intent on onHandleIntent directly, on this thread
                // rather than its worker.
                if (IntentService.class.isAssignableFrom(type)) {
                    call(Robolectric.buildService(type, started).create().get(), "onHandleIntent", started);
                } else {
                    // Flags 0 and start id 1, as for a first start.
                    Robolectric.buildService(type, started).create().startCommand(0, 1);
                }
            }
            // Lets main-looper tasks posted by the work run before the next round checks for more.
            AppRun.idle();
        }
    }

    /**
     * Walks up the superclasses because getDeclaredMethod sees only a class's own methods; throws
     * NoSuchMethodException when none declares it.
     */
    private static void call(Service service, String name, Intent intent) throws Exception {
        for (Class<?> c = service.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, Intent.class);
                m.setAccessible(true);
                m.invoke(service, intent);
                return;
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * The user leaves the app (the home key): every screen still started is paused and stopped, so the
     * app's lifecycle callbacks see it go to the background.
     */
    static void leaveApp() {
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        androidx.test.runner.lifecycle.ActivityLifecycleMonitor monitor =
                androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance();
        // Stages in this order: resumed screens are paused then stopped, while paused and started
        // ones are only stopped.
        for (androidx.test.runner.lifecycle.Stage stage : new androidx.test.runner.lifecycle.Stage[] {
                androidx.test.runner.lifecycle.Stage.RESUMED, androidx.test.runner.lifecycle.Stage.PAUSED,
                androidx.test.runner.lifecycle.Stage.STARTED}) {
            // A copy, because each callback moves the activity to another stage while the list is
            // read.
            for (android.app.Activity a : new ArrayList<>(monitor.getActivitiesInStage(stage))) {
                if (stage == androidx.test.runner.lifecycle.Stage.RESUMED) instrumentation.callActivityOnPause(a);
                instrumentation.callActivityOnStop(a);
            }
        }
        AppRun.idle();
    }

    /** The next alarm set comes due: the system sends its PendingIntent. */
    static void alarmGoesOff() throws Exception {
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // Fails when the app set no alarm.
        assertNotNull("no alarm set", alarm);
        // Sends the alarm's PendingIntent as the system does; idling lets what it posts run.
        alarm.operation.send();
        AppRun.idle();
    }
}
