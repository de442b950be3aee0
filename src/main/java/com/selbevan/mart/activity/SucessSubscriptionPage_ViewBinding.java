package com.selbevan.mart.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevan.mart.R;

import o.b.b;
import o.b.c;

/**
 * Binds every view field of SucessSubscriptionPage by id and wires btnCancel to cancelMembership;
 * each lookup names its field so a missing or mistyped view fails with that name in the message.
 */
public class SucessSubscriptionPage_ViewBinding extends BaseActivity_ViewBinding {
  public SucessSubscriptionPage_ViewBinding(final SucessSubscriptionPage target, View source) {
    super(target, source);

    View view;
    target.toolbar = c.a(c.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = c.a(c.b(source, R.id.titleToolbar, "field 'titleToolbar'"), R.id.titleToolbar, "field 'titleToolbar'", TextView.class);
    target.tvTimeLeft = c.a(c.b(source, R.id.tvTimeLeft, "field 'tvTimeLeft'"), R.id.tvTimeLeft, "field 'tvTimeLeft'", TextView.class);
    target.tvCahsBack = c.a(c.b(source, R.id.tvCahsBack, "field 'tvCahsBack'"), R.id.tvCahsBack, "field 'tvCahsBack'", TextView.class);
    target.tvFreeDeliveries = c.a(c.b(source, R.id.tvFreeDeliveries, "field 'tvFreeDeliveries'"), R.id.tvFreeDeliveries, "field 'tvFreeDeliveries'", TextView.class);
    target.rvSubscriptionBenifits = c.a(c.b(source, R.id.rvSubscriptionBenifits, "field 'rvSubscriptionBenifits'"), R.id.rvSubscriptionBenifits, "field 'rvSubscriptionBenifits'", RecyclerView.class);
    // The field mRecyclerView is bound to the faqRecyclerView id, so the layout id and field name
    // differ.
    target.mRecyclerView = c.a(c.b(source, R.id.faqRecyclerView, "field 'mRecyclerView'"), R.id.faqRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCongrats = c.a(c.b(source, R.id.tvCongrats, "field 'tvCongrats'"), R.id.tvCongrats, "field 'tvCongrats'", TextView.class);
    target.tvStartShopping = c.a(c.b(source, R.id.tvStartShopping, "field 'tvStartShopping'"), R.id.tvStartShopping, "field 'tvStartShopping'", TextView.class);
    target.grpSucessLayout = c.a(c.b(source, R.id.grpSucessLayout, "field 'grpSucessLayout'"), R.id.grpSucessLayout, "field 'grpSucessLayout'", Group.class);
    // btnCancel is only looked up for its click listener and is not stored on the activity.
    view = c.b(source, R.id.btnCancel, "method 'cancelMembership'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View p0) {
        target.cancelMembership();
      }
    });
  }
}
