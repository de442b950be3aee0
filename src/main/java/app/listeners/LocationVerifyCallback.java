/*
 * Handles the server's answer when a chosen map location is checked for delivery. Every failure
 * path clears the activity's request state, tells the user and pushes a "failed" location event
 * with the non-serviceable status. On success the returned vendor becomes the store, the cart is
 * reloaded and the device is registered. The session's flowType then decides whether the screen
 * goes home, closes with the location kept in the session, or first updates the customer's profile
 * through ProfileUpdateCallback. The chosen address and coordinates are then saved to preferences.
 */
package app.listeners;

import android.location.Location;
import android.view.View;
import android.widget.Toast;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.ChangeLocationActivity;
import com.selbevan.mart.models.Product;
import com.selbevan.mart.models.Vendor;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.DeviceRegistrar;
import app.api.ResponseCallback;
import app.cart.Cart;
import app.session.CrashReporter;
import okhttp3.ResponseBody;
import common.util.CommonUtils;

public class LocationVerifyCallback extends ResponseCallback<ResponseBody> {
    public final ChangeLocationActivity activity;
    /**
     * The location being verified. Its latitude and longitude go into every analytics push and, on
     * success, into the session and preferences.
     */
    public final Location location;

    public LocationVerifyCallback(ChangeLocationActivity activity, Location location) {
        this.activity = activity;
        this.location = location;
    }

    /**
     * Shows the error text in a toast after the base class handles it. The analytics push below
     * runs for both logged-in and anonymous users.
     */
    @Override
    public void logError(String error) {
        super.logError(error);
        CrashReporter.getInstance().logMessage("Locality Failed");
        activity.resetRequestState();
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        // With a customer, the events carry the customer's id, phone, name and gender and the
        // session vendor's name. Without one, all of those fields are null.
        if (activity.appSession.customer != null) {
            AppController.getInstance().pushLocationChanged("" + activity.appSession.customer.getId(), activity.appSession.customer.getPhone_number(), activity.appSession.customer.getName(), activity.appSession.vendor.getName(), activity.appSession.customer.getGender(), "failed", location.getLatitude(), location.getLongitude());
            AppController.getInstance().pushCustomerDetails(activity.nonServiceableStatus, "" + activity.appSession.customer.getId(), activity.appSession.customer.getPhone_number(), activity.appSession.customer.getName(), activity.appSession.vendor.getName(), activity.appSession.customer.getGender(), "failed", location.getLatitude(), location.getLongitude());
        } else {
            AppController.getInstance().pushLocationChanged(null, null, null, null, null, "failed", location.getLatitude(), location.getLongitude());
            AppController.getInstance().pushCustomerDetails(activity.nonServiceableStatus, null, null, null, null, null, "failed", location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * The server answered that the location is not served. The search and map views are hidden,
     * the no-delivery view is shown in their place, and a screen view is tracked.
     */
    @Override
    public void onFailMessage(String msg) {
        CrashReporter.getInstance().logMessage("Locality Not Verified");
        activity.resetRequestState();
        AppController.getInstance().trackScreen("NoDeliveryLocationScreen");
        activity.searchGroup.setVisibility(View.GONE);
        activity.mapGroup.setVisibility(View.GONE);
        activity.locationNotFoundGroup.setVisibility(View.VISIBLE);
        if (activity.appSession.customer != null) {
            AppController.getInstance().pushLocationChanged("" + activity.appSession.customer.getId(), activity.appSession.customer.getPhone_number(), activity.appSession.customer.getName(), activity.appSession.vendor.getName(), activity.appSession.customer.getGender(), "failed", location.getLatitude(), location.getLongitude());
            AppController.getInstance().pushCustomerDetails(activity.nonServiceableStatus, "" + activity.appSession.customer.getId(), activity.appSession.customer.getPhone_number(), activity.appSession.customer.getName(), activity.appSession.vendor.getName(), activity.appSession.customer.getGender(), "failed", location.getLatitude(), location.getLongitude());
        } else {
            AppController.getInstance().pushLocationChanged(null, null, null, null, null, "failed", location.getLatitude(), location.getLongitude());
            AppController.getInstance().pushCustomerDetails(activity.nonServiceableStatus, null, null, null, null, null, "failed", location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * Network or server error. The message, with a retry hint appended when toRetry is true, is
     * shown as a short toast.
     */
    @Override
    public void onErrorMessage(String msg, boolean toRetry) {
        activity.resetRequestState();
        if (toRetry) {
            msg = CommonUtils.concat(msg, "Retry once your connection is back");
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        if (activity.appSession.customer != null) {
            AppController.getInstance().pushLocationChanged("" + activity.appSession.customer.getId(), activity.appSession.customer.getPhone_number(), activity.appSession.customer.getName(), activity.appSession.vendor.getName(), activity.appSession.customer.getGender(), "failed", location.getLatitude(), location.getLongitude());
            AppController.getInstance().pushCustomerDetails(activity.nonServiceableStatus, "" + activity.appSession.customer.getId(), activity.appSession.customer.getPhone_number(), activity.appSession.customer.getName(), activity.appSession.vendor.getName(), activity.appSession.customer.getGender(), "failed", location.getLatitude(), location.getLongitude());
        } else {
            AppController.getInstance().pushLocationChanged(null, null, null, null, null, "failed", location.getLatitude(), location.getLongitude());
            AppController.getInstance().pushCustomerDetails(activity.nonServiceableStatus, null, null, null, null, null, "failed", location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * The response body is the vendor for the location. The steps below run in order, so the
     * product map is rebuilt before the vendor changes, and the success analytics run only after
     * goHome or finish has been called.
     */
    @Override
    public void onSuccessObject(JSONObject data) {
        CrashReporter.getInstance().logMessage("Locality Verified");
        Gson parser = new Gson();
        // Gson maps the JSON fields onto Vendor. A null result only skips the store-selected
        // event.
        Vendor selected = parser.fromJson(data.toString(), Vendor.class);
        if (selected != null) {
            AppController.getInstance().trackEvent("User", "Store Selected", selected.getName());
        }
        // The cart is reloaded from storage and each stored product is indexed by id in
        // productMap. A repeated id keeps the last product.
        Cart.init(activity).loadFromStorage();
        activity.appSession.products = Cart.init(activity).getProducts();
        for (Product product : activity.appSession.products) {
            activity.appSession.productMap.put(product.getId(), product);
        }
        // When flowType is 4 the session vendor and the saved vendor are left unchanged.
        if (activity.appSession.flowType != 4) {
            activity.appSession.prefs.saveVendor(selected);
            activity.appSession.vendor = selected;
        }
        activity.appSession.unusedToggle = true;
        // Device registration runs on every successful check, after the vendor has been updated.
        DeviceRegistrar.getInstance().registerDevice(activity);
        // flowType picks the exit path. Values 4 and 1 keep the location in the session and close
        // this screen, and 6 goes home at once. Any other value first updates the logged-in
        // customer's profile, or goes home when no one is logged in.
        if (activity.appSession.flowType != 4 && activity.appSession.flowType != 1) {
            if (activity.appSession.flowType == 6) {
                activity.resetRequestState();
                activity.goHome();
            } else {
                if (activity.appSession.customer != null) {
                    // The session customer is updated locally before the request, so it already
                    // holds the new address and the "lat,lng" coordinates, for example
                    // "12.9,77.6".
                    activity.appSession.customer.setLocation(activity.selectedAddress);
                    activity.appSession.customer.setLocation_coordinates(location.getLatitude() + "," + location.getLongitude());
                    String address = activity.selectedAddress;
                    if (activity.appSession.flowType != 4) {
                        // The progress message stays up until ProfileUpdateCallback resets the
                        // request state. That callback also does the navigation for this branch.
                        activity.showProgressMessage(activity.getString(2131887196));
                        JsonObject params = new JsonObject();
                        params.addProperty("location", address);
                        params.addProperty("name", activity.appSession.customer.getName());
                        params.addProperty("address", activity.appSession.customer.getAddress());
                        params.addProperty("location_coordinates", location.getLatitude() + "," + location.getLongitude());
                        ApiClient.getInstance().retrofit.create(ApiService.class).updateCustomer(params).enqueue(new ProfileUpdateCallback(activity));
                    }
                } else {
                    activity.resetRequestState();
                    activity.goHome();
                }
            }
        } else {
            // The address and coordinates are handed back through the session's placeholder and
            // pending fields, not through the profile, and then the activity finishes.
            activity.appSession.placeholder = activity.selectedAddress;
            activity.appSession.pendingLatitude = location.getLatitude();
            activity.appSession.pendingLongitude = location.getLongitude();
            activity.resetRequestState();
            activity.finish();
        }
        // The success events use the serviceable status. For flowType 4, or without a customer,
        // only the vendor name is sent.
        if (activity.appSession.customer != null && activity.appSession.flowType != 4) {
            activity.appSession.customer.setLocation(activity.selectedAddress);
            AppController.getInstance().pushLocationChanged("" + activity.appSession.customer.getId(), activity.appSession.customer.getPhone_number(), activity.appSession.customer.getName(), activity.appSession.vendor.getName(), activity.appSession.customer.getGender(), "success", location.getLatitude(), location.getLongitude());
            AppController.getInstance().pushCustomerDetails(activity.serviceableStatus, "" + activity.appSession.customer.getId(), activity.appSession.customer.getPhone_number(), activity.appSession.customer.getName(), activity.appSession.vendor.getName(), activity.appSession.customer.getGender(), "success", location.getLatitude(), location.getLongitude());
        } else {
            AppController.getInstance().pushLocationChanged(null, null, null, activity.appSession.vendor.getName(), null, "success", location.getLatitude(), location.getLongitude());
            AppController.getInstance().pushCustomerDetails(activity.serviceableStatus, null, null, null, activity.appSession.vendor.getName(), null, "success", location.getLatitude(), location.getLongitude());
        }
        // Store the selected location in preferences
        activity.appSession.prefs.editor.putString("global_delivery_address", activity.selectedAddress);
        activity.appSession.prefs.editor.apply();
        // Latitude and longitude are stored as decimal strings under the keys "latitude" and
        // "longitide". Each put is followed by its own apply, which writes asynchronously.
        activity.appSession.prefs.editor.putString("latitude", String.valueOf(location.getLatitude()));
        activity.appSession.prefs.editor.apply();
        activity.appSession.prefs.editor.putString("longitide", String.valueOf(location.getLongitude()));
        activity.appSession.prefs.editor.apply();
    }
}
