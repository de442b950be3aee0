package app.session;

import android.app.NotificationManager;

/**
 * Holds a shared notification manager through a static instance.
 */
public class NotificationHelper {
    public static NotificationHelper instance;

    public NotificationManager notificationManager;
}
