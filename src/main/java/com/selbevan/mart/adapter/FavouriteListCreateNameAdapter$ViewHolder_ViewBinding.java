/*
 * Fills a FavouriteListCreateNameAdapter.ViewHolder. The constructor finds the required list_name
 * and list_type views in source, casts each to AppCompatTextView and stores them in mListName and
 * mListType. unbind does nothing, so both references stay set.
 */
package com.selbevan.mart.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.selbevan.mart.R;

import butterknife.internal.Utils;

public class FavouriteListCreateNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FavouriteListCreateNameAdapter$ViewHolder_ViewBinding(
      FavouriteListCreateNameAdapter.ViewHolder target, View source) {
    target.mListName = Utils.castView(Utils.findRequiredView(source, R.id.list_name, "field 'mListName'"), R.id.list_name, "field 'mListName'", AppCompatTextView.class);
    target.mListType = Utils.castView(Utils.findRequiredView(source, R.id.list_type, "field 'mListType'"), R.id.list_type, "field 'mListType'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
  }
}
