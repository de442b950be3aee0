// Stand-in for com.clevertap.android.sdk.InAppNotificationButtonListener (not served here).
package com.clevertap.android.sdk;

import java.util.HashMap;

public interface InAppNotificationButtonListener {
    void onInAppButtonClick(HashMap<String, String> payload);
}
