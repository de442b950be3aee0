/*
 * Stores -1 as the reminder time through the session held in RatingDialog.prefs and dismisses the
 * dialog, so RatingDialog.getInstance must have run first.
 */
package app.feedback;

import android.content.DialogInterface;

import app.session.DialogHelper;

public class NeverAskClickListener implements DialogHelper.ButtonClickCallback {
    public NeverAskClickListener(RatingDialog rating_dialog) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // infinitely postponed
        RatingDialog.prefs.prefs.setPlaystoreReminderTime(-1L);
        dialogInterface.dismiss();
    }
}
