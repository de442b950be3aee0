/*
 * Turns a reminder broadcast into a notification that opens CartActivity. onReceive acts only when
 * the intent carries title, message and requestCode, and the code is 1. It then clears the
 * cart-notification reschedule flag and builds a PendingIntent through a task stack. On Android O
 * and later it also creates a silent high-importance channel. Finally it posts the notification
 * under the request code.
 */
package com.selbevan.mart.broadcastreceivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.CartActivity;

import com.selbevan.mart.R;

import app.session.AppSession;

public class ReminderReceiver extends BroadcastReceiver {

    /**
     * Set fresh from each handled intent before use.
     */
    public int requestCode;

    @Override
    public void onReceive(Context context, Intent intent) {

        // All three extras must be present; an intent missing any of them is ignored.
        if (intent.hasExtra("title")
                && intent.hasExtra("message")
                && intent.hasExtra("requestCode")) {

            String title = intent.getStringExtra("title");
            String message = intent.getStringExtra("message");
            // Since the extra exists, the -1 default applies only if it holds a non-int value, and
            // -1 is not 1, so such an intent is ignored too.
            requestCode = intent.getIntExtra("requestCode", -1);

            if (requestCode == 1) {
                Intent notificationIntent = new Intent(context, CartActivity.class);
                AppSession.initialize(context).prefs.setRescheduleCartNotification(false);

                Context appContext = AppController.getInstance().getApplicationContext();

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
                stackBuilder.addNextIntent(notificationIntent);
                // The request code is reused for the PendingIntent. FLAG_UPDATE_CURRENT updates an
                // existing PendingIntent with that code instead of making another.
                PendingIntent pendingIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder mBuilder;
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Channels exist only from API 26. Re-creating a channel with an existing id does
                // not change its importance.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String NOTIFICATION_CHANNEL_ID = "grocer_app_notification_01";
                    String description = "In app notifications";
                    NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Reminders", android.app.NotificationManager.IMPORTANCE_HIGH);
                    // Configure the notification channel.
                    notificationChannel.setDescription(description);
                    notificationChannel.enableLights(false);
                    notificationChannel.enableVibration(false);
                    notificationChannel.setSound(null, null);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(notificationChannel);
                    }

                    mBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);

                } else {
                    // Before API 26 the builder takes no channel, so a null id is passed.
                    mBuilder = new NotificationCompat.Builder(context, (String) null);
                }

                mBuilder.setSmallIcon(R.drawable.intercom_push_icon);
                mBuilder.setContentTitle(title);
                mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
                mBuilder.setContentText(message);
                NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                bigText.bigText(message);
                mBuilder.setStyle(bigText);
                mBuilder.setContentIntent(pendingIntent);
                mBuilder.setSound(null);
                mBuilder.setAutoCancel(true);

                // Add as notification
                if (notificationManager != null) {
                    // Posting under the same id replaces a reminder that is still shown rather
                    // than adding a second one.
                    notificationManager.notify(requestCode, mBuilder.build());
                }
            }
        }
    }
}
