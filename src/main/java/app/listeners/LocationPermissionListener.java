/*
 * Dialog button callback on the change-location screen that asks the system for fine location
 * permission. The answer reaches that activity's permission-result handler with request code 1.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.selbevan.mart.activity.ChangeLocationActivity;

import app.session.DialogHelper;

public class LocationPermissionListener implements DialogHelper.ButtonClickCallback {
    public final ChangeLocationActivity activity;

    public LocationPermissionListener(ChangeLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
    }
}
