/*
 * On each token refresh, reads the current Firebase registration id, registers it with Intercom
 * and stores it in AppSession.
 */
package com.selbevan.mart.service;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

import io.intercom.android.sdk.push.IntercomPushClient;

import app.session.AppSession;
import app.session.CrashReporter;

public class FCMTokenService extends FirebaseMessagingService {

    public final IntercomPushClient intercomClient = new IntercomPushClient();

    @Override
    public void onNewToken(final String token) {
        String registrationId = FirebaseInstanceId.getInstance().getToken();

        // Any failure in registering or saving is reported to CrashReporter instead of being
        // thrown, and the superclass handler still runs afterward.
        try {
            // Register the token with Intercom
            intercomClient.sendTokenToIntercom(getApplication(), registrationId);
            AppSession appSession = AppSession.initialize(this);
            // Save push token locally
            appSession.savePrefFCMToken(registrationId);
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }
        super.onNewToken(token);
    }

}
