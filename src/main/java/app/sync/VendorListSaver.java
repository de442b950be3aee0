/*
 * Response callback that stores a successful JSON array response as the raw string under
 * "vendor_list" in the session's preferences. It writes nothing when the session is missing.
 */
package app.sync;

import com.selbevan.mart.service.BackgroundService;

import org.json.JSONArray;

import app.api.ResponseCallback;
import app.session.AppSession;
import app.session.UserPrefs;

import okhttp3.ResponseBody;

public class VendorListSaver extends ResponseCallback<ResponseBody> {
    public final BackgroundService service;

    public VendorListSaver(BackgroundService service) {
        this.service = service;
    }

    @Override
    public void onSuccessArray(JSONArray jsonArray) {
        AppSession appSession = AppSession.initialize(service);
        // AppSession.initialize may return null, and the array is then dropped.
        if (appSession != null) {
            UserPrefs prefs = appSession.prefs;
            prefs.editor.putString("vendor_list", jsonArray.toString());
            prefs.editor.apply();
        }
    }
}
