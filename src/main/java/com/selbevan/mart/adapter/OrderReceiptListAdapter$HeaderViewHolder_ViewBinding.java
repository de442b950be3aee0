/*
 * Binds the section header holder's title text view and its top separator, looking both up inside
 * the inflated header row. A missing id throws when the holder is built.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selbevan.mart.R;

import butterknife.internal.Utils;

public class OrderReceiptListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public OrderReceiptListAdapter$HeaderViewHolder_ViewBinding(OrderReceiptListAdapter.HeaderViewHolder target,
      View source) {
    target.tvSectionHeader = Utils.castView(Utils.findRequiredView(source, R.id.tvSectionHeader, "field 'tvSectionHeader'"), R.id.tvSectionHeader, "field 'tvSectionHeader'", TextView.class);
    // Kept as a plain View, so no cast is applied.
    target.sectionTopSeparator = Utils.findRequiredView(source, R.id.sectionTopSeparator, "field 'sectionTopSeparator'");
  }

  @Override
  public void unbind() {

  }
}
