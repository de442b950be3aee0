/*
 * Builds the single AnalyticsTracker at app startup, needing no other initializer first, and
 * returns AnalyticsTracker.getInstance().
 */
package com.selbevan.mart.utils;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import androidx.startup.Initializer;

import app.session.AnalyticsTracker;

public class AnalyticsObjectInitailizer implements Initializer<Object> {
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    @Override
    public Object create(Context context) {
        // Locking on the tracker class makes the null check and the assignment one step, so two
        // concurrent calls cannot both build a tracker; a second call throws.
        synchronized (AnalyticsTracker.class) {
            if (AnalyticsTracker.instance != null) {
                throw new IllegalStateException("Extra call to initialize analytics trackers");
            }
            AnalyticsTracker.instance = new AnalyticsTracker(context);
        }
        return AnalyticsTracker.getInstance();
    }
}
