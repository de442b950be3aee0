package app.listeners;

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
    // The plan list is hidden and the shimmer shown (0 is VISIBLE) while the plans load again;
    // locality is checked as well.
    this.page.rvSubscriptionPlan.setVisibility(4);
    SubscriptionMainPage mainPage = this.page;
    mainPage.mShimmerPlan.setVisibility(0);
    mainPage.subscriptionApi.getPlans().enqueue(new SubscriptionPlansCallback(mainPage));
    this.page.verifyLocality();
  }
}
