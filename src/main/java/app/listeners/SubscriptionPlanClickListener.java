/*
 * Opens SubscriptionPayment for the tapped plan, passing the SubscriptionPlanModel from page.plans
 * under the subscriptionplan extra.
 */
package app.listeners;

import android.content.Intent;

import com.selbevan.mart.activity.SubscriptionMainPage;
import com.selbevan.mart.activity.SubscriptionPayment;
import com.selbevan.mart.models.SubscriptionPlanModel;

import app.listeners3.QuantityListener;

public class SubscriptionPlanClickListener
  implements QuantityListener
{
  public final SubscriptionMainPage page;
  
  public SubscriptionPlanClickListener(SubscriptionMainPage page)
  {
    this.page = page;
  }
  
  public void onQuantityChanged(int position)
  {
    SubscriptionMainPage mainPage = this.page;
    SubscriptionPlanModel plan = mainPage.plans.get(position);
    int code = SubscriptionPayment.defaultCode;
    Intent intent = new Intent(mainPage, SubscriptionPayment.class);
    intent.putExtra("subscriptionplan", plan);
    // A negative request code means Android delivers no result to onActivityResult, so this launch
    // behaves like startActivity.
    mainPage.startActivityForResult(intent, -1);
  }
}
