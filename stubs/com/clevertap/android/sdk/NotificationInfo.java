// Stand-in for com.clevertap.android.sdk.NotificationInfo (not served here): whether a push
// payload came from CleverTap.
package com.clevertap.android.sdk;

public class NotificationInfo {
    public final boolean fromCleverTap;

    NotificationInfo(boolean fromCleverTap) {
        this.fromCleverTap = fromCleverTap;
    }
}
