/*
 * Applies the time chosen in the checkout time dialog. It stores the adapter's highlighted row as
 * the selected time, updates the selected slot on the checkout screen, refreshes the delivery
 * countdown and closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.selbevan.mart.activity.CheckoutActivity;
import com.selbevan.mart.adapter.TimeSelectionListAdapter;

import app.session.AppUtils;

public class CheckoutTimeSlotClickListener implements View.OnClickListener {
    public final CheckoutActivity checkoutActivity;
    public final TimeSelectionListAdapter timeAdapter;
    public final Dialog dialog;

    public CheckoutTimeSlotClickListener(CheckoutActivity checkoutActivity, TimeSelectionListAdapter timeAdapter, Dialog dialog) {
        this.checkoutActivity = checkoutActivity;
        this.timeAdapter = timeAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Unlike the date listener, the day index is left as it is; only the time changes.
        checkoutActivity.selectedTimeIndex = timeAdapter.selectedPosition;
        CheckoutActivity.updateSelectedSlot(checkoutActivity);
        checkoutActivity.deliveryAfter = AppUtils.getInstance().formatTimeLeft(checkoutActivity.slotEndTime, checkoutActivity.tvDeliveryAfter, checkoutActivity.deliveryAfter);
        dialog.dismiss();
    }
}
