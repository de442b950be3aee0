// Stand-in for the Places SDK's Places entry point (places is not served here): it only records
// that the app initialised it.
package com.google.android.libraries.places.api;

import android.content.Context;

public class Places {
    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }
}
