/*
 * Runnable that asks HomeActivity to load its daalainRicePage section, passing the fixed argument
 * 148 to loadSection.
 */
package app.listeners;

import com.selbevan.mart.activity.HomeActivity;

public final class HomeSectionLoaderTask
  implements Runnable
{
  public final HomeActivity activity;
  
  public HomeSectionLoaderTask(HomeActivity activity)
  {
    this.activity = activity;
  }
  
  public final void run()
  {
    HomeActivity homeActivity = this.activity;
    homeActivity.loadSection(homeActivity.daalainRicePage, 148);
  }
}
