/*
 * Connects SorryPageFragment's two click handlers to their views: the supportTickets view calls
 * supportTickets and the ivCancel view calls clossFragment, each through a debouncing listener. No
 * view is stored in a field, and unbind does nothing.
 */
package com.selbevan.mart.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class SorryPageFragment_ViewBinding implements Unbinder {
  public SorryPageFragment_ViewBinding(final SorryPageFragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.supportTickets, "method 'supportTickets'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.supportTickets();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCancel, "method 'clossFragment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clossFragment();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
