/*
 * Sets the two text views of a cart section header holder, tvTitle and tvClear, from the inflated
 * row, and throws an exception naming the field if either id is missing or is not a TextView.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class CartItemsListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public CartItemsListAdapter$HeaderViewHolder_ViewBinding(
      CartItemsListAdapter.HeaderViewHolder target, View source) {
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvClear = Utils.castView(Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear'"), R.id.tvClear, "field 'tvClear'", TextView.class);
  }

  @Override
  public void unbind() {
    // Bound views are not released.
  }
}
