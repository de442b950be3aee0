package com.selbevan.mart;

import java.lang.reflect.Method;

/** What a phone has and Robolectric on the JVM has not, for a run of the app from its start. */
final class Device {
    private Device() {
    }

    /**
     * On a phone Retrofit answers on the main thread (its Android platform, chosen when the VM is
     * Dalvik); on the JVM it answers on OkHttp's threads. Call before the app's ApiClient is built.
     */
    static void retrofitAnswersOnMainThread() {
        new okhttp3.OkHttpClient(); // OkHttp keeps its JVM platform
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            new retrofit2.Retrofit.Builder(); // Retrofit picks its Android platform once
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        try {
            Method get = Class.forName("retrofit2.Platform").getDeclaredMethod("get");
            get.setAccessible(true);
            if (!get.invoke(null).getClass().getName().endsWith("$Android")) {
                // An earlier test of this sandbox built a Retrofit on the JVM first: a phone has
                // only the Android platform, so it takes that one's place.
                java.lang.reflect.Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
                android.setAccessible(true);
                java.lang.reflect.Field platform = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM");
                java.lang.reflect.Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
                theUnsafe.setAccessible(true);
                sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
                unsafe.putObjectVolatile(unsafe.staticFieldBase(platform), unsafe.staticFieldOffset(platform), android.newInstance());
            }
            if (!get.invoke(null).getClass().getName().endsWith("$Android"))
                throw new IllegalStateException("Retrofit chose its JVM platform before this call");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A phone's next frame tells the view tree's scroll listeners that a view scrolled; Robolectric
     * draws no frames, so the run does it.
     */
    static void frameSeesScroll(android.view.View scrolled) throws Exception {
        Method dispatch = android.view.ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        dispatch.setAccessible(true);
        dispatch.invoke(scrolled.getViewTreeObserver());
    }
}
