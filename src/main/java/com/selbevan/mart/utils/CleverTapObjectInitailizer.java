package com.selbevan.mart.utils;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapAPI;

import java.util.Collections;
import java.util.List;

import m.z.b;

public class CleverTapObjectInitailizer implements b {
    @Override
    public List<Class<? extends b<?>>> a() {
        return Collections.emptyList();
    }

    @Override
    public Object b(Context context) {
        // Returns the default CleverTap instance for this context rather than building a new one.
        return CleverTapAPI.getDefaultInstance(context);
    }
}
