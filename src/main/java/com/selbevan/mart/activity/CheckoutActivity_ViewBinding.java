/*
 * Wires the checkout screen's views to the fields of a CheckoutActivity and routes taps on several
 * of them to its action methods. The base binding fills the inherited fields first. Each view is
 * then found in the source hierarchy by resource id, cast to the declared widget type and stored
 * on the target. For views that also trigger an action, the same lookup result feeds both the
 * field and a debounced click listener that calls the matching activity method. The activity must
 * therefore declare every field and method named here.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevan.mart.R;
import com.google.android.material.appbar.AppBarLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckoutActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The target's fields are usable only after this constructor returns. If no view has a given id,
   * or the view has another type, the whole binding fails with an error that quotes the field text
   * passed in. A layout that drops one of these ids therefore breaks the screen at bind time
   * rather than later.
   */
  public CheckoutActivity_ViewBinding(CheckoutActivity target, View source) {
    // Runs first so the fields the base activity owns are set before this class's own lookups.
    super(target, source);

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    // One lookup serves both the field and the click handler; the description names both so an
    // error for a missing view says what depended on it.
    View view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'startProfileActivity'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    // The debouncing listener drops taps that arrive before the main thread re-enables it after
    // the previous tap, so a burst of clicks starts the edit action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startProfileActivity();
      }
    });
    target.tvLblStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step_1, "field 'tvLblStep1'", TextView.class);
    target.tvLblStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'tvLblStep2'", TextView.class);
    target.tvLblStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step_3, "field 'tvLblStep3'", TextView.class);
    target.tvLblDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_lbl_delivery_address, "field 'tvLblDeliveryAddress'", TextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
    target.tvDeliveryLocation = Utils.findRequiredViewAsType(source, R.id.tv_delivery_location, "field 'tvDeliveryLocation'", TextView.class);
    target.tvLblDeliveryDay = Utils.findRequiredViewAsType(source, R.id.tv_lbl_delivery_day, "field 'tvLblDeliveryDay'", TextView.class);
    target.tvLblDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_lbl_delivery_time, "field 'tvLblDeliveryTime'", TextView.class);
    target.tvLblInstruction = Utils.findRequiredViewAsType(source, R.id.tv_lbl_instruction, "field 'tvLblInstruction'", TextView.class);
    target.etInstruction = Utils.findRequiredViewAsType(source, R.id.et_instruction, "field 'etInstruction'", EditText.class);
    // Tapping the delivery day label calls actionSelectDay; the time label just below follows the
    // same pattern with actionSelectTime.
    view = Utils.findRequiredView(source, R.id.tv_delivery_day, "field 'tvDeliveryDay' and method 'actionSelectDay'");
    target.tvDeliveryDay = Utils.castView(view, R.id.tv_delivery_day, "field 'tvDeliveryDay'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionSelectDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delivery_time, "field 'tvDeliveryTime' and method 'actionSelectTime'");
    target.tvDeliveryTime = Utils.castView(view, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionSelectTime();
      }
    });
    // The place-order text is bound only as a field; the tap that calls actionPlaceOrder is
    // attached to the enclosing checkout layout further down.
    target.tvPlaceOrder = Utils.findRequiredViewAsType(source, R.id.tv_place_order, "field 'tvPlaceOrder'", TextView.class);
    // Bound as a plain View with no cast, so a widget of any type with this id satisfies the
    // lookup.
    target.addressBottomDivider = Utils.findRequiredView(source, R.id.divider, "field 'addressBottomDivider'");
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.paymentMethodLayout = Utils.findRequiredViewAsType(source, R.id.payment_method_layout, "field 'paymentMethodLayout'", ConstraintLayout.class);
    // The whole checkout layout is the tap target for actionPlaceOrder, so a tap anywhere inside
    // it that no child consumes reaches that method.
    view = Utils.findRequiredView(source, R.id.checkout_layout, "field 'checkoutLayout' and method 'actionPlaceOrder'");
    target.checkoutLayout = Utils.castView(view, R.id.checkout_layout, "field 'checkoutLayout'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionPlaceOrder();
      }
    });
    target.ivPayment = Utils.findRequiredViewAsType(source, R.id.iv_payment, "field 'ivPayment'", ImageView.class);
    target.tvLabelPayment = Utils.findRequiredViewAsType(source, R.id.tv_label_payment, "field 'tvLabelPayment'", AppCompatTextView.class);
    target.tvDeliveryAfter = Utils.findRequiredViewAsType(source, R.id.tv_delivery_after, "field 'tvDeliveryAfter'", TextView.class);
    // Tapping the payment type row calls showPaymentMethod; the two labels that follow call
    // cashPayment and easyPaisaPayment in the same way.
    view = Utils.findRequiredView(source, R.id.rl_payment_type, "field 'rlPaymentType' and method 'showPaymentMethod'");
    target.rlPaymentType = Utils.castView(view, R.id.rl_payment_type, "field 'rlPaymentType'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPaymentMethod();
      }
    });
    // Only the view is bound here; the RecyclerView shows nothing until the activity gives it a
    // layout manager and an adapter.
    target.multipleCardInfRecylerView = Utils.findRequiredViewAsType(source, R.id.multipleCardInfRecylerView, "field 'multipleCardInfRecylerView'", RecyclerView.class);
    target.grpCardLayout = Utils.findRequiredViewAsType(source, R.id.grp_card_layout, "field 'grpCardLayout'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_lbl_discount_not_apply_cod, "field 'tvLblDiscountNotApplyCOD' and method 'cashPayment'");
    target.tvLblDiscountNotApplyCOD = Utils.castView(view, R.id.tv_lbl_discount_not_apply_cod, "field 'tvLblDiscountNotApplyCOD'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashPayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lbl_discount_not_apply_ep, "field 'tvLblDiscountNotApplyEP' and method 'easyPaisaPayment'");
    target.tvLblDiscountNotApplyEP = Utils.castView(view, R.id.tv_lbl_discount_not_apply_ep, "field 'tvLblDiscountNotApplyEP'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.easyPaisaPayment();
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", ConstraintLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // No field receives this view; it is looked up only to attach the CCPayment handler, but the
    // lookup is still required, so the id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_lbl_discount_not_apply_cc, "method 'CCPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CCPayment();
      }
    });
  }
}
