/*
 * Routes incoming FCM messages. CleverTap first renders and tracks its own data pushes. After
 * that, an Intercom push goes to Intercom, or else a message with a notification payload is shown
 * through NotificationHelper. New tokens are handed to CleverTap.
 */
package com.selbevan.mart.service;

import android.os.Bundle;
import android.util.Log;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.util.Map;

import app.session.CrashReporter;
import app.session.NotificationHelper;

public class FirebaseNotificationService extends FirebaseMessagingService {

    public static final String TAG = FirebaseNotificationService.class.getName();
    public final IntercomPushClient intercomClient = new IntercomPushClient();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        CrashReporter.getInstance().logMessage(TAG + ": From: " + remoteMessage.getFrom());
        Map<String, String> data = remoteMessage.getData();

        // clever tap code
        try {
            // The whole CleverTap step sits in a try that catches Throwable, so a failure there
            // still lets the Intercom and plain-notification handling below run.
            if (remoteMessage.getData().size() > 0) {
                // The string data map is copied into a Bundle because CleverTap's notification
                // calls take a Bundle.
                Bundle pushBundle = new Bundle();
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    pushBundle.putString(entry.getKey(), entry.getValue());
                }
                // Only pushes that CleverTap recognizes as its own are drawn and logged as viewed;
                // others pass on to the checks below.
                if (CleverTapAPI.getNotificationInfo(pushBundle).fromCleverTap) {
                    CleverTapAPI.createNotification(getApplicationContext(), pushBundle);
                    CleverTapAPI.getDefaultInstance(this).pushNotificationViewedEvent(pushBundle);
                }
            }
        } catch (Throwable t) {
            // error parsing CT push notification
            Log.d("MYFCMLIST", "Error parsing FCM message", t);
        }

        // Check if message is an Intercom push
        if (data != null && intercomClient.isIntercomPush(data)) {
            // Pass the data to intercom handler
            intercomClient.handlePush(getApplication(), data);
        } else if (remoteMessage.getNotification() != null) {
            // Handle normal push
            NotificationHelper notificationHelper = NotificationHelper.getInstance();
            // Reached only for non-Intercom messages that carry a notification payload; data-only
            // messages show nothing here.
            notificationHelper.showFirebaseNotification(this,
                    remoteMessage.getNotification().getTitle(),
                    remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(this);
        clevertapDefaultInstance.pushFcmRegistrationId(token, true);
    }
}
