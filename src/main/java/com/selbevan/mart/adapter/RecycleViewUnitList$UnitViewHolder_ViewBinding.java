package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import java.util.Objects;

/**
 * The unit text view is looked up and checked to exist, and then the binding stops.
 */
public class RecycleViewUnitList$UnitViewHolder_ViewBinding implements Unbinder {
  public RecycleViewUnitList$UnitViewHolder_ViewBinding(RecycleViewUnitList$UnitViewHolder target,
      View source) {
    TextView textViewUnit = Utils.castView(Utils.findRequiredView(source, 2131363801, "field 'textViewUnit'"), 2131363801, "field 'textViewUnit'", TextView.class);
    // The holder has no field to receive the view, so binding always fails here
    Objects.requireNonNull(target);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
