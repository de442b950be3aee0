package app.listeners;

import android.widget.CompoundButton;

import androidx.transition.ViewGroupUtilsApi14;

import com.selbevan.mart.activity.HelpCenterActivity;
import com.selbevan.mart.models.Order;

/**
 * When the toggle turns on and an order is loaded, passes that order's display id to the helper.
 */
public class HelpCenterOrderToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final HelpCenterActivity activity;

    public HelpCenterOrderToggleListener(HelpCenterActivity activity){

        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isActiveOrder) {

        // Turning the toggle off does nothing.
        if(isActiveOrder){
            Order order = activity.order;
            if(order != null){
                ViewGroupUtilsApi14.b(activity, order.getDisplayId(), "");
            }
        }
    }
}
