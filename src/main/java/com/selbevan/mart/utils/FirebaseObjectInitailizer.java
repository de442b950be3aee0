package com.selbevan.mart.utils;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Collections;
import java.util.List;

import m.z.b;

public class FirebaseObjectInitailizer implements b {
    @Override
    public List<Class<? extends b<?>>> a() {
        return Collections.emptyList();
    }

    @Override
    public Object b(Context context) {
        return getCrashlytics();
    }

    public FirebaseCrashlytics getCrashlytics() {
        // Crashlytics is a singleton, so the context is not used.
        return FirebaseCrashlytics.getInstance();
    }
}
