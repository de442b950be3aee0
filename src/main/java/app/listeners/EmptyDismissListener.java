/*
 * Dialog button callback for the cart screen whose click simply dismisses the dialog it was raised
 * from, with no other effect.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.CartActivity;

import app.session.DialogHelper;

public class EmptyDismissListener implements DialogHelper.ButtonClickCallback {

    public EmptyDismissListener(CartActivity cartActivity){
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
