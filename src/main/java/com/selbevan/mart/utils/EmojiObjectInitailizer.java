package com.selbevan.mart.utils;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import m.i.f.e;
import m.o.a.a;
import m.z.b;

public class EmojiObjectInitailizer implements b {
    @Override
    public List<Class<? extends b<?>>> a() {
        return Collections.emptyList();
    }

    @Override
    public Object b(Context context) {
        // The font request asks the Google Play fonts provider for Roboto.
        e fontRequest = new e("com.google.android.gms.fonts", "com.google.android.gms", "Roboto", 2130903041);
        m.o.a.e config = new m.o.a.e(context, fontRequest);
        // Double-checked locking keeps one shared instance even if two threads start together.
        if (a.b == null) {
            synchronized (a.a_4) {
                if (a.b == null) {
                    a.b = new a(config);
                }
            }
        }
        a emojiCompat = a.b;
        return a.a();
    }
}
