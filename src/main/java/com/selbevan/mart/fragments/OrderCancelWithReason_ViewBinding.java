/*
 * Connects OrderCancelWithReason to its layout. Four views are found by ID, cast and stored in the
 * fragment's fields, and two views get debounced click listeners that call submitFeedback and
 * cancel. Each lookup is required, so a layout lacking any of these IDs fails with an exception
 * during construction rather than leaving a field null.
 */
package com.selbevan.mart.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderCancelWithReason_ViewBinding implements Unbinder {
  public OrderCancelWithReason_ViewBinding(final OrderCancelWithReason target, View source) {
    View view;
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, 2131363200, "field 'recyclerView'"), 2131363200, "field 'recyclerView'", RecyclerView.class);
    target.grpOtherFeedback = Utils.castView(Utils.findRequiredView(source, 2131363101, "field 'grpOtherFeedback'"), 2131363101, "field 'grpOtherFeedback'", Group.class);
    target.etFeedbackOtherReason = Utils.castView(Utils.findRequiredView(source, 2131362404, "field 'etFeedbackOtherReason'"), 2131362404, "field 'etFeedbackOtherReason'", EditText.class);
    // tvSubmit is both a bound field and the submit trigger, so one lookup serves both roles.
    view = Utils.findRequiredView(source, 2131363689, "field 'tvSubmit' and method 'submitFeedback'");
    target.tvSubmit = Utils.castView(view, 2131363689, "field 'tvSubmit'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitFeedback();
      }
    });
    view = Utils.findRequiredView(source, 2131363610, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
