/*
 * Wires an InvitationCodeFragment to its inflated layout. The constructor looks up each required
 * view by ID in source, casts it to the field's declared type and assigns it. It then attaches
 * click listeners that call actionApplyCode and closeDialog on the target. A view that is missing
 * from source, or has the wrong type, makes findRequiredView or castView throw, so the layout must
 * contain all four IDs.
 */
package com.selbevan.mart.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvitationCodeFragment_ViewBinding implements Unbinder {
  public InvitationCodeFragment_ViewBinding(final InvitationCodeFragment target, View source) {
    View view;
    target.etCode = Utils.castView(Utils.findRequiredView(source, 2131362405, "field 'etCode'"), 2131362405, "field 'etCode'", EditText.class);
    target.tvResponseMessage = Utils.castView(Utils.findRequiredView(source, 2131363771, "field 'tvResponseMessage'"), 2131363771, "field 'tvResponseMessage'", TextView.class);
    // The same view is both the btnApplyCode field and the actionApplyCode click target, so it is
    // looked up once and reused for both.
    view = Utils.findRequiredView(source, 2131362041, "field 'btnApplyCode' and method 'actionApplyCode'");
    target.btnApplyCode = Utils.castView(view, 2131362041, "field 'btnApplyCode'", AppCompatButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.actionApplyCode();
      }
    });
    // This view is only a click target; no field keeps it.
    view = Utils.findRequiredView(source, 2131362770, "method 'closeDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
