/*
 * Binds FavouriteListViewAllActivity's list, toolbar, title and two buttons from a root view, and
 * connects each button's click to its action method.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class FavouriteListViewAllActivity_ViewBinding extends BaseActivity_ViewBinding {
    public FavouriteListViewAllActivity_ViewBinding(final FavouriteListViewAllActivity activity, View source) {
        super(activity, source);

        activity.SingleListShowRV = Utils.castView(Utils.findRequiredView(source, R.id.single_list_recycler_view, "field 'SingleListShowRV'"),
                R.id.single_list_recycler_view, "field 'SingleListShowRV'", RecyclerView.class);
        activity.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.titleToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'titleToolbar'"),
                R.id.tv_title, "field 'titleToolbar'", TextView.class);

        // One looked-up view serves as both the field and the click source, so this id must exist
        // in the layout for both to work.
        View viewS = Utils.findRequiredView(source, R.id.btnReorder, "field 'btnReorder' and method 'actionReorder'");
        activity.btnReorder = Utils.castView(viewS, R.id.btnReorder, "field 'btnReorder'", Button.class);
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a fast double tap runs actionReorder once.
        viewS.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.actionReorder(v);
            }
        });

        viewS = Utils.findRequiredView(source, R.id.btnAddToCart, "field 'btnAddToCart' and method 'actionAddToCart'");
        activity.btnAddToCart = Utils.castView(viewS, R.id.btnAddToCart, "field 'btnAddToCart'", Button.class);
        // This listener is debounced in the same way, so a fast double tap does not add the whole
        // list to the cart twice.
        viewS.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.actionAddToCart(v);
            }
        });
    }
}
