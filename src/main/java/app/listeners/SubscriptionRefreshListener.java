package app.listeners;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevan.mart.activity.SubscriptionMainPage;

public class SubscriptionRefreshListener
  implements SwipeRefreshLayout.OnRefreshListener
{
  public final SubscriptionMainPage page;
  
  public SubscriptionRefreshListener(SubscriptionMainPage page)
  {
    this.page = page;
  }
  
  public void onRefresh()
  {
    // The plan list is hidden and the shimmer shown while the plans load again;
    // locality is checked as well.
    this.page.rvSubscriptionPlan.setVisibility(View.INVISIBLE);
    SubscriptionMainPage mainPage = this.page;
    mainPage.mShimmerPlan.setVisibility(View.VISIBLE);
    mainPage.subscriptionApi.getPlans().enqueue(new SubscriptionPlansCallback(mainPage));
    this.page.verifyLocality();
  }
}
