/*
 * Forwards a button tap on a payment screen to the PaymentFragment's presenter: mode 0 sends the
 * action "OK" and mode 1 sends "CANCEL", each with the fragment's storeConfig and paymentOrder.
 */
package unnamed;

import android.view.View;

import payment.sdk.internal.ui.PaymentPresenter;
import payment.sdk.internal.ui.fragment.PaymentFragment;

import telenor.com.ep_v1_sdk.config.model.EPConfiguration;
import telenor.com.ep_v1_sdk.config.model.EPPaymentOrder;

public final class PaymentActionListener implements View.OnClickListener {
   public final int mode;
   public final Object fragment;

   public PaymentActionListener(int mode, Object fragment) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int currentMode = this.mode;
      EPConfiguration storeConfig;
      EPPaymentOrder paymentOrder;
      PaymentPresenter presenter;
      // Any mode other than 0 or 1 throws a NullPointerException without calling the presenter.
      if(currentMode != 0) {
         if(currentMode == 1) {
            // The presenter, configuration and order are read from the fragment at click time, so
            // values assigned after this listener was built are the ones passed; a null presenter
            // makes the call throw a NullPointerException.
            presenter = ((PaymentFragment)this.fragment).presenter;
            storeConfig = ((PaymentFragment)this.fragment).storeConfig;
            paymentOrder = ((PaymentFragment)this.fragment).paymentOrder;
            presenter.handlePaymentAction(storeConfig, paymentOrder, "CANCEL");
         } else {
            throw null;
         }
      } else {
         presenter = ((PaymentFragment)this.fragment).presenter;
         storeConfig = ((PaymentFragment)this.fragment).storeConfig;
         paymentOrder = ((PaymentFragment)this.fragment).paymentOrder;
         presenter.handlePaymentAction(storeConfig, paymentOrder, "OK");
      }
   }
}
