/*
 * Click listener that logs a help-center analytics event tagged with its source, then dismisses
 * the dialog it holds.
 */
package app.session;

import android.app.AlertDialog;
import android.view.View;

import com.selbevan.mart.AppController;

public class HelpPhotoCloseListener implements View.OnClickListener {
    public final String source;
    public final AlertDialog dialog;

    /**
     * The AppUtils argument is not kept.
     */
    public HelpPhotoCloseListener(AppUtils appUtils, String str, AlertDialog alertDialog) {
        this.source = str;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        // A source of "Rating" gives the label "from-Rating".
        AppController.getInstance().trackEvent("Help Center", "enlarged close photo button taps", "from-".concat(this.source));
        this.dialog.dismiss();
    }
}
