/*
 * Assigns each bound view field of SubscriptionMainPage from the inflated layout by id, after the
 * base binding has run through super. findRequiredView fails with the given field description when
 * an id is missing from the layout, and castView checks that the found view has the declared type.
 * The field set matches the @BindView annotations in SubscriptionMainPage, so adding or renaming
 * one requires the same change here.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevan.mart.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import butterknife.internal.Utils;

public class SubscriptionMainPage_ViewBinding extends BaseActivity_ViewBinding {
    public SubscriptionMainPage_ViewBinding(SubscriptionMainPage target, View source) {
        // BaseActivity_ViewBinding binds whatever the base class declares before this class's own
        // fields are set.
        super(target, source);

        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.castView(Utils.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'"), R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        target.rvSubscriptionPlan = Utils.castView(Utils.findRequiredView(source, R.id.rv_subscription_plan, "field 'rvSubscriptionPlan'"), R.id.rv_subscription_plan, "field 'rvSubscriptionPlan'", RecyclerView.class);
        target.rvSubscriptionBenifits = Utils.castView(Utils.findRequiredView(source, R.id.rv_subscription_benifits, "field 'rvSubscriptionBenifits'"), R.id.rv_subscription_benifits, "field 'rvSubscriptionBenifits'", RecyclerView.class);
        target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.faq_recycler_view, "field 'mRecyclerView'"), R.id.faq_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mShimmerPlan = Utils.castView(Utils.findRequiredView(source, R.id.shimmer_subscriptionplan, "field 'mShimmerPlan'"), R.id.shimmer_subscriptionplan, "field 'mShimmerPlan'", ShimmerFrameLayout.class);
        target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }
}
