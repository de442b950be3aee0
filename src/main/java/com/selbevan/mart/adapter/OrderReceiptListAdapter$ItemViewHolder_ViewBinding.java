/*
 * Binds the ten text views of a receipt product row, looking each id up within the inflated row
 * and casting it to TextView. A missing or wrongly typed view throws while the holder is built.
 * ItemViewHolder.bindItem then switches these views between the normal, deal and changed-quantity
 * price layouts.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selbevan.mart.R;

import butterknife.internal.Utils;

public class OrderReceiptListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public OrderReceiptListAdapter$ItemViewHolder_ViewBinding(OrderReceiptListAdapter.ItemViewHolder target,
      View source) {
    target.tvOldSubTotal = Utils.castView(Utils.findRequiredView(source, R.id.tvOldSubTotal, "field 'tvOldSubTotal'"), R.id.tvOldSubTotal, "field 'tvOldSubTotal'", TextView.class);
    target.tvNewSubTotal = Utils.castView(Utils.findRequiredView(source, R.id.tvNewSubTotal, "field 'tvNewSubTotal'"), R.id.tvNewSubTotal, "field 'tvNewSubTotal'", TextView.class);
    // The field tvDealSubTotal is filled from id tvSubTotal. The lookup is scoped to this row's
    // view, so the footer's view with the same id is never reached. The description string names
    // the field, so an error message points at tvDealSubTotal.
    target.tvDealSubTotal = Utils.castView(Utils.findRequiredView(source, R.id.tvSubTotal, "field 'tvDealSubTotal'"), R.id.tvSubTotal, "field 'tvDealSubTotal'", TextView.class);
    target.tvProductName = Utils.castView(Utils.findRequiredView(source, R.id.tvProductName, "field 'tvProductName'"), R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvQuantity = Utils.castView(Utils.findRequiredView(source, R.id.tvQuantity, "field 'tvQuantity'"), R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.tvNewQuantity = Utils.castView(Utils.findRequiredView(source, R.id.tvNewQuantity, "field 'tvNewQuantity'"), R.id.tvNewQuantity, "field 'tvNewQuantity'", TextView.class);
    target.tvOldPrice = Utils.castView(Utils.findRequiredView(source, R.id.tvOldPrice, "field 'tvOldPrice'"), R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvNewPrice = Utils.castView(Utils.findRequiredView(source, R.id.tvNewPrice, "field 'tvNewPrice'"), R.id.tvNewPrice, "field 'tvNewPrice'", TextView.class);
    target.tvDealPrice = Utils.castView(Utils.findRequiredView(source, R.id.tvDealPrice, "field 'tvDealPrice'"), R.id.tvDealPrice, "field 'tvDealPrice'", TextView.class);
    target.tvDealTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvDealTitle, "field 'tvDealTitle'"), R.id.tvDealTitle, "field 'tvDealTitle'", TextView.class);
  }

  /**
   * Clears nothing; the holder keeps its views after unbind.
   */
  @Override
  public void unbind() {

  }
}
