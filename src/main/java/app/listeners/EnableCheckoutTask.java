package app.listeners;

import android.util.Log;
import android.view.View;

import com.selbevan.mart.activity.CartActivity;

public class EnableCheckoutTask
  implements Runnable
{
  public final CartActivity activity;
  
  public EnableCheckoutTask(CartActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Puts the checkout controls back into their ready state: fully opaque, progress hidden and the
   * total shown.
   */
  public void run()
  {
    this.activity.tvCheckout.setEnabled(true);
    this.activity.rlCheckout.setAlpha(1.0F);
    this.activity.btnProgress.setVisibility(View.GONE);
    this.activity.tvTotalPrice.setVisibility(View.VISIBLE);
    Log.d("enableCheckoutButton", "checkout");
  }
}
