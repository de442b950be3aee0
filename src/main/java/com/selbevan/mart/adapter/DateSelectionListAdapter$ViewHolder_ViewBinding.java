package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.intercom.composer.R;

/**
 * Binds a row's title and checkbox views by id.
 */
public class DateSelectionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DateSelectionListAdapter$ViewHolder_ViewBinding(DateSelectionListAdapter.ViewHolder target,
      View source) {
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, com.selbevan.mart.R.id.tvTitle, "field 'tvTitle'"), com.selbevan.mart.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The checkbox id comes from com.intercom.composer.R, while the title uses the app's own R.
    target.checkBox = Utils.castView(Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox'"), R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }
}
