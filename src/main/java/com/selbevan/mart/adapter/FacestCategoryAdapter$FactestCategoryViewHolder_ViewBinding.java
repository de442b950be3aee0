/*
 * Fills a FactestCategoryViewHolder from its item layout. The constructor finds the required
 * textViewNameCount view in source, casts it to TextView and stores it on the holder. unbind does
 * nothing, so the reference stays set.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selbevan.mart.R;

import butterknife.internal.Utils;

public class FacestCategoryAdapter$FactestCategoryViewHolder_ViewBinding implements Unbinder {
  public FacestCategoryAdapter$FactestCategoryViewHolder_ViewBinding(
      FacestCategoryAdapter.FactestCategoryViewHolder target, View source) {
    target.textViewNameCount = Utils.castView(Utils.findRequiredView(source, R.id.textViewNameCount, "field 'textViewNameCount'"), R.id.textViewNameCount, "field 'textViewNameCount'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
