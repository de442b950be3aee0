/*
 * Binds MultipleCardSelection's RecyclerView field by ID and makes a second view call cancelDialog
 * through a debounced click, which drops repeat taps in quick succession. Both views must exist in
 * the layout, or findRequiredView throws.
 */
package com.selbevan.mart.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MultipleCardSelection_ViewBinding implements Unbinder {
  public MultipleCardSelection_ViewBinding(final MultipleCardSelection target, View source) {
    View view;
    target.multipleCardInfRecylerView = Utils.castView(Utils.findRequiredView(source, 2131363200, "field 'multipleCardInfRecylerView'"), 2131363200, "field 'multipleCardInfRecylerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131362775, "method 'cancelDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelDialog();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
