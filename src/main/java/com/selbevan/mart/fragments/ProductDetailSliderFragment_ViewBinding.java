/*
 * Binds ProductDetailSliderFragment's two ImageViews by ID and makes a tap on ivProduct call
 * onImageClick through a debounced listener. The product image is looked up once and serves as
 * both field and click target. The video icon is only bound, so taps on it are not handled here.
 */
package com.selbevan.mart.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProductDetailSliderFragment_ViewBinding implements Unbinder {
  public ProductDetailSliderFragment_ViewBinding(final ProductDetailSliderFragment target,
      View source) {
    View view;
    view = Utils.findRequiredView(source, 2131362802, "field 'ivProduct' and method 'onImageClick'");
    target.ivProduct = Utils.castView(view, 2131362802, "field 'ivProduct'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageClick();
      }
    });
    target.ivVideoIcon = Utils.castView(Utils.findRequiredView(source, 2131362800, "field 'ivVideoIcon'"), 2131362800, "field 'ivVideoIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
