package app.sync;

import com.onesignal.OneSignal;

/**
 * Declares no members of its own; all behaviour comes from OneSignal.NotificationReceivedHandler.
 */
public class DefaultCallbackStub implements OneSignal.NotificationReceivedHandler {
}
