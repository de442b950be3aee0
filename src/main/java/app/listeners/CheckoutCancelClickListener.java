/*
 * Click listener for a checkout dialog's cancel control; it only dismisses the dialog passed in
 * and changes no checkout selection.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.selbevan.mart.activity.CheckoutActivity;

public class CheckoutCancelClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public CheckoutCancelClickListener(CheckoutActivity checkoutActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
