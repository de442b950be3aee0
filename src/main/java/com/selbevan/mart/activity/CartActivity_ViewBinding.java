/*
 * Binds CartActivity's views and click handlers from a root view, after the base binding has set
 * the top info bar fields. Each view is looked up with findRequiredView, which fails if the id is
 * missing, and then cast to its expected widget class. Three views also get debounced click
 * listeners that forward to startShopping, actionCheckout and moveToBottom on the activity.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.selbevan.mart.R;

public class CartActivity_ViewBinding extends BaseActivity_ViewBinding {
  public CartActivity_ViewBinding(CartActivity target, View source) {
    super(target, source);

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.castView(Utils.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'"), R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.recyclerViewCartItems = Utils.castView(Utils.findRequiredView(source, R.id.recyclerViewCartItems, "field 'recyclerViewCartItems'"), R.id.recyclerViewCartItems, "field 'recyclerViewCartItems'", RecyclerView.class);
    target.tvCheckout = Utils.castView(Utils.findRequiredView(source, R.id.tv_checkout, "field 'tvCheckout'"), R.id.tv_checkout, "field 'tvCheckout'", TextView.class);
    target.tvLblStep1 = Utils.castView(Utils.findRequiredView(source, R.id.tv_lbl_step1, "field 'tvLblStep1'"), R.id.tv_lbl_step1, "field 'tvLblStep1'", TextView.class);
    target.tvLblStep2 = Utils.castView(Utils.findRequiredView(source, R.id.tv_lbl_step2, "field 'tvLblStep2'"), R.id.tv_lbl_step2, "field 'tvLblStep2'", TextView.class);
    target.tvLblStep3 = Utils.castView(Utils.findRequiredView(source, R.id.tv_lbl_step3, "field 'tvLblStep3'"), R.id.tv_lbl_step3, "field 'tvLblStep3'", TextView.class);
    target.tvNothing = Utils.castView(Utils.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'"), R.id.tv_nothing, "field 'tvNothing'", TextView.class);
    target.tvTotalPrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'"), R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // One lookup serves both the field and its click listener. The description names both, so a
    // missing view reports which field and method needed it.
    View view = Utils.findRequiredView(source, R.id.btn_start_shopping, "field 'btnStartShopping' and method 'startShopping'");
    target.btnStartShopping = Utils.castView(view, R.id.btn_start_shopping, "field 'btnStartShopping'", Button.class);
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startShopping(v);
      }
    });
    target.btnProgress = Utils.castView(Utils.findRequiredView(source, R.id.btn_progress, "field 'btnProgress'"), R.id.btn_progress, "field 'btnProgress'", ProgressBar.class);
    // view is reused for the next lookup, and the previous listener stays attached to its own
    // view.
    view = Utils.findRequiredView(source, R.id.rl_checkout, "field 'rlCheckout' and method 'actionCheckout'");
    target.rlCheckout = Utils.castView(view, R.id.rl_checkout, "field 'rlCheckout'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike startShopping, actionCheckout takes no argument, so the clicked view is not
        // passed on.
        target.actionCheckout();
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_down_arrow, "field 'ltDownArrow' and method 'moveToBottom'");
    target.ltDownArrow = Utils.castView(view, R.id.lt_down_arrow, "field 'ltDownArrow'", LottieAnimationView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveToBottom();
      }
    });
  }
}
