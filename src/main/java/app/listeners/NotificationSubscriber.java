/*
 * LiveData observer that, on each change, tracks the current pendingMessage value through
 * AppUtils.trackDecodedUrl under the Notification label.
 */
package app.listeners;

import com.selbevan.mart.activity.NotificationActivity;

import app.session.AppUtils;

public class NotificationSubscriber
  implements androidx.lifecycle.Observer
{
  public NotificationSubscriber(NotificationActivity activity) {}
  
  public void onChanged(Object value)
  {
    String message = (String) value;
    AppUtils.getInstance().trackDecodedUrl(NotificationActivity.pendingMessage.getValue(), "Notification");
  }
}
