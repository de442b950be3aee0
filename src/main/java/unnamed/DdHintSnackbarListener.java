/*
 * Shows a short Snackbar hint for the email or mobile field of a FormViewHost form, with the mode
 * chosen at construction picking which one; the host is cast on each click.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import easypay.form.card.FormViewHost;

import com.google.android.material.snackbar.Snackbar;

import telenor.com.ep_v1_sdk.R;

public final class DdHintSnackbarListener implements View.OnClickListener {
   public final int mode;
   public final Object host;

   public DdHintSnackbarListener(int mode, Object host) {
      this.mode = mode;
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      int currentMode = this.mode;
      // Mode 0 shows the email hint through getString, mode 1 passes the mobile hint as a resource
      // id for Snackbar to resolve, and any other value throws a NullPointerException.
      if(currentMode != 0) {
         if(currentMode == 1) {
            // The snackbar is anchored to the ll_child_dd layout.
            Snackbar.make((LinearLayout)((FormViewHost)this.host).findCachedViewById(R.id.ll_child_dd), R.string.dd_mobile_hint, Snackbar.LENGTH_SHORT).show();
         } else {
            throw null;
         }
      } else {
         Snackbar.make((LinearLayout)((FormViewHost)this.host).findCachedViewById(R.id.ll_child_dd), ((FormViewHost)this.host).getString(R.string.dd_email_hint), Snackbar.LENGTH_SHORT).show();
      }
   }
}
