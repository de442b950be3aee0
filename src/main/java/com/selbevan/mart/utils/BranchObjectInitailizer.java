package com.selbevan.mart.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Collections;
import java.util.List;

import m.z.b;

import q.p.x2;

import t.a.b.e;
import t.a.b.e0;
import t.a.b.r_2;

public class BranchObjectInitailizer implements b {
    @Override
    public List<Class<? extends b<?>>> a() {
        return Collections.emptyList();
    }

    @Override
    public Object b(Context context) {
        e instance = null;
        if (!TextUtils.isEmpty(e.a_4)) {
            Log.i("BranchSDK", e.a_4);
        }
        e0.b = true;
        // Locks the class so only one thread builds the shared instance while it is still null.
        synchronized (e.class) {
            if (e.f == null) {
                r_2.a_4 = r_2.a(context);
                e created = e.k(context, r_2.b(context));
                instance = created;
                e.f = created;
                x2.X0(instance, context);
            }
            instance = e.f;
        }
        // This flag is reset after every call, whether or not an instance was built here.
        r_2.a_4 = false;
        return e.h();
    }
}
