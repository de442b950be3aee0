package app.listeners;

import android.util.Log;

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
   * Puts the checkout controls back into their ready state: fully opaque, progress hidden (8 is
   * GONE) and the total shown (0 is VISIBLE).
   */
  public void run()
  {
    this.activity.tvCheckout.setEnabled(true);
    this.activity.rlCheckout.setAlpha(1.0F);
    this.activity.btnProgress.setVisibility(8);
    this.activity.tvTotalPrice.setVisibility(0);
    Log.d("enableCheckoutButton", "checkout");
  }
}
