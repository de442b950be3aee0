// Stand-in for com.clevertap.android.sdk.pushnotification.CTPushNotificationListener (not served here).
package com.clevertap.android.sdk.pushnotification;

import java.util.HashMap;

public interface CTPushNotificationListener {
    void onNotificationClickedPayloadReceived(HashMap<String, Object> payload);
}
