/*
 * Finds the city row's name view under the row root and stores it, cast to TextView, in
 * MultipleCitiesAdapter.ViewHolder.textViewName; a missing or mistyped view throws an error naming
 * that field.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MultipleCitiesAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MultipleCitiesAdapter$ViewHolder_ViewBinding(MultipleCitiesAdapter.ViewHolder target,
      View source) {
    target.textViewName = Utils.castView(Utils.findRequiredView(source, 2131363730, "field 'textViewName'"), 2131363730, "field 'textViewName'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
