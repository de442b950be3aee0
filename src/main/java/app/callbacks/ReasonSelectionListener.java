/*
 * Holds the OrderCancelWithReason screen for use as the reason adapter's ReasonSelectionListener.
 */
package app.callbacks;

import com.selbevan.mart.fragments.OrderCancelWithReason;

public class ReasonSelectionListener implements com.selbevan.mart.adapter.OrderCancelReasonAdapter.ReasonSelectionListener {
    public final OrderCancelWithReason reason;

    public ReasonSelectionListener(OrderCancelWithReason orderCancelWithReason) {
        this.reason = orderCancelWithReason;
    }
}
