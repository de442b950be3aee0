/*
 * Binds the two views of an unavailable cart item row, reading ids textViewName and image into the
 * holder fields tvName and ivProduct. The quoted descriptions use the field names, so a lookup
 * failure names tvName or ivProduct rather than the id.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class CartItemsListAdapter$UnavailableViewHolder_ViewBinding implements Unbinder {
  public CartItemsListAdapter$UnavailableViewHolder_ViewBinding(
      CartItemsListAdapter.UnavailableViewHolder target, View source) {
    target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.textViewName, "field 'tvName'"), R.id.textViewName, "field 'tvName'", TextView.class);
    target.ivProduct = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'ivProduct'"), R.id.image, "field 'ivProduct'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Bound views are not released.
  }
}
