/*
 * Handles a reverse-geocode reply for a picked point. The first entry of "results" supplies the
 * address components and formatted address shown on ChangeLocationActivity. The constructor's
 * coordinates, not any from the reply, become selectedLocation, which is then sent on and passed
 * to CleverTap. Error replies and an empty result list dismiss the progress dialog and show a
 * toast.
 */
package app.listeners;

import android.location.Location;
import android.util.Log;
import android.widget.Toast;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.ChangeLocationActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseCallback;
import app.session.CrashReporter;
import common.util.CommonUtils;
import okhttp3.ResponseBody;

public class LocationGeocodeCallback extends ResponseCallback<ResponseBody> {
    private final ChangeLocationActivity activity;
    /**
     * Latitude and longitude are held from construction because the reply is only read for address
     * text.
     */
    private final double latitude;
    private final double longitude;

    public LocationGeocodeCallback(ChangeLocationActivity activity, double latitude, double longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onErrorMessage(String message, boolean isNetworkError) {
        activity.dismissProgress();

        // For network failures the toast text gets "Retry once your connection is back" joined to
        // the original message.
        if (isNetworkError) {
            message = CommonUtils.concat(message, "Retry once your connection is back");
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPreParse(JSONObject response) {
        try {
            if (response.has("results")) {
                JSONArray array = response.getJSONArray("results");
                if (array.length() > 0) {
                    activity.addressComponents = array.getJSONObject(0).getJSONArray("address_components");
                    activity.selectedAddress = array.getJSONObject(0).getString("formatted_address");
                    activity.tvLocation.setText(activity.selectedAddress);
                    activity.isLocationLocked = false;
                    // The provider label is only a name; the position comes from the stored
                    // latitude and longitude.
                    activity.selectedLocation = new Location("Selected Location");
                    activity.selectedLocation.setLatitude(latitude);
                    activity.selectedLocation.setLongitude(longitude);
                    activity.sendSelectedLocation();
                    AppController.getInstance().cleverTap.setLocation(activity.selectedLocation);
                    Log.d("GeocodeCalled", "Geo");
                } else {
                    activity.dismissProgress();
                    Toast.makeText(activity, activity.getString(R.string.not_able_to_fetch_location), Toast.LENGTH_SHORT).show();
                }
            } else {
                // A reply with no "results" key only dismisses the progress dialog, with no toast.
                activity.dismissProgress();
            }
        } catch (Exception e) {
            // Any parse or view error is recorded with CrashReporter and nothing is shown to the
            // user.
            CrashReporter.getInstance().recordError(e);
        }
    }
}
