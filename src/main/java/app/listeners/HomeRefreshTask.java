/*
 * Background task that reports the activity's current dealProducts to analytics twice, as viewed
 * items with the customer id (empty when signed out) and device request key, and as a viewed item
 * list, both labelled with the vendor's deal section name or an empty string.
 */
package app.listeners;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.HomeActivity;

public class HomeRefreshTask implements Runnable {

    public final HomeActivity activity;

    public HomeRefreshTask(HomeActivity activity){

        this.activity = activity;
    }

    @Override
    public void run() {
        AppController.getInstance().pushViewItems(activity.dealProducts, activity.appSession.customer != null ? "" + activity.appSession.customer.getId() : "", activity.appSession.prefs.getDeviceRequestKey(), activity.appSession.vendor != null ? activity.appSession.vendor.getDealSectionName() : "");
        AppController.getInstance().trackViewItemList(activity.dealProducts, activity.appSession.vendor != null ? activity.appSession.vendor.getDealSectionName() : "");
    }
}
