/*
 * Fills ProductListFragment's four view fields from the inflated layout. Each view is looked up by
 * id as a required view and cast to the field's type, with the field name supplied for the error
 * raised if the view is absent or of another type. unbind does nothing, so the fragment keeps its
 * view references.
 */
package com.selbevan.mart.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class ProductListFragment_ViewBinding implements Unbinder {
  public ProductListFragment_ViewBinding(ProductListFragment target, View source) {
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.textViewNothing = Utils.castView(Utils.findRequiredView(source, R.id.nothing, "field 'textViewNothing'"), R.id.nothing, "field 'textViewNothing'", TextView.class);
    target.mShimmerFrameLayout = Utils.castView(Utils.findRequiredView(source, R.id.shimmer_frame_layout, "field 'mShimmerFrameLayout'"), R.id.shimmer_frame_layout, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  /**
   * Nothing is released or cleared here.
   */
  @Override
  public void unbind() {
  }
}
