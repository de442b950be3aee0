/*
 * Runnable that requests global settings for HomeActivity and hands the response to
 * HomeSettingsCallback.
 */
package app.listeners;

import com.selbevan.mart.activity.HomeActivity;

public final class HomeDataTask
  implements Runnable
{
  public final HomeActivity activity;
  
  public HomeDataTask(HomeActivity activity)
  {
    this.activity = activity;
  }
  
  public final void run()
  {
    HomeActivity homeActivity = this.activity;
    // The Call is kept in settingsCall before enqueueing, so the activity holds the pending
    // request.
    homeActivity.settingsCall = homeActivity.apiService.getGlobalSettings();
    homeActivity.settingsCall.enqueue(new HomeSettingsCallback(homeActivity));
  }
}
