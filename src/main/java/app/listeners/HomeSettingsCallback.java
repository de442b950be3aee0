/*
 * Loads global settings for HomeActivity into AppSession.stringCache. An array reply is parsed
 * with Gson into GlobalSettingsObject entries, and each key-value pair is put into the cache.
 * Failures, errors and logged errors are sent to CrashReporter as Throwables carrying the message.
 * A 429 reply also shows a toast after the superclass has handled it.
 */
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

public class HomeSettingsCallback extends ResponseCallback<okhttp3.ResponseBody> {
    public final HomeActivity activity;

    public HomeSettingsCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailMessage(String error) {
        CrashReporter.getInstance().recordError(new Throwable(error));
    }

    @Override
    public void onErrorMessage(String errorMessage, boolean log) {
        CrashReporter.getInstance().recordError(new Throwable(errorMessage));
    }

    @Override
    public void onSuccessArray(JSONArray response) {
        CrashReporter.getInstance().logMessage(activity.getString(R.string.log_app_context_loaded));
        GlobalSettingsObject[] globalSettings = new com.google.gson.Gson().fromJson(response.toString(), GlobalSettingsObject[].class);
        // Throws NullPointerException if AppSession.initialize returns null, before the cache is
        // touched.
        Objects.requireNonNull(AppSession.initialize(activity));
        // The cache is created only when there is at least one setting and no cache exists yet. An
        // empty array adds nothing, and a key seen again replaces the earlier value.
        if (globalSettings.length > 0 && AppSession.stringCache == null) {
            AppSession.stringCache = new HashMap<>();
        }
        for (GlobalSettingsObject obj : globalSettings) {
            AppSession.stringCache.put(obj.getKey(), obj.getValue());
        }
    }

    @Override
    public void logError(String error) {
        CrashReporter.getInstance().recordError(new Throwable(error));
    }

    @Override
    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
        super.onResponse(call, response);
        // 429: too many requests
        if (response.raw().code() == 429) {
            Toast.makeText(this.activity, R.string.error_too_many_requests, Toast.LENGTH_SHORT).show();
        }
    }
}
