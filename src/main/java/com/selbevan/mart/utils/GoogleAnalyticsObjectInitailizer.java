/*
 * Startup component, needing no other initializer first, that gets the GoogleAnalytics instance
 * for the given context and returns it.
 */
package com.selbevan.mart.utils;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;

import java.util.Collections;
import java.util.List;

import androidx.startup.Initializer;

public class GoogleAnalyticsObjectInitailizer implements Initializer<GoogleAnalytics> {
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    @Override
    public GoogleAnalytics create(Context context) {
        return GoogleAnalytics.getInstance(context);
    }
}
