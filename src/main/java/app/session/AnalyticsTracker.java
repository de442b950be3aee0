/*
 * Creates Google Analytics trackers lazily and caches them per target. getTracker builds the APP
 * tracker from the R.xml.app_tracker configuration on first use and returns the same tracker
 * afterwards. getInstance returns the static instance field and throws while that field is null.
 */
package app.session;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import com.selbevan.mart.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper to get a Tracker to log.
 */
public final class AnalyticsTracker {

    /**
     * The trackers which can be used.
     */
    public enum AnalyticsTarget {
        APP
    }

    public final Context appContext;
    public final Map<AnalyticsTarget, Tracker> trackers = new HashMap<>();
    /**
     * Shared instance returned by getInstance; the constructor does not set it.
     */
    public static AnalyticsTracker instance;

    public static synchronized AnalyticsTracker getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return instance;
    }

    public AnalyticsTracker(Context context) {
        // Keeps the application context, so a tracker does not hold on to the caller's Activity.
        appContext = context.getApplicationContext();
    }

    /**
     * Synchronized, so concurrent callers get a single cached tracker per target.
     */
    public synchronized Tracker getTracker(AnalyticsTarget name) {
        if (!trackers.containsKey(name)) {
            Tracker tracker;
            // Ordinal 0 is APP. Any other target throws before anything is stored, so the map
            // holds only built trackers.
            if (name.ordinal() == 0) {
                tracker = GoogleAnalytics.getInstance(appContext).newTracker(R.xml.app_tracker);
            } else {
                throw new IllegalArgumentException("Unhandled analytics target " + name);
            }
            trackers.put(name, tracker);
        }
        return trackers.get(name);
    }

}
