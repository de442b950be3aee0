/*
 * Runnable that asks the server for subscription plans only while the session has none, and hands
 * the getPlans answer to HomeSubscriptionCallback; while plans are held it sends no request.
 */
package app.shop.core.home;

import com.selbevan.mart.activity.HomeActivity;

import app.listeners.HomeSubscriptionCallback;

public final class HomeSubscriptionTask implements Runnable {
    public final HomeActivity activity;

    public HomeSubscriptionTask(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HomeActivity activity = this.activity;
        if (activity.appSession.subscriptionPlans == null) {
            activity.apiService.getPlans().enqueue(new HomeSubscriptionCallback(activity));
        }
    }
}
