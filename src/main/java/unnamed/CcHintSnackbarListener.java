/*
 * Shows a short Snackbar hint for one field of a card payment form when a view is tapped, with the
 * int mode fixed at construction choosing the hint text. The host is cast to CardPaymentFragment
 * on every click, so passing any other object makes the click throw a ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import easypay.form.card.CardPaymentFragment;

import com.google.android.material.snackbar.Snackbar;

import telenor.com.ep_v1_sdk.R;

public final class CcHintSnackbarListener implements View.OnClickListener {
   public final int mode;
   public final Object host;

   public CcHintSnackbarListener(int mode, Object host) {
      this.mode = mode;
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      int currentMode = this.mode;
      // Mode 0 shows the card number hint, 1 the CVV hint, 2 the mobile hint and 3 the email hint;
      // any other value reaches throw null, which throws a NullPointerException.
      if(currentMode != 0) {
         if(currentMode != 1) {
            if(currentMode != 2) {
               if(currentMode == 3) {
                  // Every mode anchors to the ll_child_cc layout.
                  Snackbar.make((LinearLayout)((CardPaymentFragment)this.host).findCachedViewById(R.id.ll_child_cc), ((CardPaymentFragment)this.host).getString(R.string.cc_email_hint), Snackbar.LENGTH_SHORT).show();
               } else {
                  throw null;
               }
            } else {
               Snackbar.make((LinearLayout)((CardPaymentFragment)this.host).findCachedViewById(R.id.ll_child_cc), ((CardPaymentFragment)this.host).getString(R.string.cc_mobile_hint), Snackbar.LENGTH_SHORT).show();
            }
         } else {
            Snackbar.make((LinearLayout)((CardPaymentFragment)this.host).findCachedViewById(R.id.ll_child_cc), ((CardPaymentFragment)this.host).getString(R.string.cc_cvv_hint), Snackbar.LENGTH_SHORT).show();
         }
      } else {
         Snackbar.make((LinearLayout)((CardPaymentFragment)this.host).findCachedViewById(R.id.ll_child_cc), ((CardPaymentFragment)this.host).getString(R.string.cc_card_number_hint), Snackbar.LENGTH_SHORT).show();
      }
   }
}
