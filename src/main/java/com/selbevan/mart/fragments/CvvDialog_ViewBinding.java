/*
 * Binds CvvDialog's two text fields. Clicks on the CVV field, the cancel layout and the submit
 * view go to showCvvDetail, cancelDialog and submitFeedback. Each lookup throws if its id is
 * absent from source.
 */
package com.selbevan.mart.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevan.mart.R;
import com.google.android.material.textfield.TextInputEditText;

public class CvvDialog_ViewBinding implements Unbinder {
  public CvvDialog_ViewBinding(final CvvDialog target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.et_cvv, "field 'cvv' and method 'showCvvDetail'");
    target.cvv = Utils.castView(view, R.id.et_cvv, "field 'cvv'", TextInputEditText.class);
    // Debounced, so taps that come in right after a handled one are dropped and do not reach
    // showCvvDetail twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCvvDetail();
      }
    });
    target.cardnumber = Utils.castView(Utils.findRequiredView(source, R.id.et_card_number, "field 'cardnumber'"), R.id.et_card_number, "field 'cardnumber'", TextInputEditText.class);
    // The cancel and submit views are looked up only so listeners can be attached; no field keeps
    // them.
    view = Utils.findRequiredView(source, R.id.cancel_layout, "method 'cancelDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submitFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitFeedback();
      }
    });
  }

  @Override
  public void unbind() {
    // This binding keeps no references to release.
  }
}
