/*
 * Assigns SelectCity's three view fields by looking up each id under the given root view and
 * casting the result to the field's type; the base constructor binds the inherited fields first.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selbevan.mart.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class SelectCity_ViewBinding extends BaseActivity_ViewBinding {

    public SelectCity_ViewBinding(SelectCity selectCity, View view) {
        super(selectCity, view);
        // findRequiredView throws if the id is absent and castView throws if the view has another
        // class; the quoted field name is what appears in those error messages.
        selectCity.recyclerViewMultipleCity = Utils.castView(Utils.findRequiredView(view, R.id.recyclerViewMultipleCity, "field 'recyclerViewMultipleCity'"), R.id.recyclerViewMultipleCity, "field 'recyclerViewMultipleCity'", RecyclerView.class);
        selectCity.mShimmerFrameLayout = Utils.castView(Utils.findRequiredView(view, R.id.mShimmerFrameLayout, "field 'mShimmerFrameLayout'"), R.id.mShimmerFrameLayout, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
        selectCity.progressBar = Utils.castView(Utils.findRequiredView(view, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }
}
