/*
 * Startup component, needing no other initializer first, that gets the FirebaseAnalytics instance
 * for the given context and returns it.
 */
package com.selbevan.mart.utils;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.List;

import androidx.startup.Initializer;

public class FirebaseAnalyticsObjectInitailizer implements Initializer<FirebaseAnalytics> {
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    @Override
    public FirebaseAnalytics create(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }
}
