/*
 * Binds CustomerComplaintFragment's views in the form ButterKnife generates. Each @BindView field
 * is found by id in the inflated view and cast to its declared class, and a missing or mistyped
 * view raises an exception that names the field. The crossFragment view's click is routed to
 * clossFragment.
 */
package com.selbevan.mart.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.selbevan.mart.R;
import com.selbevan.mart.viewPager.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomerComplaintFragment_ViewBinding implements Unbinder {

    /**
     * Constructed by ButterKnife.bind(this, rootView) in the fragment's onCreateView, after the
     * layout is inflated.
     */
    public CustomerComplaintFragment_ViewBinding(CustomerComplaintFragment target, View source) {
        target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'"), R.id.mViewPager, "field 'mViewPager'", NonSwipeableViewPager.class);
        target.mTabLayout = Utils.castView(Utils.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'"), R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.progressBarApi = Utils.castView(Utils.findRequiredView(source, R.id.progressBarApi, "field 'progressBarApi'"), R.id.progressBarApi, "field 'progressBarApi'", ProgressBar.class);
        target.mainConstraintLayout = Utils.castView(Utils.findRequiredView(source, R.id.mainConstraintLayout, "field 'mainConstraintLayout'"), R.id.mainConstraintLayout, "field 'mainConstraintLayout'", ConstraintLayout.class);
        // DebouncingOnClickListener ignores clicks that arrive before a previous debounced click
        // has been handled, so a quick double tap on the cross calls clossFragment once.
        Utils.findRequiredView(source, R.id.crossFragment, "method 'clossFragment'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clossFragment();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
