/*
 * Runnable that appends the CleverTap attribution identifier to the first element of the given
 * array and copies the result into the branch request metadata. It then sets the ct_objectId user
 * property from CleverTap's default instance.
 */
package app.tasks;

import android.util.Log;

import com.selbevan.mart.AppController;
import com.clevertap.android.sdk.CleverTapAPI;

import java.util.Objects;

public final class AttributionIdTask
  implements Runnable
{
  public final String[] attributionIds;
  public final AppController controller;
  
  public AttributionIdTask(AppController controller, String[] attributionIds)
  {
    this.controller = controller;
    this.attributionIds = attributionIds;
  }
  
  public final void run()
  {
    AppController appController = this.controller;
    String[] ids = this.attributionIds;
    Objects.requireNonNull(appController);
    // The array is shared with the caller, so the caller also sees the appended id after run.
    ids[0] += appController.cleverTap.getCleverTapAttributionIdentifier();
    Log.i("AttributeId:", ids[0]);
    appController.branch.setRequestMetadata("$clevertap_attribution_id", ids[0]);
    appController.firebaseAnalytics.setUserProperty("ct_objectId", CleverTapAPI.getDefaultInstance(appController).getCleverTapID());
  }
}
