/*
 * Pull-to-refresh handler for the order receipt. It hides the add-to-cart and reorder buttons,
 * then reloads the order detail with the flag set to true.
 */
package app.listeners;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevan.mart.activity.OrderReceiptActivity;

public class OrderReceiptRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final OrderReceiptActivity activity;

    public OrderReceiptRefreshListener(OrderReceiptActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        activity.btnAddToCart.setVisibility(View.GONE);
        activity.btnReorder.setVisibility(View.GONE);
        activity.loadOrderDetail(true);
    }
}
