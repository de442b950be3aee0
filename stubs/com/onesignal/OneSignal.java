// Stand-in for com.onesignal.OneSignal 3.x (not served here): keeps the init settings, handlers and
// ids requests in memory. Nothing registers with OneSignal, so no player id ever arrives.
package com.onesignal;

import android.content.Context;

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
    /** Handlers waiting for ids that never come, since nothing registers. */
    public static final List<IdsAvailableHandler> idsHandlers = new ArrayList<>();

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static synchronized void idsAvailable(IdsAvailableHandler handler) {
        idsHandlers.add(handler);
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
            }
        }
    }
}
