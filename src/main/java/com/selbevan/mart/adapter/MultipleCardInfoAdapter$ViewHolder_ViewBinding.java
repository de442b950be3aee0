/*
 * Fills the five view fields of a MultipleCardInfoAdapter.ViewHolder by finding each view under
 * the row's root and casting it to the field's widget type. ButterKnife.bind(this, view) in the
 * holder's constructor reaches this class by its name, and a missing or mistyped view throws an
 * error that names the field.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MultipleCardInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MultipleCardInfoAdapter$ViewHolder_ViewBinding(MultipleCardInfoAdapter.ViewHolder target,
      View source) {
    target.mCardBrandImage = Utils.castView(Utils.findRequiredView(source, 2131362088, "field 'mCardBrandImage'"), 2131362088, "field 'mCardBrandImage'", ImageView.class);
    target.mCardNumber = Utils.castView(Utils.findRequiredView(source, 2131362100, "field 'mCardNumber'"), 2131362100, "field 'mCardNumber'", TextView.class);
    target.mCardName = Utils.castView(Utils.findRequiredView(source, 2131362098, "field 'mCardName'"), 2131362098, "field 'mCardName'", TextView.class);
    // mLineView is declared as a plain View, so no cast is needed.
    target.mLineView = Utils.findRequiredView(source, 2131362858, "field 'mLineView'");
    target.mDeleteCardInf = Utils.castView(Utils.findRequiredView(source, 2131362286, "field 'mDeleteCardInf'"), 2131362286, "field 'mDeleteCardInf'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
