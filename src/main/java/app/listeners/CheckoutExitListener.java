/*
 * Dialog button callback that closes the checkout screen by finishing the activity it was built
 * with, whichever button index arrives.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.CheckoutActivity;

import app.session.DialogHelper;

public class CheckoutExitListener implements DialogHelper.ButtonClickCallback {
    public final CheckoutActivity activity;

    public CheckoutExitListener(CheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
