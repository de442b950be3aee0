/*
 * Startup component, needing no other initializer first, whose create returns the Crashlytics
 * instance through getCrashlytics; the passed context goes unused, since getInstance takes none.
 */
package com.selbevan.mart.utils;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Collections;
import java.util.List;

import androidx.startup.Initializer;

public class FirebaseObjectInitailizer implements Initializer<Object> {
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    @Override
    public Object create(Context context) {
        return getCrashlytics();
    }

    public FirebaseCrashlytics getCrashlytics() {
        return FirebaseCrashlytics.getInstance();
    }
}
