/*
 * Response handler for a product-detail request that hides progressBarNotify on every outcome
 * except onUnauthorized. Only a successful JSON object with a message key shows anything more, as
 * a short toast.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.selbevan.mart.activity.ProductDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ResponseCallback;

public class ProductDetailCallback
  extends ResponseCallback<okhttp3.ResponseBody>
{
  public final ProductDetailActivity activity;
  
  public ProductDetailCallback(ProductDetailActivity activity)
  {
    this.activity = activity;
  }
  
  public void logError(String message)
  {
    // Keeps the base logging before hiding the progress bar.
    super.logError(message);
    this.activity.progressBarNotify.setVisibility(View.GONE);
  }
  
  public void onFailDetails(String details, String message)
  {
    this.activity.progressBarNotify.setVisibility(View.GONE);
  }
  
  public void onFailMessage(String message)
  {
    this.activity.progressBarNotify.setVisibility(View.GONE);
  }
  
  public void onFailObject(JSONObject response)
  {
    this.activity.progressBarNotify.setVisibility(View.GONE);
  }
  
  public void onErrorMessage(String message, boolean connectionLost)
  {
    this.activity.progressBarNotify.setVisibility(View.GONE);
  }
  
  public void onSuccessObject(JSONObject response)
  {
    this.activity.progressBarNotify.setVisibility(View.GONE);
    Log.d("sdljdsl", "" + response);
    // A response with no message key, or one whose message can't be read as a string, ends with
    // only the progress bar hidden.
    if (response.has("message")) {
      try
      {
        Toast.makeText(this.activity, response.getString("message"), Toast.LENGTH_SHORT).show();
        return;
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
  }
  
  /**
   * Unauthorized responses are ignored, so progressBarNotify stays as it was in that case.
   */
  public void onUnauthorized() {}
}
