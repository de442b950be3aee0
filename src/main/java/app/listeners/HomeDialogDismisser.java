/*
 * Dialog button callback that only dismisses its dialog. The home activity passed to the
 * constructor is neither stored nor used.
 */
package app.listeners;

import android.content.DialogInterface;

import com.selbevan.mart.activity.HomeActivity;

import app.session.DialogHelper;

public class HomeDialogDismisser implements DialogHelper.ButtonClickCallback {
    public HomeDialogDismisser(HomeActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
