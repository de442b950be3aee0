/*
 * Binds NotificationActivity's toolbar, title, list, empty-state text, refresh layout and shimmer,
 * after the base binding has run. Each view is looked up by id in the source view and cast to its
 * field's type. A missing id or a view of the wrong type makes the constructor throw, so the
 * activity's layout must contain all six ids.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.selbevan.mart.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class NotificationActivity_ViewBinding extends BaseActivity_ViewBinding {
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    super(target, source);

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.castView(Utils.findRequiredView(source, R.id.titleToolbar, "field 'titleToolbar'"), R.id.titleToolbar, "field 'titleToolbar'", TextView.class);
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The layout id tvNothing fills the field tvNoNotification, so renaming either one means
    // changing this lookup to match.
    target.tvNoNotification = Utils.castView(Utils.findRequiredView(source, R.id.tvNothing, "field 'tvNoNotification'"), R.id.tvNothing, "field 'tvNoNotification'", TextView.class);
    target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'"), R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mShimmerFrameLayout = Utils.castView(Utils.findRequiredView(source, R.id.mShimmerFrameLayout, "field 'mShimmerFrameLayout'"), R.id.mShimmerFrameLayout, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
  }
}
