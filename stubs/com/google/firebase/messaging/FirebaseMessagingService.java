// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (not served here): a started
// Service, as the SDK's is. What Play services does on a phone is deliver(): a message is started at
// the service the manifest gives com.google.firebase.MESSAGING_EVENT, a new token at the services the
// manifest gives MESSAGING_EVENT or com.google.firebase.INSTANCE_ID_EVENT; the started service hands
// each to onMessageReceived or onNewToken. Nothing is received from a server.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseMessagingService extends Service {

    public static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs on the main thread, unlike the SDK, which calls onMessageReceived and
        // onNewToken off it.
        if (intent != null && intent.hasExtra("token")) {
            onNewToken(intent.getStringExtra("token"));
        } else if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A message for this app arrives: its bundle ("from", "gcm.n.title", "gcm.n.body", data) goes to the messaging service. */
    public static void deliver(Context context, Bundle message) {
        start(context, MESSAGING_EVENT, new Intent().putExtras(message));
    }

    /** The device's token is (re)made: it goes to each service the manifest gives a token event. */
    public static void deliverNewToken(Context context) {
        String token = FirebaseInstanceId.getInstance().getToken();
        start(context, MESSAGING_EVENT, new Intent().putExtra("token", token));
        start(context, INSTANCE_ID_EVENT, new Intent().putExtra("token", token));
    }

    private static void start(Context context, String action, Intent extras) {
        Intent query = new Intent(action).setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(query, 0)) {
            Intent intent = new Intent(extras).setAction(action)
                    .setClassName(info.serviceInfo.packageName, info.serviceInfo.name);
            context.startService(intent);
        }
    }
}
