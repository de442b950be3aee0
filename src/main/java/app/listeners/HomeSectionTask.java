/*
 * Runnable that asks HomeActivity to load the section held in fnvPage, passing 1 as loadSection's
 * second argument.
 */
package app.listeners;

import com.selbevan.mart.activity.HomeActivity;

public final class HomeSectionTask
  implements Runnable
{
  public final HomeActivity activity;
  
  public HomeSectionTask(HomeActivity activity)
  {
    this.activity = activity;
  }
  
  public final void run()
  {
    HomeActivity homeActivity = this.activity;
    homeActivity.loadSection(homeActivity.fnvPage, 1);
  }
}
