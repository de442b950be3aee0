/*
 * Swipe-to-refresh handler that empties the notification list, redraws the adapter and resets the
 * empty message before loading notifications again.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevan.mart.activity.NotificationActivity;

public class NotificationRefreshListener
  implements SwipeRefreshLayout.OnRefreshListener
{
  public final NotificationActivity activity;
  
  public NotificationRefreshListener(NotificationActivity activity)
  {
    this.activity = activity;
  }
  
  public void onRefresh()
  {
    this.activity.notifications.clear();
    // Notifying right after clear keeps the adapter in step with the emptied list while the reload
    // runs.
    this.activity.adapter.notifyDataSetChanged();
    this.activity.setEmptyMessage(false, "");
    this.activity.loadNotifications();
  }
}
