/*
 * Binds the single text view of a search-history row to its holder by id. The lookup throws if the
 * row has no TextView under text_view_name_count.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selbevan.mart.R;

import butterknife.internal.Utils;

public class SearchHistoryAdapter$searchHistoryViewHolder_ViewBinding implements Unbinder {
  public SearchHistoryAdapter$searchHistoryViewHolder_ViewBinding(
      SearchHistoryAdapter.searchHistoryViewHolder target, View source) {
    target.textViewNameCount = Utils.castView(Utils.findRequiredView(source, R.id.text_view_name_count, "field 'textViewNameCount'"), R.id.text_view_name_count, "field 'textViewNameCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // bound views are not released
  }
}
