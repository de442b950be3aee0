// Stand-in for com.clevertap.android.sdk.CleverTapAPI (not served here): keeps events, profile
// updates, the push token, the location and the listeners in memory and sends nothing. A push payload
// is posted as a notification that opens the app's launcher with the payload; when that screen is
// created (ActivityLifecycleCallback), the click is recorded and the payload goes to the push listener.
package com.clevertap.android.sdk;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;

import com.clevertap.android.sdk.pushnotification.CTPushNotificationListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CleverTapAPI {

    public enum LogLevel { DEBUG }

    /** One event handed to pushEvent or pushChargedEvent. */
    public static class Event {
        public final String name;
        public final Map<String, Object> properties;
        public final List<HashMap<String, Object>> items;

        Event(String name, Map<String, Object> properties, List<HashMap<String, Object>> items) {
            this.name = name;
            this.properties = properties != null ? new HashMap<>(properties) : new HashMap<String, Object>();
            this.items = items != null ? new ArrayList<>(items) : new ArrayList<HashMap<String, Object>>();
        }
    }

    private static CleverTapAPI defaultInstance;

    public static LogLevel debugLevel;
    public static boolean appForeground;
    public static Activity resumedActivity;
    /** Push payloads handed to createNotification, each posted as a notification. */
    public static final List<Bundle> createdNotifications = new ArrayList<>();
    /** Channel ids handed to createNotificationChannel. */
    public static final List<String> notificationChannelIds = new ArrayList<>();

    public final String cleverTapId = "__" + UUID.randomUUID().toString().replace("-", "");
    public final List<Event> events = new ArrayList<>();
    public final Map<String, Object> profile = new HashMap<>();
    public final List<Bundle> viewedNotifications = new ArrayList<>();
    public final List<Bundle> clickedNotifications = new ArrayList<>();
    public final List<Uri> deepLinks = new ArrayList<>();
    public String fcmToken;
    public Location location;
    public boolean deviceNetworkInfoReporting;
    public boolean inboxInitialized;
    public CTInboxStyleConfig shownInboxStyle;
    public CTInboxListener inboxListener;
    public CTPushNotificationListener pushNotificationListener;
    public InAppNotificationButtonListener inAppNotificationButtonListener;

    private CleverTapAPI() {
    }

    /**
     * The context is ignored and an instance always comes back, whereas CleverTap's own method
     * reads the account id and token from the manifest and returns null when they are missing.
     */
    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new CleverTapAPI();
        }
        return defaultInstance;
    }

    public static void setDebugLevel(LogLevel level) {
        debugLevel = level;
    }

    public static void setAppForeground(boolean foreground) {
        appForeground = foreground;
    }

    public static void onActivityResumed(Activity activity) {
        resumedActivity = activity;
    }

    public static void onActivityPaused() {
        resumedActivity = null;
    }

    /** A payload is CleverTap's when it carries CleverTap's "wzrk_pn" marker key. */
    public static NotificationInfo getNotificationInfo(Bundle extras) {
        return new NotificationInfo(extras != null && extras.containsKey("wzrk_pn"));
    }

    public static synchronized void createNotification(Context context, Bundle extras) {
        createdNotifications.add(extras);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launch.putExtras(extras);
        int id = createdNotifications.size();
        PendingIntent tap = PendingIntent.getActivity(context, id, launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String channel = extras.getString("wzrk_cid", notificationChannelIds.isEmpty() ? "default" : notificationChannelIds.get(0));
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon;
        android.app.Notification n = new android.app.Notification.Builder(context, channel).setSmallIcon(icon)
                .setContentTitle(extras.getString("nt")).setContentText(extras.getString("nm"))
                .setContentIntent(tap).setAutoCancel(true).build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, n);
    }

    /** The launcher opened from a push's notification: records the click and hands the payload to the listener. */
    static void onActivityCreated(Activity activity) {
        Bundle extras = activity.getIntent() == null ? null : activity.getIntent().getExtras();
        if (extras == null || !extras.containsKey("wzrk_pn") || defaultInstance == null) return;
        activity.getIntent().removeExtra("wzrk_pn");
        defaultInstance.pushNotificationClickedEvent(extras);
        if (defaultInstance.pushNotificationListener != null) {
            HashMap<String, Object> payload = new HashMap<>();
            for (String key : extras.keySet()) payload.put(key, extras.get(key));
            defaultInstance.pushNotificationListener.onNotificationClickedPayloadReceived(payload);
        }
    }

    /**
     * A channel is made on every call here, whereas CleverTap's own method does nothing below
     * Android 8 (API 26), where NotificationChannel does not exist.
     */
    public static synchronized void createNotificationChannel(Context context, String channelId, CharSequence channelName,
                                                              String channelDescription, int importance, boolean showBadge) {
        notificationChannelIds.add(channelId);
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(channelDescription);
        channel.setShowBadge(showBadge);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
    }

    public String getCleverTapID() {
        return cleverTapId;
    }

    public String getCleverTapAttributionIdentifier() {
        return cleverTapId;
    }

    /**
     * Any name, even null or empty, is kept as given, whereas CleverTap's own pushEvent drops
     * empty names and cleans event names before recording them.
     */
    public synchronized void pushEvent(String eventName, Map<String, Object> eventActions) {
        events.add(new Event(eventName, eventActions, null));
    }

    public synchronized void pushChargedEvent(HashMap<String, Object> chargeDetails, ArrayList<HashMap<String, Object>> items) {
        events.add(new Event("Charged", chargeDetails, items));
    }

    public synchronized void onUserLogin(Map<String, Object> profile) {
        this.profile.clear();
        this.profile.putAll(profile);
    }

    public synchronized void pushFcmRegistrationId(String fcmId, boolean register) {
        fcmToken = register ? fcmId : null;
    }

    public synchronized void pushNotificationViewedEvent(Bundle extras) {
        viewedNotifications.add(extras);
    }

    public synchronized void pushNotificationClickedEvent(Bundle extras) {
        clickedNotifications.add(extras);
    }

    public synchronized void pushDeepLink(Uri uri) {
        deepLinks.add(uri);
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void enableDeviceNetworkInfoReporting(boolean value) {
        deviceNetworkInfoReporting = value;
    }

    public void setCTPushNotificationListener(CTPushNotificationListener listener) {
        pushNotificationListener = listener;
    }

    public void setInAppNotificationButtonListener(InAppNotificationButtonListener listener) {
        inAppNotificationButtonListener = listener;
    }

    public void setCTNotificationInboxListener(CTInboxListener listener) {
        inboxListener = listener;
    }

    /** The local inbox is empty and ready at once. */
    public void initializeInbox() {
        inboxInitialized = true;
        if (inboxListener != null) {
            inboxListener.inboxDidInitialize();
        }
    }

    /** Keeps the style; no inbox screen is shown. */
    public void showAppInbox(CTInboxStyleConfig styleConfig) {
        shownInboxStyle = styleConfig;
    }
}
