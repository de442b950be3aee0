// Stand-in for com.onesignal.OneSignal 3.x (not served here): keeps the init settings and handlers in
// memory. Once init() has run, the device has a player id (made on the device and kept in its
// preferences, registered nowhere); ids requests get it on the main thread, as the SDK answers them.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import java.util.ArrayList;
import java.util.List;

public class OneSignal {

    public enum OSInFocusDisplayOption { Notification }

    /** Told when the user opens a notification; none arrive here. */
    public interface NotificationOpenedHandler {
    }

    /** Told when a notification arrives; none arrive here. */
    public interface NotificationReceivedHandler {
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    /** The builder of the last init() call; null before. */
    public static Builder initBuilder;
    /** Handlers waiting for the ids: asked before init(), they are answered once it has run. */
    public static final List<IdsAvailableHandler> idsHandlers = new ArrayList<>();
    /** This device's player id; null before init(). */
    public static String userId;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static synchronized void idsAvailable(IdsAvailableHandler handler) {
        idsHandlers.add(handler);
        if (userId != null) answerIds();
    }

    private static void answerIds() {
        final List<IdsAvailableHandler> waiting = new ArrayList<>(idsHandlers);
        idsHandlers.clear();
        final String id = userId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // registrationId is always null here; the SDK passes the push token once it has
                // one.
                for (IdsAvailableHandler h : waiting) h.idsAvailable(id, null);
            }
        });
    }

    public static class Builder {
        public final Context context;
        public NotificationOpenedHandler notificationOpenedHandler;
        public NotificationReceivedHandler notificationReceivedHandler;
        public OSInFocusDisplayOption displayOption;
        public boolean unsubscribeWhenNotificationsAreDisabled;

        Builder(Context context) {
            this.context = context != null ? context.getApplicationContext() : null;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            notificationOpenedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            notificationReceivedHandler = handler;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.displayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        public void init() {
            synchronized (OneSignal.class) {
                initBuilder = this;
                SharedPreferences prefs = context.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
                if (prefs.getString("GT_PLAYER_ID", null) == null) {
                    prefs.edit().putString("GT_PLAYER_ID", UUID.randomUUID().toString()).apply();
                }
                userId = prefs.getString("GT_PLAYER_ID", null);
                if (!idsHandlers.isEmpty()) answerIds();
            }
        }
    }
}
