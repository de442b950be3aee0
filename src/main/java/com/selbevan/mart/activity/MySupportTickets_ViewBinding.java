/*
 * Binds the support-tickets screen's views to the fields of a MySupportTickets target, after the
 * base binding has run. Each view is looked up by id in the source view and cast to the field's
 * type. A required lookup that finds no view, or finds a view of another type, makes the
 * constructor throw, so the layout must carry all ten ids used here. The start-shopping button
 * also gets a click listener that forwards taps to the target's startShopping method.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevan.mart.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

public class MySupportTickets_ViewBinding extends BaseActivity_ViewBinding {
  public MySupportTickets_ViewBinding(MySupportTickets target, View source) {
    // The base class binds its own fields first, and the fields below are set on the same target
    // afterwards.
    super(target, source);

    target.mShimmerFrameLayout = Utils.castView(Utils.findRequiredView(source, R.id.mShimmerFrameLayout, "field 'mShimmerFrameLayout'"), R.id.mShimmerFrameLayout, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.castView(Utils.findRequiredView(source, R.id.titleToolbar, "field 'titleToolbar'"), R.id.titleToolbar, "field 'titleToolbar'", TextView.class);
    target.tvNothing = Utils.castView(Utils.findRequiredView(source, R.id.tvNothing, "field 'tvNothing'"), R.id.tvNothing, "field 'tvNothing'", TextView.class);
    target.tvLblLogin = Utils.castView(Utils.findRequiredView(source, R.id.tvLblLogin, "field 'tvLblLogin'"), R.id.tvLblLogin, "field 'tvLblLogin'", TextView.class);
    target.logoutViewGroup = Utils.castView(Utils.findRequiredView(source, R.id.logoutViewGroup, "field 'logoutViewGroup'"), R.id.logoutViewGroup, "field 'logoutViewGroup'", Group.class);
    // One lookup serves both the field and the click listener, and its description names both, so
    // an error for a missing view mentions both uses.
    View view = Utils.findRequiredView(source, R.id.buttonStartShopping, "field 'buttonStartShopping' and method 'startShopping'");
    target.buttonStartShopping = Utils.castView(view, R.id.buttonStartShopping, "field 'buttonStartShopping'", Button.class);
    // The debouncing listener drops taps that arrive while an earlier tap is still being handled,
    // so a quick double tap does not call startShopping twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startShopping(v);
      }
    });
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'"), R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The layout id is app_bar_layout while the field is appBarLayout, so renaming one does not
    // rename the other.
    target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'"), R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }
}
