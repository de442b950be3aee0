/*
 * Response handler for the home slider request. On success it caches the slider JSON in
 * preferences and renders it. The logError, onFailMessage and onErrorMessage paths each call
 * updateSliderVisibility, so the slider area reflects the failed load.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.selbevan.mart.activity.HomeActivity;

import org.json.JSONArray;

import app.api.ResponseCallback;
import app.session.UserPrefs;

public class HomeSliderCallback
  extends ResponseCallback<okhttp3.ResponseBody>
{
  public final HomeActivity activity;
  
  public HomeSliderCallback(HomeActivity activity)
  {
    this.activity = activity;
  }
  
  public void logError(String message)
  {
    HomeActivity homeActivity = this.activity;
    homeActivity.updateSliderVisibility();
  }
  
  public void onFailMessage(String message)
  {
    HomeActivity homeActivity = this.activity;
    homeActivity.updateSliderVisibility();
    // Only the fail-message path hides and stops the shimmer; INVISIBLE keeps its
    // space in the layout.
    this.activity.mSliderShimmer.setVisibility(View.INVISIBLE);
    this.activity.mSliderShimmer.stopShimmer();
  }
  
  public void onErrorMessage(String message, boolean connectionLost)
  {
    HomeActivity homeActivity = this.activity;
    homeActivity.updateSliderVisibility();
  }
  
  public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response)
  {
    super.onResponse(call, response);
    // After the base class has processed the response, an HTTP 429 (too many requests) also shows
    // a short toast.
    if (response.raw().code() == 429) {
      Toast.makeText(this.activity, 2131887142, Toast.LENGTH_SHORT).show();
    }
  }
  
  public void onSuccessArray(JSONArray sliders)
  {
    UserPrefs prefs = this.activity.appSession.prefs;
    // The sliders are stored as a raw JSON string under slider_list and applied before loadSliders
    // runs, so the cache is saved even if rendering fails.
    prefs.editor.putString("slider_list", sliders.toString());
    prefs.editor.apply();
    HomeActivity homeActivity = this.activity;
    homeActivity.loadSliders(sliders);
  }
}
