/*
 * Finds the title text and the checkbox of a date row by id and assigns them to a
 * DateSelectionListAdapter.ViewHolder, whose constructor then attaches click listeners to them.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class DateSelectionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DateSelectionListAdapter$ViewHolder_ViewBinding(DateSelectionListAdapter.ViewHolder target,
      View source) {
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, com.selbevan.mart.R.id.tvTitle, "field 'tvTitle'"), com.selbevan.mart.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Both the checkbox id and the title id come from the app's own R.
    target.checkBox = Utils.castView(Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox'"), R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  /**
   * unbind leaves both fields set.
   */
  @Override
  public void unbind() {
  }
}
