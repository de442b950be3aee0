/*
 * Checks that choosing the current location switches the store. Home starts on the Lahore store.
 * Robolectric shadows grant the location permission and switch GPS on, and the location client's
 * static last location is set to a fix. The home that opens after the location is set must show
 * the Karachi store and its address. The static fix is cleared in finally so it can't carry over
 * into other tests in the same JVM.
 */
package com.selbevan.mart.activity;

import static com.selbevan.mart.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/** From home's delivery location, the current location (a fix in Karachi) is set and home opens for it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the start run's sandbox: ShopServerApiTest's lets Retrofit pick its JVM platform
public class ChangeLocationJobTest {

    @Test
    public void currentLocationToHome() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            // The starting vendor is checked so the later assertion proves that a switch happened.
            assertEquals("Lahore Store", home.appSession.vendor.getName());
            home.deliveryLocationText.performClick();
            ChangeLocationActivity location = run.next(home);

            // The phone: location allowed and switched on, and a fix near the Karachi store.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            shadowOf((LocationManager) location.getSystemService(Context.LOCATION_SERVICE))
                    .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(24.8615);
            fix.setLongitude(67.0099);
            // This fix is set statically, which is why it is reset to null in finally.
            FusedLocationProviderClient.setLastLocation(fix);

            location.findViewById(R.id.iv_current_location).performClick();
            // myLocation is set once the screen has taken the fix; pressing set-location earlier
            // would have no position to send.
            waitFor(() -> location.myLocation != null);
            location.findViewById(R.id.btn_set_location).performClick();

            // Setting the location opens a new HomeActivity; the first one is not reused.
            HomeActivity again = run.next(location);
            assertEquals("Karachi Store", again.appSession.vendor.getName());
            assertEquals("5 Shahrah-e-Faisal, Karachi", again.deliveryLocationText.getText().toString());
        } finally {
            // Reset before stop, so the fix is cleared even when an assertion failed.
            FusedLocationProviderClient.setLastLocation(null);
            run.stop();
        }
    }
}
