/*
 * Gson type token for List<Notification>, so a JSON array parses into Notification objects.
 */
package app.listeners;

import com.selbevan.mart.activity.NotificationActivity;
import com.selbevan.mart.models.Notification;

import java.util.List;

public class NotificationListTypeToken
  extends com.google.gson.reflect.TypeToken<List<Notification>>
{
  public NotificationListTypeToken(NotificationActivity activity) {}
}
