package com.selbevan.mart;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Intent;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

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
            Field platform = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM");
            platform.setAccessible(true);
            if (platform.get(null).getClass().getName().endsWith("$Android")) return;
            Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
            android.setAccessible(true);
            Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            unsafe.putObject(unsafe.staticFieldBase(platform), unsafe.staticFieldOffset(platform), android.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A phone's next frame tells the view tree's scroll listeners that a view scrolled; Robolectric
     * draws no frames, so the run does it.
     */
    static void frameSeesScroll(android.view.View scrolled) throws Exception {
        Method dispatch = android.view.ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        dispatch.setAccessible(true);
        dispatch.invoke(scrolled.getViewTreeObserver());
    }

    /**
     * A phone's system runs the work an app enqueues for a JobIntentService; Robolectric's job
     * scheduler keeps the job but drops its work, so the run keeps it (robolectric.properties
     * names this shadow).
     */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class JobSchedulerKeepsWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final List<Object[]> work = new ArrayList<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem item) {
            work.add(new Object[]{job.getService(), item.getIntent()});
            return super.enqueue(job, item);
        }
    }

    /** Runs the work enqueued so far as the system does: each service is created and handles its work. */
    static void runEnqueuedWork() throws Exception {
        List<Object[]> queued = new ArrayList<>(JobSchedulerKeepsWork.work);
        JobSchedulerKeepsWork.work.clear();
        Method handle = androidx.core.app.JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        for (Object[] w : queued) {
            Class<? extends Service> c = Class.forName(((ComponentName) w[0]).getClassName()).asSubclass(Service.class);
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
        com.facebook.FacebookSdk.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "facebook-sdk");
            t.setDaemon(true);
            return t;
        }));
    }
}
