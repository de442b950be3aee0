/*
 * Button callback for a home-screen dialog that only dismisses the dialog; the home activity
 * passed in is ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.HomeActivity;

import app.session.DialogHelper;

public class HomeDialogDismissListener implements DialogHelper.ButtonClickCallback {
    public HomeDialogDismissListener(HomeActivity homeActivity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
