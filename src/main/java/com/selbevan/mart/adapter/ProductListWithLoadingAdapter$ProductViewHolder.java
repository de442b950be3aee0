/*
 * A field-less view holder whose protected constructor passes null as its item view.
 */
package com.selbevan.mart.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class ProductListWithLoadingAdapter$ProductViewHolder extends RecyclerView.ViewHolder {
  protected ProductListWithLoadingAdapter$ProductViewHolder() {
    super(null);
  }
}
