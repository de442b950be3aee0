/*
 * Fills a FeedbackListAdapter.ViewHolder. The constructor finds the required tvTitle view, cast to
 * TextView, and the required checkbox view, cast to CheckBox, in source and stores both on the
 * holder. unbind does nothing.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selbevan.mart.R;

import butterknife.internal.Utils;

public class FeedbackListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FeedbackListAdapter$ViewHolder_ViewBinding(FeedbackListAdapter.ViewHolder target,
      View source) {
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, com.selbevan.mart.R.id.tvTitle, "field 'tvTitle'"), com.selbevan.mart.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.checkBox = Utils.castView(Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox'"), R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
  }
}
