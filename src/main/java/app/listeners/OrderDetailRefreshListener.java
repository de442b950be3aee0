/*
 * Pull-to-refresh handler for order details: it first rebinds the order the activity already
 * holds, then calls loadOrderDetail to fetch it again.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevan.mart.activity.OrderDetailActivity;

public class OrderDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final OrderDetailActivity activity;

    public OrderDetailRefreshListener(OrderDetailActivity activity){

        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.bindOrder(activity.order);
        activity.loadOrderDetail();
    }
}
