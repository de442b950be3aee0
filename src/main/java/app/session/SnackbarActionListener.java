/*
 * Click listener that dismisses the Snackbar it was built with, for example when set as that
 * snackbar's action.
 */
package app.session;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarActionListener implements View.OnClickListener {
    public final Snackbar snackbar;

    /**
     * Each click dismisses the snackbar held here.
     */
    public SnackbarActionListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        this.snackbar.dismiss();
    }
}
