/*
 * Applies the day chosen in the checkout date dialog to the checkout screen. When the day differs
 * from the current one, the time index is reset to the first available slot of the new day;
 * otherwise the current time choice is kept. It then updates the selected slot, refreshes the
 * delivery countdown text and closes the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.selbevan.mart.activity.CheckoutActivity;
import com.selbevan.mart.adapter.DateSelectionListAdapter;
import com.selbevan.mart.models.TimeSlot;

import app.session.AppUtils;

public class CheckoutDateSelectionListener implements View.OnClickListener {

    public final CheckoutActivity checkoutActivity;
    public final DateSelectionListAdapter dateAdapter;
    public final Dialog dialog;

    public CheckoutDateSelectionListener(CheckoutActivity checkoutActivity, DateSelectionListAdapter dateAdapter, Dialog dialog) {
        this.checkoutActivity = checkoutActivity;
        this.dateAdapter = dateAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (checkoutActivity.selectedDayIndex != dateAdapter.selectedPosition) {
            // If no slot on the new day is available the index stays 0; for example, slots
            // [unavailable, available, available] give 1.
            int selectedTime = 0;
            for (int i = 0; i < checkoutActivity.deliveryOptions.get(dateAdapter.selectedPosition).getTimeSlots().size(); i++) {
                if (((TimeSlot) checkoutActivity.deliveryOptions.get(dateAdapter.selectedPosition).getTimeSlots().get(i)).isAvailable()) {
                    selectedTime = i;
                    break;
                }
            }
            checkoutActivity.selectedTimeIndex = selectedTime;
        }
        // This is stored after the comparison above, so that check still sees the previous day.
        checkoutActivity.selectedDayIndex = dateAdapter.selectedPosition;
        CheckoutActivity.updateSelectedSlot(checkoutActivity);
        checkoutActivity.deliveryAfter = AppUtils.getInstance().formatTimeLeft(checkoutActivity.slotEndTime, checkoutActivity.tvDeliveryAfter, checkoutActivity.deliveryAfter);
        dialog.dismiss();
    }
}
