/*
 * Binds FavouriteListAcitivty's five view fields from a root view by id after the superclass
 * binding. It fails at bind time if any id is missing or belongs to a view of another type.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class FavouriteListAcitivty_ViewBinding extends BaseActivity_ViewBinding {
    public FavouriteListAcitivty_ViewBinding(FavouriteListAcitivty target, View source) {
        super(target, source);

        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler_view_favourite, "field 'recyclerView'"), R.id.recycler_view_favourite, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'titleToolbar'"), R.id.tv_title, "field 'titleToolbar'", TextView.class);
        // tv_nothing and ivEmptyHeart are both required, because showEmptyState always changes the
        // two views together.
        target.textViewNothing = Utils.castView(Utils.findRequiredView(source, R.id.tv_nothing, "field 'textViewNothing'"), R.id.tv_nothing, "field 'textViewNothing'", TextView.class);
        target.ivEmptyHeart = Utils.castView(Utils.findRequiredView(source, R.id.ivEmptyHeart, "field 'ivEmptyHeart'"), R.id.ivEmptyHeart, "field 'ivEmptyHeart'", ImageView.class);
    }
}
