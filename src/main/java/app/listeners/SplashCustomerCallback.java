/*
 * Handles the splash screen's customer request. On success it parses the JSON into a Customer with
 * Gson, logs it in through preferences and stores it in the session. It then updates the OneSignal
 * id through UpdateOneSignalService when needed and opens the next screen. An unauthorized
 * response logs out and moves on, and a failure shows an OK dialog whose button calls
 * SplashActivity.onLoadFailed.
 */
package app.listeners;

import android.content.DialogInterface;
import android.util.Log;

import com.selbevan.mart.activity.BaseActivity;
import com.selbevan.mart.activity.SplashActivity;
import com.selbevan.mart.models.Customer;
import com.selbevan.mart.service.UpdateOneSignalService;

import org.json.JSONObject;

import app.api.ResponseCallback;
import app.session.AppSession;
import app.session.DialogHelper;

public class SplashCustomerCallback
  extends ResponseCallback<okhttp3.ResponseBody>
{
  public final SplashActivity activity;
  
  public SplashCustomerCallback(SplashActivity activity)
  {
    this.activity = activity;
  }
  
  public void onFailMessage(String message)
  {
    DialogHelper.getInstance().showOkDialog(this.activity, this.activity.getString(2131887163), message, new DialogHelper.ButtonClickCallback()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        dialog.dismiss();
        SplashActivity.onLoadFailed(SplashCustomerCallback.this.activity);
      }
    }, false);
  }
  
  public void onErrorMessage(String message, boolean connectionLost)
  {
    // With a lost connection the retry hint is appended to the message directly, with no
    // separator.
    String text = connectionLost ? message + "Retry once your connection is back" : message;
    Log.d("customerObjectFail", "fail");
    DialogHelper.getInstance().showOkDialog(this.activity, this.activity.getString(2131887163), text, new DialogHelper.ButtonClickCallback()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        // The button does nothing once the activity is finishing, so onLoadFailed never runs on a
        // closing screen.
        if (!SplashCustomerCallback.this.activity.isFinishing())
        {
          dialog.dismiss();
          SplashActivity.onLoadFailed(SplashCustomerCallback.this.activity);
        }
      }
    }, false);
  }
  
  public void onSuccessObject(JSONObject response)
  {
    Customer customer = new com.google.gson.Gson().fromJson(response.toString(), Customer.class);
    customer.setScreen("Splash View");
    AppSession session = this.activity.appSession;
    session.prefs.onLogin(customer, session.vendor, null);
    BaseActivity baseActivity = this.activity;
    baseActivity.appSession.customer = customer;
    boolean cloned = SplashActivity.isCloned;
    // The id is refreshed when the customer has none or it differs from the session's userId; a
    // matching id skips the service call.
    if ((customer.getOnesignal_id() == null) || (!customer.getOnesignal_id().equals(baseActivity.appSession.userId))) {
      UpdateOneSignalService.updateOneSignalId(baseActivity, baseActivity.appSession.userId);
    }
    this.activity.openNextScreen();
  }
  
  public void onUnauthorized()
  {
    // Logout runs before openNextScreen, so the next screen is chosen after the customer session
    // is cleared.
    activity.logout();
    activity.openNextScreen();
  }
}
