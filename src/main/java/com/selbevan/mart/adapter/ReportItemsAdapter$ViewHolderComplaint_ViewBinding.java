/*
 * Attaches the seven views of a complaint row to a ViewHolderComplaint through ButterKnife lookups
 * by id. Each lookup throws when its id is absent from the row, and each cast throws when the view
 * has another type. The row layout must therefore hold every one of these ids.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.selbevan.mart.R;

import butterknife.internal.Utils;

public class ReportItemsAdapter$ViewHolderComplaint_ViewBinding implements Unbinder {
  public ReportItemsAdapter$ViewHolderComplaint_ViewBinding(
      ReportItemsAdapter.ViewHolderComplaint target, View source) {
    target.tvItemName = Utils.castView(Utils.findRequiredView(source, R.id.tv_item_name, "field 'tvItemName'"), R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvUnit = Utils.castView(Utils.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'"), R.id.tv_unit, "field 'tvUnit'", TextView.class);
    // The upload label is looked up under the tv_upload id, although the field is spelled
    // tvUplpoadPhoto.
    target.tvUplpoadPhoto = Utils.castView(Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUplpoadPhoto'"), R.id.tv_upload, "field 'tvUplpoadPhoto'", TextView.class);
    target.checkBox = Utils.castView(Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox'"), R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.img_photo, "field 'imageView'"), R.id.img_photo, "field 'imageView'", ImageView.class);
    target.imageLayout = Utils.castView(Utils.findRequiredView(source, R.id.img_photo_layout, "field 'imageLayout'"), R.id.img_photo_layout, "field 'imageLayout'", ConstraintLayout.class);
    // No cast is done here because the field is a plain View, so any view type with this id is
    // accepted.
    target.crossImage = Utils.findRequiredView(source, R.id.img_cross, "field 'crossImage'");
  }

  @Override
  public void unbind() {
    // bound views are not released
  }
}
