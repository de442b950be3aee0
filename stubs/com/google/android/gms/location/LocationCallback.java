// Stand-in for play-services-location's LocationCallback (not served here).
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
