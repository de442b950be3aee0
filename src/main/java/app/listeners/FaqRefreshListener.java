/*
 * Swipe-to-refresh handler for FAQsActivity that reloads the FAQ list by calling loadFaqs on every
 * pull.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevan.mart.activity.FAQsActivity;

public class FaqRefreshListener
  implements SwipeRefreshLayout.OnRefreshListener
{
  public final FAQsActivity activity;
  
  public FaqRefreshListener(FAQsActivity activity)
  {
    this.activity = activity;
  }
  
  public void onRefresh()
  {
    FAQsActivity faqsActivity = this.activity;
    int count = FAQsActivity.initialCount;
    faqsActivity.loadFaqs();
  }
}
