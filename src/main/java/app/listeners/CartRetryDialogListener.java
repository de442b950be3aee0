/*
 * Dialog button callback that asks the held CartActivity to fetch cart pricing again on any button
 * press; the which argument is ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.CartActivity;

import app.session.DialogHelper;

public class CartRetryDialogListener
  implements DialogHelper.ButtonClickCallback
{
  public final CartActivity activity;
  
  public CartRetryDialogListener(CartActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    CartActivity cartActivity = this.activity;
    int index = CartActivity.startIndex;
    cartActivity.fetchCartPricing();
  }
}
