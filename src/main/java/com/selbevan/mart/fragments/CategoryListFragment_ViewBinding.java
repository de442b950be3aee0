package com.selbevan.mart.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the required RecyclerView of CategoryListFragment; a layout without that id fails when
 * binding.
 */
public class CategoryListFragment_ViewBinding implements Unbinder {
    public CategoryListFragment_ViewBinding(CategoryListFragment categoryListFragment, View view) {
        categoryListFragment.recyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(view, 2131363200, "field 'recyclerView'"), 2131363200, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
