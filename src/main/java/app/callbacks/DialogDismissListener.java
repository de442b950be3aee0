/*
 * Closes a tapped tooltip, first checking that it is still showing so that a repeat tap does
 * nothing.
 */
package app.callbacks;

import com.selbevan.mart.fragments.CvvDialog;

import com.tooltip.Tooltip;

public class DialogDismissListener implements Tooltip.OnClickListener {

    public DialogDismissListener(CvvDialog cvvDialog) {
    }

    @Override
    public void onClick(Tooltip result) {
        if (result.isShowing()) {
            result.dismiss();
        }
    }
}
