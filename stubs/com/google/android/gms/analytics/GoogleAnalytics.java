// Stand-in for Universal Analytics' com.google.android.gms.analytics.GoogleAnalytics (play-services-
// analytics, not in this build): hands out trackers that keep their hits in memory.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.UUID;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    /** One client id for the process, shared by every tracker as "&cid". */
    private final String clientId = UUID.randomUUID().toString();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The tracker configuration resource is not read; the tracker starts with only the client id. */
    public Tracker newTracker(int configResId) {
        return new Tracker(clientId);
    }

    public Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker(clientId);
        tracker.set("&tid", trackingId);
        return tracker;
    }
}
