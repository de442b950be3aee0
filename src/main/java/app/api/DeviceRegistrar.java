/*
 * Sends this device's details to the backend and keeps the device request key that comes back.
 * Registration is skipped unless a session exists with a vendor and a non-empty user id. The call
 * runs asynchronously. On success the key is written to the preferences editor under
 * "device_request_key" and an analytics event records it. A JSON error goes to the crash reporter,
 * and transport failures only log.
 */
package app.api;

import retrofit2.Call;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.selbevan.mart.AppController;

import org.json.JSONException;
import org.json.JSONObject;

import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

/**
 * It Registers the device through API.
 * <p>
 * A singleton class.
 */
public class DeviceRegistrar {

    public static DeviceRegistrar instance;

    /**
     * Lazily created singleton; the class itself keeps no other state.
     */
    public static DeviceRegistrar getInstance() {
        if (instance == null) {
            instance = new DeviceRegistrar();
        }
        return instance;
    }

    /**
     * Register an Android Device.
     * <p>
     * API will generate a device-specific Request-Key.
     *
     * @param context context
     */
    public void registerDevice(final Context context) {
        final AppSession prefs = AppSession.initialize(context);
        // TextUtils.isEmpty treats both null and "" as empty, so either one stops registration
        // with no callback.
        if (prefs == null || prefs.vendor == null || TextUtils.isEmpty(prefs.userId)) {
            return;
        }
        ApiService apiCall = ApiClient.getInstance().retrofit.create(ApiService.class);
        JsonObject obj = new JsonObject();
        obj.addProperty("vendor_id", prefs.vendor.getId());
        obj.addProperty("platform", "android");
        obj.addProperty("build_version", AppUtils.getInstance().getAppVersion(context));
        obj.addProperty("os_version", Build.VERSION.RELEASE);
        obj.addProperty("device_model", AppUtils.getInstance().getDeviceName());
        // The user id from the session is sent as "onesignal_id".
        obj.addProperty("onesignal_id", prefs.userId);
        obj.addProperty("language", prefs.prefs.getSelectedLocale());
        String adId = AppSession.advertisingId;
        // A missing advertising id is sent as "", so ad_id is always a string.
        obj.addProperty("ad_id", adId == null ? "" : adId);
        obj.addProperty("device_uid", AppSession.deviceId);

        Call<ResponseBody> call = apiCall.registerUserDevice(obj);
        call.enqueue(new ResponseCallback<ResponseBody>() {
            @Override
            public void onSuccessObject(JSONObject dataObject) {
                try {
                    // getString throws if the data object has no "device_request_key"; the catch
                    // then reports it and nothing is stored. apply() writes in the background.
                    prefs.prefs.editor.putString("device_request_key", dataObject.getString("device_request_key"));
                    prefs.prefs.editor.apply();
                    AppController.getInstance().trackEvent("User", "Device key Created", dataObject.getString("device_request_key"));
                } catch (JSONException e) {
                    CrashReporter.getInstance().recordError(e);
                }
            }

            @Override
            public void onErrorMessage(String message, boolean shouldDisplay) {
                // ResponseCallback turns transport failures into this call, and here they are only
                // logged.
                Log.d("sdxcsdkd", "fail");
            }
        });
    }

}
