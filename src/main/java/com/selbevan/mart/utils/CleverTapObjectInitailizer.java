/*
 * Startup component, needing no other initializer first, that gets CleverTap's default instance
 * for the given context and returns it as its initialized value.
 */
package com.selbevan.mart.utils;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapAPI;

import java.util.Collections;
import java.util.List;

import androidx.startup.Initializer;

public class CleverTapObjectInitailizer implements Initializer<Object> {
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    @Override
    public Object create(Context context) {
        return CleverTapAPI.getDefaultInstance(context);
    }
}
