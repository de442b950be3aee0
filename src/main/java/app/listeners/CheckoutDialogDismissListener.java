/*
 * Click listener that closes the checkout dialog handed to its constructor; it holds nothing else
 * and leaves the checkout state as it was.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.selbevan.mart.activity.CheckoutActivity;

public class CheckoutDialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public CheckoutDialogDismissListener(CheckoutActivity checkoutActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
