/*
 * Attaches the four views of a favourite-list row to its holder by id: the title label, the nested
 * recycler for the list's products, the view-all label and the delete icon. Lookups throw on a
 * missing id, and casts throw when a view is not the declared type, so the row layout must contain
 * all four.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.selbevan.mart.R;

import butterknife.internal.Utils;

public class ShowFavouriteListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShowFavouriteListAdapter$ViewHolder_ViewBinding(
      ShowFavouriteListAdapter.ViewHolder target, View source) {
    target.favouriteListeName = Utils.castView(Utils.findRequiredView(source, R.id.favourite_list_name, "field 'favouriteListeName'"), R.id.favourite_list_name, "field 'favouriteListeName'", AppCompatTextView.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rv_deals, "field 'recyclerView'"), R.id.rv_deals, "field 'recyclerView'", RecyclerView.class);
    target.tvLblDealViewAll = Utils.castView(Utils.findRequiredView(source, R.id.tv_lbl_deal_view_all, "field 'tvLblDealViewAll'"), R.id.tv_lbl_deal_view_all, "field 'tvLblDealViewAll'", AppCompatTextView.class);
    target.ivDeleteList = Utils.castView(Utils.findRequiredView(source, R.id.iv_delete_list, "field 'ivDeleteList'"), R.id.iv_delete_list, "field 'ivDeleteList'", ImageView.class);
  }

  @Override
  public void unbind() {
    // bound views are not released
  }
}
