package com.selbevan.mart.utils;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.List;

import m.z.b;

public class FirebaseAnalyticsObjectInitailizer implements b {
    @Override
    public List<Class<? extends b<?>>> a() {
        return Collections.emptyList();
    }

    @Override
    public Object b(Context context) {
        // Returns the process-wide analytics instance for this context.
        return FirebaseAnalytics.getInstance(context);
    }
}
