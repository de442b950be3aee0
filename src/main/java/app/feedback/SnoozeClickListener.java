/*
 * Snoozes the store reminder by storing a time two days ahead through RatingDialog's shared
 * session, then dismisses the dialog.
 */
package app.feedback;

import android.content.DialogInterface;

import app.session.DialogHelper;

public class SnoozeClickListener implements DialogHelper.ButtonClickCallback {
    public SnoozeClickListener(RatingDialog rating_dialog) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // ask again in two days
        long timeNext = System.currentTimeMillis() + (2 * 24 * 60 * 60 * 1000);
        RatingDialog.prefs.prefs.setPlaystoreReminderTime(timeNext);
        dialogInterface.dismiss();
    }
}
