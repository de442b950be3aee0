/*
 * Fills a CategoryListAdapter.ViewHolder's image, name, description, sub-category list, card and
 * arrow fields from the row view by id, so the holder's click handling and bindData can use them.
 * Each lookup fails at bind time, naming the field, if the row layout lacks the id or holds
 * another view type.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class CategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Runs when the ViewHolder constructor calls ButterKnife.bind, before it configures
   * mRecyclerViewSubCategory.
   */
  public CategoryListAdapter$ViewHolder_ViewBinding(CategoryListAdapter.ViewHolder target,
      View source) {
    target.ivCategory = Utils.castView(Utils.findRequiredView(source, R.id.iv_category, "field 'ivCategory'"), R.id.iv_category, "field 'ivCategory'", ImageView.class);
    target.tvCategoryName = Utils.castView(Utils.findRequiredView(source, R.id.tv_category_name, "field 'tvCategoryName'"), R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    target.tvCategoryDesc = Utils.castView(Utils.findRequiredView(source, R.id.tv_category_desc, "field 'tvCategoryDesc'"), R.id.tv_category_desc, "field 'tvCategoryDesc'", TextView.class);
    target.mRecyclerViewSubCategory = Utils.castView(Utils.findRequiredView(source, R.id.rv_sub_category_item, "field 'mRecyclerViewSubCategory'"), R.id.rv_sub_category_item, "field 'mRecyclerViewSubCategory'", RecyclerView.class);
    target.subCategoryCardView = Utils.castView(Utils.findRequiredView(source, R.id.sub_category_card_view, "field 'subCategoryCardView'"), R.id.sub_category_card_view, "field 'subCategoryCardView'", CardView.class);
    target.ivArrowDown = Utils.castView(Utils.findRequiredView(source, R.id.iv_arrow_down, "field 'ivArrowDown'"), R.id.iv_arrow_down, "field 'ivArrowDown'", ImageView.class);
  }

  /**
   * Nothing is cleared here; the holder keeps its view references for as long as it lives.
   */
  @Override
  public void unbind() {
  }
}
