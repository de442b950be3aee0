/*
 * Response handler for a product notify request: on success it rewrites the list stored under
 * notified_requested_products without this product's id. Every failure and unauthorized callback
 * does nothing.
 */
package app.listeners;

import com.selbevan.mart.activity.ProductDetailActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseCallback;
import app.session.AppSession;
import app.session.UserPrefs;

public class ProductNotifyCallback
  extends ResponseCallback<okhttp3.ResponseBody>
{
  public final ProductDetailActivity activity;
  
  public ProductNotifyCallback(ProductDetailActivity activity)
  {
    this.activity = activity;
  }
  
  public void logError(String message)
  {
    super.logError(message);
  }
  
  // Drops this product from the stored notify-me requests
  public void onSuccessObject(JSONObject response)
  {
    UserPrefs prefs = this.activity.appSession.prefs;
    String productKey = "" + this.activity.productId;
    List<String> notifiedProducts = prefs.getNotifiedProducts();
    // The stored key is cleared first and written again below, so the list is saved as a fresh
    // JSON array.
    prefs.editor.remove("notified_requested_products");
    prefs.editor.apply();
    // Example: stored ["12","40"] with productId 40 is written back as ["12"]; an id not in the
    // list leaves it as it was.
    if (notifiedProducts.contains(productKey)) {
      notifiedProducts.remove(productKey);
    }
    JSONArray array = new JSONArray(notifiedProducts);
    prefs.editor.putString("notified_requested_products", array.toString());
    prefs.editor.apply();
  }
  
  public void onErrorMessage(String message, boolean connectionLost) {}
  
  public void onFailDetails(String details, String message) {}
  
  public void onFailMessage(String message) {}
  
  public void onFailObject(JSONObject response) {}
  
  public void onUnauthorized() {}
}
