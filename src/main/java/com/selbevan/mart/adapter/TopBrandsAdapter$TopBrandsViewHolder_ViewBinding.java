/*
 * Binds the name label and the image of one brand row to a TopBrandsAdapter.TopBrandsViewHolder.
 * Both lookups are required, so a missing id or a wrong view type makes the constructor fail, and
 * unbind releases nothing.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TopBrandsAdapter$TopBrandsViewHolder_ViewBinding implements Unbinder {
    public TopBrandsAdapter$TopBrandsViewHolder_ViewBinding(TopBrandsAdapter.TopBrandsViewHolder topBrandsViewHolder, View view) {
        topBrandsViewHolder.textViewName = (TextView) Utils.castView(Utils.findRequiredView(view, 2131363536, "field 'textViewName'"), 2131363536, "field 'textViewName'", TextView.class);
        topBrandsViewHolder.image = (ImageView) Utils.castView(Utils.findRequiredView(view, 2131362765, "field 'image'"), 2131362765, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
