// Stand-in for io.intercom.android.sdk.push.IntercomPushClient (not served here): keeps the push
// token and the Intercom pushes it is handed; shows and sends nothing.
package io.intercom.android.sdk.push;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IntercomPushClient {
    public static String pushToken;
    public static final List<Map<String, String>> handledPushes = new ArrayList<>();

    public void sendTokenToIntercom(Application application, String token) {
        pushToken = token;
    }

    /** Intercom's pushes name the Intercom SDK as their receiver. */
    public boolean isIntercomPush(Map<String, String> message) {
        return message != null && "intercom_sdk".equals(message.get("receiver"));
    }

    public void handlePush(Application application, Map<String, String> message) {
        synchronized (handledPushes) {
            handledPushes.add(message);
        }
    }
}
