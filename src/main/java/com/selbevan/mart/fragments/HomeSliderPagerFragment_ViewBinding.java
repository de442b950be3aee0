/*
 * Binds HomeSliderPagerFragment's slider image and placeholder, and sends clicks on the slider
 * image to actionSliderClick along with the clicked view. findRequiredView throws if either id is
 * missing from source.
 */
package com.selbevan.mart.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class HomeSliderPagerFragment_ViewBinding implements Unbinder {
  public HomeSliderPagerFragment_ViewBinding(final HomeSliderPagerFragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.iv_slider, "field 'ivSlider' and method 'actionSliderClick'");
    target.ivSlider = Utils.castView(view, R.id.iv_slider, "field 'ivSlider'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through to match actionSliderClick's View parameter.
        target.actionSliderClick(p0);
      }
    });
    target.ivPlaceHolder = Utils.castView(Utils.findRequiredView(source, R.id.iv_place_holder, "field 'ivPlaceHolder'"), R.id.iv_place_holder, "field 'ivPlaceHolder'", ImageView.class);
  }

  @Override
  public void unbind() {
    // This binding keeps no references to release.
  }
}
