/*
 * Fills the TopBrands screen's toolbar, title, shimmer placeholder and brand list fields from the
 * inflated view by resource id, once the base binding has filled the fields it handles.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selbevan.mart.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class TopBrands_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Each lookup is required: ButterKnife's helpers throw if the id is missing from the view or
     * the view is not of the expected class, so a layout change fails when the screen opens rather
     * than later.
     */
    public TopBrands_ViewBinding(TopBrands target, View view) {
        super(target, view);
        target.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.app_bar, "field 'toolbar'"), R.id.app_bar, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.castView(Utils.findRequiredView(view, R.id.tv_title, "field 'titleToolbar'"), R.id.tv_title, "field 'titleToolbar'", TextView.class);
        target.mShimmerFrameLayout = Utils.castView(Utils.findRequiredView(view, R.id.mShimmerFrameLayout, "field 'mShimmerFrameLayout'"), R.id.mShimmerFrameLayout, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
        target.topBrandsRecylerView = Utils.castView(Utils.findRequiredView(view, R.id.rv_top_brands, "field 'topBrandsRecylerView'"), R.id.rv_top_brands, "field 'topBrandsRecylerView'", RecyclerView.class);
    }
}
