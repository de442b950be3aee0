/*
 * Binds PaymentNotSuccessDialog's message TextView and hooks two more views to retryPayment and
 * ContinueAsCod through debounced listeners, which ignore a tap that arrives right after the
 * first. Neither click view is kept in a field; each is looked up and given its listener, and then
 * the local variable is reused for the next one.
 */
package com.selbevan.mart.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentNotSuccessDialog_ViewBinding implements Unbinder {
  public PaymentNotSuccessDialog_ViewBinding(final PaymentNotSuccessDialog target, View source) {
    View view;
    target.tvFailedMessage = Utils.castView(Utils.findRequiredView(source, 2131362418, "field 'tvFailedMessage'"), 2131362418, "field 'tvFailedMessage'", TextView.class);
    view = Utils.findRequiredView(source, 2131363678, "method 'retryPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retryPayment();
      }
    });
    view = Utils.findRequiredView(source, 2131363615, "method 'ContinueAsCod'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ContinueAsCod();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
