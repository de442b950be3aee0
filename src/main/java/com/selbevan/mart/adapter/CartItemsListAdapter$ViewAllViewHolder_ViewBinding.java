/*
 * Binds the single image view of the view-all row into ivViewAll, which the holder gives a click
 * listener right away; a missing id or a non-ImageView at it makes construction throw.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class CartItemsListAdapter$ViewAllViewHolder_ViewBinding implements Unbinder {
  public CartItemsListAdapter$ViewAllViewHolder_ViewBinding(
      CartItemsListAdapter.ViewAllViewHolder target, View source) {
    target.ivViewAll = Utils.castView(Utils.findRequiredView(source, R.id.ivViewAll, "field 'ivViewAll'"), R.id.ivViewAll, "field 'ivViewAll'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Bound views are not released.
  }
}
