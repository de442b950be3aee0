/*
 * Dialog button callback that only dismisses the dialog; the fragment passed to its constructor is
 * not kept.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.selbevan.mart.fragments.ComplaintServiceOtherFragment;

import app.session.DialogHelper;

public class ComplaintDialogDismissListener implements DialogHelper.ButtonClickCallback {

    public ComplaintDialogDismissListener(ComplaintServiceOtherFragment complaintServiceOtherFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
