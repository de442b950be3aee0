package app.listeners;

import android.widget.CompoundButton;

import common.util.CommonUtils;

import com.selbevan.mart.activity.HelpCenterActivity;
import com.selbevan.mart.models.Order;

/**
 * When the toggle turns on and an order is loaded, opens the report-a-problem screen for that order.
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
                CommonUtils.showComplaintScreen(activity, order.getDisplayId(), "");
            }
        }
    }
}
