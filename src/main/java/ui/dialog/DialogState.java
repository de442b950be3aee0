package ui.dialog;

import android.content.DialogInterface;

/**
 * Outcome handed to a DialogStateListener: the dialog it concerns and whether it should close.
 */
public class DialogState {
    public final DialogInterface dialog;
    public final boolean dismiss;

    public DialogState(DialogInterface dialog, boolean dismiss) {
        this.dialog = dialog;
        this.dismiss = dismiss;
    }

    /**
     * Reads dismiss, which is fixed at construction, like dialog.
     */
    public boolean shouldDismiss() {
        return dismiss;
    }
}
