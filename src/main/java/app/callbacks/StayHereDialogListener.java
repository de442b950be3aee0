/*
 * Handles the stay-here button of the dispute-closing dialog: it logs a Help Center event and
 * dismisses the dialog, leaving the complaint fragment as it is.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.selbevan.mart.AppController;
import com.selbevan.mart.fragments.CustomerComplaintFragment;

import app.session.DialogHelper;

public class StayHereDialogListener implements DialogHelper.ButtonClickCallback {


    public final CustomerComplaintFragment fragment;

    public StayHereDialogListener(CustomerComplaintFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.feedbackIds.length() > 0) {
            AppController.getInstance().trackEvent("Help Center", "Dispute center closing alert", "from rating screen" + " - Stay here tap");
        } else {
            AppController.getInstance().trackEvent("Help Center", "Dispute center closing alert", "from rating screen" + " - Stay here tap");
        }
        // Unlike CloseDisputeListener, no reset or back navigation happens here.
        dialog.dismiss();
    }
}
