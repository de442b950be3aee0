// Stand-in for play-services-location's FusedLocationProviderClient (not served here): there is
// no fix until a run or a test hands one in through setLastLocation.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    /** One device: the fix and the registered callbacks are shared by every client. */
    private static Location lastLocation;
    private static final Map<LocationCallback, Handler> callbacks = new LinkedHashMap<>();

    FusedLocationProviderClient() {
    }

    /**
     * Sets the device's current fix (null clears it) and delivers it to every registered callback.
     */
    public static void setLastLocation(Location location) {
        List<LocationCallback> registered;
        synchronized (callbacks) {
            lastLocation = location;
            registered = new ArrayList<>(callbacks.keySet());
        }
        if (location != null) {
            for (LocationCallback callback : registered) {
                deliver(callback, location);
            }
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Location current;
        synchronized (callbacks) {
            // The request is ignored: a callback hears of each setLastLocation, not on its
            // interval or priority.
            callbacks.put(callback, new Handler(looper != null ? looper : Looper.getMainLooper()));
            current = lastLocation;
        }
        if (current != null) {
            deliver(callback, current);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
        return Tasks.forResult(null);
    }

    private static void deliver(final LocationCallback callback, final Location location) {
        Handler handler;
        synchronized (callbacks) {
            handler = callbacks.get(callback);
        }
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean stillRegistered;
                synchronized (callbacks) {
                    stillRegistered = callbacks.containsKey(callback);
                }
                if (stillRegistered) {
                    callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
                }
            }
        });
    }
}
