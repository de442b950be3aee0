// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (not served here): hands the
// connection back unchanged, measuring nothing.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
