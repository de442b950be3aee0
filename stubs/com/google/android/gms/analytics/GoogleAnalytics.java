// Stand-in for Universal Analytics' com.google.android.gms.analytics.GoogleAnalytics (play-services-
// analytics, not in this build): hands out trackers that keep their hits in memory.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.util.UUID;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    /** One client id for the process, shared by every tracker as "&cid". */
    private final String clientId = UUID.randomUUID().toString();

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    /** The tracker configuration resource gives the tracking id ("ga_trackingId"), as the SDK reads it. */
    public Tracker newTracker(int configResId) {
        Tracker tracker = new Tracker(clientId);
        try (XmlResourceParser xml = context.getResources().getXml(configResId)) {
            for (int e = xml.getEventType(); e != XmlResourceParser.END_DOCUMENT; e = xml.next()) {
                // Only the tracking id is read. The SDK also applies the file's other tracker
                // settings, which are ignored here.
                if (e == XmlResourceParser.START_TAG && "string".equals(xml.getName())
                        && "ga_trackingId".equals(xml.getAttributeValue(null, "name"))) {
                    tracker.set("&tid", xml.nextText());
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Tracker configuration " + configResId + " cannot be read", e);
        }
        return tracker;
    }

    public Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker(clientId);
        tracker.set("&tid", trackingId);
        return tracker;
    }
}
