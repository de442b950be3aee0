/*
 * Binds the footer holder's seven text views and three constraint groups by looking each id up
 * inside the inflated footer view and casting it to the field's type. ButterKnife's
 * findRequiredView throws when an id is missing from the layout, and castView throws when the view
 * it finds has another class. A layout change that renames or retypes one of these views therefore
 * fails as soon as the holder is built, not later while binding.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.selbevan.mart.R;

import butterknife.internal.Utils;

public class OrderReceiptListAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  public OrderReceiptListAdapter$FooterViewHolder_ViewBinding(OrderReceiptListAdapter.FooterViewHolder target,
      View source) {
    target.tvSubTotal = Utils.castView(Utils.findRequiredView(source, R.id.tvSubTotal, "field 'tvSubTotal'"), R.id.tvSubTotal, "field 'tvSubTotal'", TextView.class);
    target.tvPromoDiscount = Utils.castView(Utils.findRequiredView(source, R.id.tvPromoDiscount, "field 'tvPromoDiscount'"), R.id.tvPromoDiscount, "field 'tvPromoDiscount'", TextView.class);
    target.tvDeliveryCharges = Utils.castView(Utils.findRequiredView(source, R.id.tvDeliveryCharges, "field 'tvDeliveryCharges'"), R.id.tvDeliveryCharges, "field 'tvDeliveryCharges'", TextView.class);
    target.tvTotalAmount = Utils.castView(Utils.findRequiredView(source, R.id.tvTotalAmount, "field 'tvTotalAmount'"), R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvWalletAmount = Utils.castView(Utils.findRequiredView(source, R.id.tvWalletAmount, "field 'tvWalletAmount'"), R.id.tvWalletAmount, "field 'tvWalletAmount'", TextView.class);
    target.tvLblWalletAmount = Utils.castView(Utils.findRequiredView(source, R.id.tvLblWalletAmount, "field 'tvLblWalletAmount'"), R.id.tvLblWalletAmount, "field 'tvLblWalletAmount'", TextView.class);
    target.tvInstruction = Utils.castView(Utils.findRequiredView(source, R.id.tvInstruction, "field 'tvInstruction'"), R.id.tvInstruction, "field 'tvInstruction'", TextView.class);
    // These three are ConstraintLayout Group helpers. FooterViewHolder.bindTotals toggles their
    // visibility to show or hide a whole labelled row at once.
    target.promoDiscountGroup = Utils.castView(Utils.findRequiredView(source, R.id.promoDiscountGroup, "field 'promoDiscountGroup'"), R.id.promoDiscountGroup, "field 'promoDiscountGroup'", Group.class);
    target.walletGroup = Utils.castView(Utils.findRequiredView(source, R.id.walletGroup, "field 'walletGroup'"), R.id.walletGroup, "field 'walletGroup'", Group.class);
    target.instructionGroup = Utils.castView(Utils.findRequiredView(source, R.id.instructionGroup, "field 'instructionGroup'"), R.id.instructionGroup, "field 'instructionGroup'", Group.class);
  }

  /**
   * Clears nothing, so the target's fields keep their views after unbind.
   */
  @Override
  public void unbind() {

  }
}
