/*
 * Looks up every view the cart footer row needs inside the inflated row view and stores each one
 * in the matching public field of a CartItemsListAdapter.FooterViewHolder. All the work happens in
 * the constructor, which ButterKnife.bind reaches from the holder's own constructor before any
 * listener is attached, so every field is set by the time those listeners are wired. The ids and
 * field names here mirror the @BindView annotations on the holder fields one for one and in the
 * same order.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class CartItemsListAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  public CartItemsListAdapter$FooterViewHolder_ViewBinding(
      CartItemsListAdapter.FooterViewHolder target, View source) {
    target.tvLblSubTotal = Utils.castView(Utils.findRequiredView(source, R.id.tvLblSubTotal, "field 'tvLblSubTotal'"), R.id.tvLblSubTotal, "field 'tvLblSubTotal'", TextView.class);
    target.tvPromoDiscount = Utils.castView(Utils.findRequiredView(source, R.id.tvPromoDiscount, "field 'tvPromoDiscount'"), R.id.tvPromoDiscount, "field 'tvPromoDiscount'", TextView.class);
    target.ivInforamtionIcon = Utils.castView(Utils.findRequiredView(source, R.id.ivInforamtionIcon, "field 'ivInforamtionIcon'"), R.id.ivInforamtionIcon, "field 'ivInforamtionIcon'", ImageView.class);
    target.tvTermsAndConditionsLabe = Utils.castView(Utils.findRequiredView(source, R.id.tvTermsAndConditionsLabe, "field 'tvTermsAndConditionsLabe'"), R.id.tvTermsAndConditionsLabe, "field 'tvTermsAndConditionsLabe'", TextView.class);
    target.tvSubTotal = Utils.castView(Utils.findRequiredView(source, R.id.tvSubTotal, "field 'tvSubTotal'"), R.id.tvSubTotal, "field 'tvSubTotal'", TextView.class);
    target.tvLblPromoCode = Utils.castView(Utils.findRequiredView(source, R.id.tvLblPromoCode, "field 'tvLblPromoCode'"), R.id.tvLblPromoCode, "field 'tvLblPromoCode'", TextView.class);
    target.tvPromoCode = Utils.castView(Utils.findRequiredView(source, R.id.tvPromoCode, "field 'tvPromoCode'"), R.id.tvPromoCode, "field 'tvPromoCode'", TextView.class);
    target.tvPromotionNote = Utils.castView(Utils.findRequiredView(source, R.id.tvPromotionNote, "field 'tvPromotionNote'"), R.id.tvPromotionNote, "field 'tvPromotionNote'", TextView.class);
    target.tvLblDeliveryCharges = Utils.castView(Utils.findRequiredView(source, R.id.tvLblDeliveryCharges, "field 'tvLblDeliveryCharges'"), R.id.tvLblDeliveryCharges, "field 'tvLblDeliveryCharges'", TextView.class);
    target.tvDeliveryCharges = Utils.castView(Utils.findRequiredView(source, R.id.tvDeliveryCharges, "field 'tvDeliveryCharges'"), R.id.tvDeliveryCharges, "field 'tvDeliveryCharges'", TextView.class);
    target.tvLblFreeDelivery = Utils.castView(Utils.findRequiredView(source, R.id.tvLblFreeDelivery, "field 'tvLblFreeDelivery'"), R.id.tvLblFreeDelivery, "field 'tvLblFreeDelivery'", TextView.class);
    target.tvLblTotalAmount = Utils.castView(Utils.findRequiredView(source, R.id.tvLblTotalAmount, "field 'tvLblTotalAmount'"), R.id.tvLblTotalAmount, "field 'tvLblTotalAmount'", TextView.class);
    target.tvTotalAmount = Utils.castView(Utils.findRequiredView(source, R.id.tvTotalAmount, "field 'tvTotalAmount'"), R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.ivArrowDown = Utils.castView(Utils.findRequiredView(source, R.id.ivArrowDown, "field 'ivArrowDown'"), R.id.ivArrowDown, "field 'ivArrowDown'", ImageView.class);
    target.clFooter = Utils.castView(Utils.findRequiredView(source, R.id.clFooter, "field 'clFooter'"), R.id.clFooter, "field 'clFooter'", ConstraintLayout.class);
    target.btnApplyPromo = Utils.castView(Utils.findRequiredView(source, R.id.btnApplyPromo, "field 'btnApplyPromo'"), R.id.btnApplyPromo, "field 'btnApplyPromo'", Button.class);
    // etPromoCode must be an EditText or a subclass, since the holder reads its text and sets
    // errors on it.
    target.etPromoCode = Utils.castView(Utils.findRequiredView(source, R.id.etPromoCode, "field 'etPromoCode'"), R.id.etPromoCode, "field 'etPromoCode'", EditText.class);
    // promoView, mebershipView and mSubScbgView are only looked up, not cast, because their fields
    // are typed as plain View, so any view class at these ids is accepted.
    target.promoView = Utils.findRequiredView(source, R.id.promoView, "field 'promoView'");
    target.tvWalletAmount = Utils.castView(Utils.findRequiredView(source, R.id.tvWalletAmount, "field 'tvWalletAmount'"), R.id.tvWalletAmount, "field 'tvWalletAmount'", TextView.class);
    target.tvWalletAmountRight = Utils.castView(Utils.findRequiredView(source, R.id.tvWalletAmountRight, "field 'tvWalletAmountRight'"), R.id.tvWalletAmountRight, "field 'tvWalletAmountRight'", TextView.class);
    target.tvLblUseCredit = Utils.castView(Utils.findRequiredView(source, R.id.tvLblUseCredit, "field 'tvLblUseCredit'"), R.id.tvLblUseCredit, "field 'tvLblUseCredit'", TextView.class);
    // The cast is to SwitchCompat, so a platform Switch at this id would fail it.
    target.switchUseCredit = Utils.castView(Utils.findRequiredView(source, R.id.switchUseCredit, "field 'switchUseCredit'"), R.id.switchUseCredit, "field 'switchUseCredit'", SwitchCompat.class);
    // walletGroup, switchGroup and grpSubscriptionPlan must be ConstraintLayout Group elements.
    // Setting a Group's visibility in the holder changes every view it references at once.
    target.walletGroup = Utils.castView(Utils.findRequiredView(source, R.id.walletGroup, "field 'walletGroup'"), R.id.walletGroup, "field 'walletGroup'", Group.class);
    target.switchGroup = Utils.castView(Utils.findRequiredView(source, R.id.switchGroup, "field 'switchGroup'"), R.id.switchGroup, "field 'switchGroup'", Group.class);
    target.textViewDuration = Utils.castView(Utils.findRequiredView(source, R.id.textViewDuration, "field 'textViewDuration'"), R.id.textViewDuration, "field 'textViewDuration'", TextView.class);
    target.textViewSubPrice = Utils.castView(Utils.findRequiredView(source, R.id.textViewSubPrice, "field 'textViewSubPrice'"), R.id.textViewSubPrice, "field 'textViewSubPrice'", TextView.class);
    target.btnAdd = Utils.castView(Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd'"), R.id.btnAdd, "field 'btnAdd'", Button.class);
    target.mebershipView = Utils.findRequiredView(source, R.id.mebershipView, "field 'mebershipView'");
    target.tvActualPrice = Utils.castView(Utils.findRequiredView(source, R.id.tvActualPrice, "field 'tvActualPrice'"), R.id.tvActualPrice, "field 'tvActualPrice'", TextView.class);
    target.grpSubscriptionPlan = Utils.castView(Utils.findRequiredView(source, R.id.grpSubscriptionPlan, "field 'grpSubscriptionPlan'"), R.id.grpSubscriptionPlan, "field 'grpSubscriptionPlan'", Group.class);
    target.mSubScbgView = Utils.findRequiredView(source, R.id.mSubScbgView, "field 'mSubScbgView'");
    target.tvLblSaveCharges = Utils.castView(Utils.findRequiredView(source, R.id.tvLblSaveCharges, "field 'tvLblSaveCharges'"), R.id.tvLblSaveCharges, "field 'tvLblSaveCharges'", TextView.class);
    target.llTermsAndConditions = Utils.castView(Utils.findRequiredView(source, R.id.llTermsAndConditions, "field 'llTermsAndConditions'"), R.id.llTermsAndConditions, "field 'llTermsAndConditions'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Bound views are not released.
  }
}
