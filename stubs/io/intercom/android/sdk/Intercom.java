// Stand-in for io.intercom.android.sdk.Intercom (not served here): keeps the app keys, the
// registered user and the user attributes in memory; no messenger opens and nothing is sent.
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

public class Intercom {

    private static Intercom client;

    public final String apiKey;
    public final String appId;
    public Registration registration;
    public UserAttributes userAttributes;
    public int messengerDisplayCount;
    public int pushMessageHandledCount;

    private Intercom(String apiKey, String appId) {
        this.apiKey = apiKey;
        this.appId = appId;
    }

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        client = new Intercom(apiKey, appId);
    }

    public static synchronized Intercom client() {
        if (client == null) {
            client = new Intercom(null, null);
        }
        return client;
    }

    public void registerIdentifiedUser(Registration registration) {
        this.registration = registration;
    }

    public void updateUser(UserAttributes userAttributes) {
        this.userAttributes = userAttributes;
    }

    /**
     * This method and displayMessenger only raise a counter here, whereas the Intercom SDK opens
     * the pushed conversation or the messenger screen.
     */
    public void handlePushMessage() {
        pushMessageHandledCount++;
    }

    public void displayMessenger() {
        messengerDisplayCount++;
    }

    public void reset() {
        registration = null;
        userAttributes = null;
    }
}
