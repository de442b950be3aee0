package com.selbevan.mart.utils;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import m.z.b;

public class GoogleAnalyticsObjectInitailizer implements b {
    @Override
    public List<Class<? extends b<?>>> a() {
        return Collections.emptyList();
    }

    @Override
    public Object b(Context context) {
        // Returns whatever this factory gives for the context.
        return q.k.a.e.a.b.a(context);
    }
}
