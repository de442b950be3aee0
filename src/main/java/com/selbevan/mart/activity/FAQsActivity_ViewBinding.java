/*
 * Binds FAQsActivity's view fields from a root view after the superclass binding has run, looking
 * up each view by id and casting it to the field's type.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class FAQsActivity_ViewBinding extends BaseActivity_ViewBinding {
    public FAQsActivity_ViewBinding(FAQsActivity target, View source) {
        super(target, source);

        // findRequiredView throws if the id is missing from source, and castView throws if the
        // view is of another type. A layout that drops or changes the type of any of these ids
        // therefore fails here at bind time, instead of leaving a null field to fail later.
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'titleToolbar'"),
                R.id.tv_title, "field 'titleToolbar'", TextView.class);

        target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"),
                R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"),
                R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.tvNothing = Utils.castView(Utils.findRequiredView(source, R.id.tv_nothing, "field 'tvNothing'"),
                R.id.tv_nothing, "field 'tvNothing'", TextView.class);
        target.tvVersion = Utils.castView(Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"),
                R.id.tv_version, "field 'tvVersion'", TextView.class);
        // The quoted field names only label the error message; the binding itself comes from the
        // id and the target field.
        target.mSwipeRefreshLayout = Utils.castView(
                Utils.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"),
                R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }
}
