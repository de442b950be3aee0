package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.selbevan.mart.activity.ChangeLocationActivity;

import app.session.DialogHelper;

/**
 * Settings button of the permission dialog: opens this app's page in the system settings, where
 * the location permission can be turned on.
 */
public class SettingsOpenListener implements DialogHelper.ButtonClickCallback {
    public final ChangeLocationActivity activity;

    public SettingsOpenListener(ChangeLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The details action needs a package: URI naming the app; the name is read from the
        // activity, so it always matches the running build.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
