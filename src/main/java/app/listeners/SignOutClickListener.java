/*
 * Confirm-button handler for signing out. It closes the dialog, records a "Signed Out" event, logs
 * out, empties the cart, sets the session flow type to 6 and returns to the home screen.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.AppController;
import com.selbevan.mart.activity.HomeActivity;

import app.cart.Cart;
import app.session.DialogHelper;

public class SignOutClickListener implements DialogHelper.ButtonClickCallback {
    private final HomeActivity homeActivity;

    public SignOutClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppController.getInstance().trackEvent("User", "Signed Out", "");
        homeActivity.logout();
        Cart.init(homeActivity).clear();

        // The flow type is set before goHome, so it is already in place when that call runs.
        homeActivity.appSession.flowType = 6;
        homeActivity.goHome();
    }
}
