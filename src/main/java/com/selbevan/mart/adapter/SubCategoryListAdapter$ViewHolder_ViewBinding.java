/*
 * Fills the four view fields of a SubCategoryListAdapter.ViewHolder by finding each required child
 * of the row view by id, casting the image and name views to their widget types while the two
 * dividers stay plain views. unbind is empty, so the fields keep their references afterward.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class SubCategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SubCategoryListAdapter$ViewHolder_ViewBinding(SubCategoryListAdapter.ViewHolder viewHolder, View view) {
        viewHolder.ivCategory = Utils.castView(Utils.findRequiredView(view, R.id.iv_category, "field 'ivCategory'"), R.id.iv_category, "field 'ivCategory'", ImageView.class);
        viewHolder.tvCategoryName = Utils.castView(Utils.findRequiredView(view, R.id.tv_category_name, "field 'tvCategoryName'"), R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
        viewHolder.rightDivider = Utils.findRequiredView(view, R.id.right_divider, "field 'rightDivider'");
        viewHolder.bottomDivider = Utils.findRequiredView(view, R.id.bottom_divider, "field 'bottomDivider'");
    }

    @Override
    public void unbind() {
    }
}
