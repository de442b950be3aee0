package com.selbevan.mart.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import java.io.IOException;

import app.api.ApiClient;
import app.api.ApiService;
import app.session.CrashReporter;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class UpdateOneSignalService extends IntentService {
    /**
     * Action and extra keys must match between the builder below and onHandleIntent.
     */
    private static final String ACTION_UPDATE_ONE_SIGNAL_ID = "com.selbevan.mart.server.action.UPDATE_ONE_SIGNAL_ID";
    private static final String EXTRA_ONE_SIGNAL_ID = "com.selbevan.mart.server.extra.ONESIGNALID";

    public UpdateOneSignalService() {
        super("UpdateOneSignalService");
    }

    /**
     * Starts this service to send the given OneSignal id. If the service is
     * already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void updateOneSignalId(Context context, String oneSignalId) {
        Intent intent = new Intent(context, UpdateOneSignalService.class);
        intent.setAction(ACTION_UPDATE_ONE_SIGNAL_ID);
        intent.putExtra(EXTRA_ONE_SIGNAL_ID, oneSignalId);
        // A plain start, so on newer Android versions this may be refused while the app is in the
        // background.
        context.startService(intent);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // IntentService can redeliver a null intent, so it is skipped.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPDATE_ONE_SIGNAL_ID.equals(action)) {
                final String oneSignalId = intent.getStringExtra(EXTRA_ONE_SIGNAL_ID);
                // A null id is still sent as-is; it is not checked here.
                handleUpdateOneSignalId(oneSignalId);
            }
        }
    }

    /**
     * Sends the OneSignal id to the server
     */
    private void handleUpdateOneSignalId(String oneSignalId) {
        ApiService apiService = ApiClient.getInstance().retrofit.create(ApiService.class);
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("onesignal_id", oneSignalId);
        try {
            // Synchronous call on the worker thread; the response, including an error status, is
            // ignored and only IOException is recorded.
            apiService.updateOneSignalId(requestParams).execute();
        } catch (IOException e) {
            CrashReporter.getInstance().recordError(e);
        }
    }
}
