/*
 * Dialog button callback used from the cart items footer that only dismisses the dialog; the
 * footer view holder passed in is not kept.
 */
package app.listeners2;

import android.content.DialogInterface;

import com.selbevan.mart.adapter.CartItemsListAdapter;

import app.session.DialogHelper;

public class CartItemsDialogDismissListener implements DialogHelper.ButtonClickCallback{

    public CartItemsDialogDismissListener(CartItemsListAdapter.FooterViewHolder footerViewHolder) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
