/*
 * Shows a short Snackbar hint for the mobile or email field of an OtcFormViewHost form, with the
 * mode set at construction choosing which; the host is cast on every click.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import payment.sdk.internal.ui.fragment.OtcFormViewHost;

import com.google.android.material.snackbar.Snackbar;

import telenor.com.ep_v1_sdk.R;

public final class OtcHintSnackbarListener implements View.OnClickListener {
   public final int mode;
   public final Object host;

   public OtcHintSnackbarListener(int mode, Object host) {
      this.mode = mode;
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      int currentMode = this.mode;
      // Mode 0 passes the mobile hint as a resource id for Snackbar to load, mode 1 resolves the
      // email hint through getString first, and any other value throws a NullPointerException.
      if(currentMode != 0) {
         if(currentMode == 1) {
            // The snackbar is anchored to the ll_child_otc layout.
            Snackbar.make((LinearLayout)((OtcFormViewHost)this.host).findCachedViewById(R.id.ll_child_otc), ((OtcFormViewHost)this.host).getString(R.string.otc_email_hint), Snackbar.LENGTH_SHORT).show();
         } else {
            throw null;
         }
      } else {
         Snackbar.make((LinearLayout)((OtcFormViewHost)this.host).findCachedViewById(R.id.ll_child_otc), R.string.otc_mobile_hint, Snackbar.LENGTH_SHORT).show();
      }
   }
}
