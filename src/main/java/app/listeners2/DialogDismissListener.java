/*
 * Dialog button callback that only closes the dialog it belongs to, with no other effect.
 */
package app.listeners2;

import android.content.DialogInterface;

import com.selbevan.mart.adapter.ShowFavouriteListAdapter;

import app.session.DialogHelper;

public class DialogDismissListener implements DialogHelper.ButtonClickCallback {
    public DialogDismissListener(ShowFavouriteListAdapter alertDialog) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
