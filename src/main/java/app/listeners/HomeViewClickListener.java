/*
 * Click handler that completes a downloaded in-app update through the Play Core AppUpdateManager;
 * nothing happens while the activity has no manager.
 */
package app.listeners;

import android.view.View;

import com.selbevan.mart.activity.HomeActivity;

public final class HomeViewClickListener
  implements View.OnClickListener
{
  public final HomeActivity activity;
  
  public HomeViewClickListener(HomeActivity activity)
  {
    this.activity = activity;
  }
  
  public final void onClick(View view)
  {
    com.google.android.play.core.appupdate.AppUpdateManager popup = this.activity.appUpdateManager;
    if (popup != null) {
      popup.completeUpdate();
    }
  }
}
