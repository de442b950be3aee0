/*
 * Fills an ImageViewAdapter.ViewHolder. The constructor finds the required imageView view in
 * source, casts it to ImageView and stores it on the holder. unbind does nothing.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.selbevan.mart.R;

import butterknife.internal.Utils;

public class ImageViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ImageViewAdapter$ViewHolder_ViewBinding(ImageViewAdapter.ViewHolder target, View source) {
    target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
