/*
 * Handles the confirm button of the dispute-closing dialog: it logs a Help Center event, resets
 * the complaint fragment and sends it back, then dismisses the dialog.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.selbevan.mart.AppController;
import com.selbevan.mart.fragments.CustomerComplaintFragment;

import app.session.DialogHelper;

public class CloseDisputeListener implements DialogHelper.ButtonClickCallback {
    public final CustomerComplaintFragment fragment;

    public CloseDisputeListener(CustomerComplaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.feedbackIds.length() > 0) {
            AppController.getInstance().trackEvent("Help Center", "Dispute center closing alert", "from report a problem - Close the from tap");
        } else {
            AppController.getInstance().trackEvent("Help Center", "Dispute center closing alert", "from report a problem - Close the from tap");
        }
        // resetAndGoBack runs before dismiss, so the fragment is reset while the dialog is still
        // showing.
        fragment.resetAndGoBack();
        dialog.dismiss();
    }
}
