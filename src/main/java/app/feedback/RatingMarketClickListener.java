package app.feedback;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.session.CrashReporter;
import app.session.DialogHelper;

public class RatingMarketClickListener implements DialogHelper.ButtonClickCallback {
    public RatingMarketClickListener(RatingDialog rating_dialog) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

        Uri uri = Uri.parse("market://details?id=" + RatingDialog.appContext.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no activity can handle the URI, startActivity throws; the error is reported and the
        // dialog stays open.
        try {
            RatingDialog.appContext.startActivity(intent);
            dialogInterface.dismiss();
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
        }
    }
}
