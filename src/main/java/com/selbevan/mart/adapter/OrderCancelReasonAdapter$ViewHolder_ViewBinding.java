/*
 * Binds the title text and check box of OrderCancelReasonAdapter.ViewHolder under the row root,
 * casting each to its widget type; a missing or mistyped view throws an error naming the field.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class OrderCancelReasonAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OrderCancelReasonAdapter$ViewHolder_ViewBinding(OrderCancelReasonAdapter.ViewHolder target,
      View source) {
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, 2131363796, "field 'tvTitle'"), 2131363796, "field 'tvTitle'", TextView.class);
    target.checkBox = Utils.castView(Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox'"), R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
  }
}
