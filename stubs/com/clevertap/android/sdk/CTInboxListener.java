// Stand-in for com.clevertap.android.sdk.CTInboxListener (not served here).
package com.clevertap.android.sdk;

public interface CTInboxListener {
    void inboxDidInitialize();

    void inboxMessagesDidUpdate();
}
