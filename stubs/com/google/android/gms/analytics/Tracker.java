// Stand-in for Universal Analytics' com.google.android.gms.analytics.Tracker (not in this build):
// keeps its fields and every hit it is given in memory, sending nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final Map<String, String> fields = new HashMap<>();

    /** Each sent hit: the tracker's fields at send time, overlaid with the hit's own. */
    public final List<Map<String, String>> sentHits = new ArrayList<>();

    Tracker(String clientId) {
        fields.put("&cid", clientId);
    }

    public synchronized void set(String key, String value) {
        fields.put(key, value);
    }

    public synchronized String get(String key) {
        return fields.get(key);
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        sentHits.add(hit);
    }
}
