package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.selbevan.mart.R;

import o.b.c;

public class ReportItemsAdapter$ViewHolderComplaint_ViewBinding implements Unbinder {
  public ReportItemsAdapter$ViewHolderComplaint_ViewBinding(
      ReportItemsAdapter.ViewHolderComplaint target, View source) {
    // Every field except crossImage is cast to its declared widget type.
    target.tvItemName = c.a(c.b(source, R.id.tv_item_name, "field 'tvItemName'"), R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvUnit = c.a(c.b(source, R.id.tv_unit, "field 'tvUnit'"), R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvUplpoadPhoto = c.a(c.b(source, R.id.tv_upload, "field 'tvUplpoadPhoto'"), R.id.tv_upload, "field 'tvUplpoadPhoto'", TextView.class);
    // The checkbox id comes from another library's resource class, so the item layout must use
    // that id.
    target.checkBox = c.a(c.b(source, com.intercom.composer.R.id.checkbox, "field 'checkBox'"), com.intercom.composer.R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.imageView = c.a(c.b(source, R.id.img_photo, "field 'imageView'"), R.id.img_photo, "field 'imageView'", ImageView.class);
    target.imageLayout = c.a(c.b(source, R.id.img_photo_layout, "field 'imageLayout'"), R.id.img_photo_layout, "field 'imageLayout'", ConstraintLayout.class);
    // Kept as a plain View, so no cast is made.
    target.crossImage = c.b(source, R.id.img_cross, "field 'crossImage'");
  }

  @Override
  public void unbind() {
    // bound views are not released
  }
}
