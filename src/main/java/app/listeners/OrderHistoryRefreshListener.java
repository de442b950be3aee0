/*
 * Swipe-to-refresh listener that reloads the order list of OrderHistoryActivity by calling
 * loadOrders with true.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevan.mart.activity.OrderHistoryActivity;

public class OrderHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final OrderHistoryActivity activity;

    public OrderHistoryRefreshListener(OrderHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadOrders(true);
    }
}
