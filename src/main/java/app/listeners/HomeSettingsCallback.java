package app.listeners;

import android.widget.Toast;

import com.selbevan.mart.R;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.models.GlobalSettingsObject;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;

import app.api.ResponseCallback;
import app.session.AppSession;
import app.session.CrashReporter;

/**
 * Loads global settings into the AppSession string cache used elsewhere for text lookups.
 */
public class HomeSettingsCallback extends ResponseCallback<x.l0> {
    public final HomeActivity activity;

    public HomeSettingsCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailMessage(String error) {
        q.d.b.a.a.m0(error, CrashReporter.getInstance());
    }

    @Override
    public void onErrorMessage(String errorMessage, boolean log) {
        q.d.b.a.a.m0(errorMessage, CrashReporter.getInstance());
    }

    @Override
    public void onSuccessArray(JSONArray response) {
        CrashReporter.getInstance().logMessage(activity.getString(R.string.log_app_context_loaded));
        GlobalSettingsObject[] globalSettings = new q.k.e.k().d(response.toString(), GlobalSettingsObject[].class);
        Objects.requireNonNull(AppSession.initialize(activity));
        // The cache is created only when there are entries; an empty array with no cache skips the
        // loop and leaves the cache null.
        if (globalSettings.length > 0 && AppSession.stringCache == null) {
            AppSession.stringCache = new HashMap<>();
        }
        for (GlobalSettingsObject obj : globalSettings) {
            // Duplicate keys keep the last value.
            AppSession.stringCache.put(obj.getKey(), obj.getValue());
        }
    }

    @Override
    public void logError(String error) {
        q.d.b.a.a.m0(error, CrashReporter.getInstance());
    }

    @Override
    public void onResponse(a0.d<x.l0> call, a0.x_2<x.l0> response) {
        super.onResponse(call, response);
        // 429: too many requests
        if (response.a.l == 429) {
            Toast.makeText(this.activity, R.string.error_too_many_requests, Toast.LENGTH_SHORT).show();
        }
    }
}
