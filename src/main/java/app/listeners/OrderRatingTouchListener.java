/*
 * Touch listener for the rating control on OrderDetailActivity. It opens the rating dialog for the
 * current order, passing its id, amount, display id, delivery start time and report flag, along
 * with the stored feedback list.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.selbevan.mart.activity.OrderDetailActivity;

import app.feedback.RatingDialog;

public class OrderRatingTouchListener implements View.OnTouchListener {
    public final OrderDetailActivity activity;

    public OrderRatingTouchListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only unrated orders open the rating dialog
        if (event.getAction() == MotionEvent.ACTION_UP && this.activity.order.getRating() <= 0.0d) {
            RatingDialog.getInstance(this.activity).show(this.activity.order.getOrderId(), this.activity.order.getAmount(), this.activity.order.getDisplayId(), this.activity.order.getDeliveryStartTime(), this.activity.order.isTicketGeneratedFromReport(), this.activity.appSession.prefs.getFeedbackList(), this.activity);
        }
        // Returns true for every event, so the view consumes all touches whether or not the dialog
        // opened.
        return true;
    }
}
