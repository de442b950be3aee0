package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import java.util.Objects;

/**
 * The text view is looked up and checked to exist, and then the binding stops.
 */
public class ProductListWithLoadingAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  public ProductListWithLoadingAdapter$ProductViewHolder_ViewBinding(ProductListWithLoadingAdapter$ProductViewHolder target,
      View source) {
    TextView textViewName = Utils.castView(Utils.findRequiredView(source, 2131363730, "field 'textViewName'"), 2131363730, "field 'textViewName'", TextView.class);
    // The holder has no field to receive the view, so binding always fails here
    Objects.requireNonNull(target);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
