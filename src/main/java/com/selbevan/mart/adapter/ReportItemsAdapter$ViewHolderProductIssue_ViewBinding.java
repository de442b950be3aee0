/*
 * Attaches the name and unit text views of a product-issue row to its holder by id. A row layout
 * that lacks either id, or holds a non-TextView under it, makes the lookup throw as the holder is
 * built.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selbevan.mart.R;

import butterknife.internal.Utils;

public class ReportItemsAdapter$ViewHolderProductIssue_ViewBinding implements Unbinder {
  public ReportItemsAdapter$ViewHolderProductIssue_ViewBinding(
      ReportItemsAdapter.ViewHolderProductIssue target, View source) {
    target.tvItemName = Utils.castView(Utils.findRequiredView(source, R.id.tv_item_name, "field 'tvItemName'"), R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvUnit = Utils.castView(Utils.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'"), R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    // bound views are not released
  }
}
