/*
 * Connects SucessSubscriptionPage's view fields and its cancel action to views found under the
 * given root. The constructor first runs the base binding, then resolves each id in turn. Every
 * lookup is required and cast to the field's declared type. Finally it attaches a click listener
 * on btnCancel that calls cancelMembership.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevan.mart.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SucessSubscriptionPage_ViewBinding extends BaseActivity_ViewBinding {
  public SucessSubscriptionPage_ViewBinding(final SucessSubscriptionPage target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws when the id is not in the layout. The description string names the
    // field in that error.
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.castView(Utils.findRequiredView(source, R.id.titleToolbar, "field 'titleToolbar'"), R.id.titleToolbar, "field 'titleToolbar'", TextView.class);
    target.tvTimeLeft = Utils.castView(Utils.findRequiredView(source, R.id.tvTimeLeft, "field 'tvTimeLeft'"), R.id.tvTimeLeft, "field 'tvTimeLeft'", TextView.class);
    target.tvCahsBack = Utils.castView(Utils.findRequiredView(source, R.id.tvCahsBack, "field 'tvCahsBack'"), R.id.tvCahsBack, "field 'tvCahsBack'", TextView.class);
    target.tvFreeDeliveries = Utils.castView(Utils.findRequiredView(source, R.id.tvFreeDeliveries, "field 'tvFreeDeliveries'"), R.id.tvFreeDeliveries, "field 'tvFreeDeliveries'", TextView.class);
    // rvSubscriptionBenifits resolves from its own id, while mRecyclerView below resolves from
    // faqRecyclerView.
    target.rvSubscriptionBenifits = Utils.castView(Utils.findRequiredView(source, R.id.rvSubscriptionBenifits, "field 'rvSubscriptionBenifits'"), R.id.rvSubscriptionBenifits, "field 'rvSubscriptionBenifits'", RecyclerView.class);
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.faqRecyclerView, "field 'mRecyclerView'"), R.id.faqRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCongrats = Utils.castView(Utils.findRequiredView(source, R.id.tvCongrats, "field 'tvCongrats'"), R.id.tvCongrats, "field 'tvCongrats'", TextView.class);
    target.tvStartShopping = Utils.castView(Utils.findRequiredView(source, R.id.tvStartShopping, "field 'tvStartShopping'"), R.id.tvStartShopping, "field 'tvStartShopping'", TextView.class);
    target.grpSucessLayout = Utils.castView(Utils.findRequiredView(source, R.id.grpSucessLayout, "field 'grpSucessLayout'"), R.id.grpSucessLayout, "field 'grpSucessLayout'", Group.class);
    // btnCancel is not stored in any field; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancelMembership'");
    // A DebouncingOnClickListener ignores rapid repeated taps, so cancelMembership cannot open
    // several dialogs from one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelMembership();
      }
    });
  }
}
