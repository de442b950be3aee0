/*
 * Receives the popular-search list for the search screen. The work happens in onPreParse, which
 * stores the list in preferences and replaces the activity's popularSearches. The popular group is
 * shown only when there are entries and the search box is empty. The fail, error, success-string
 * and unauthorized hooks are empty, so those replies change nothing on screen.
 */
package app.listeners;

import android.view.View;

import com.selbevan.mart.activity.SearchActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResponseCallback;
import okhttp3.ResponseBody;
import retrofit2.Call;

public class SearchResultCallback extends ResponseCallback<ResponseBody> {
    public final SearchActivity activity;

    public SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void logError(String error) {
        super.logError(error);
    }

    @Override
    public void onFailDetails(String data, String error) {
    }

    @Override
    public void onFailMessage(String msg) {
    }

    @Override
    public void onFailObject(JSONObject object) {
    }

    @Override
    public void onErrorMessage(String msg, boolean toRetry) {
    }


    @Override
    public void onPreParse(JSONObject res) {
        try {
            JSONArray jsonArray;

            // popularSearches is created on first use, so the clear and addAll below have a list
            // to work on.
            if (activity.popularSearches == null) {
                activity.popularSearches = new ArrayList<>();
            }

            jsonArray = res.getJSONArray("data");
            Type type = new TypeToken<List<String>>() {
            }.getType();
            // Gson turns the "data" array into strings. A missing or non-array "data" throws
            // JSONException, which is printed and leaves the stored list unchanged.
            List<String> responses = (List<String>) new Gson().fromJson(jsonArray.toString(), type);
            JSONArray stored = new JSONArray(responses);
            // The preference is cleared and then rewritten as a JSON array string, for example
            // ["milk","rice"], with each change applied asynchronously.
            activity.appSession.prefs.editor.remove("popular_search_list");
            activity.appSession.prefs.editor.apply();
            activity.appSession.prefs.editor.putString("popular_search_list", stored.toString());
            activity.appSession.prefs.editor.apply();
            // The list is refilled in place, so any holder of this same list object sees the new
            // entries.
            activity.popularSearches.clear();
            activity.popularSearches.addAll(responses);

            if (activity.popularSearches.size() > 0 && activity.searchView.getQuery().toString().isEmpty()) {
                activity.PopularSearchGroup.setVisibility(View.VISIBLE);
                activity.popularSearchAdapter.notifyDataSetChanged();

            } else {
                activity.PopularSearchGroup.setVisibility(View.GONE);
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onSuccessString(String data) {
    }

    @Override
    public void onUnauthorized() {
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        super.onFailure(call, t);
    }
}
