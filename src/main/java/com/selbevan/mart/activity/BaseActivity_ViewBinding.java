/*
 * Binds BaseActivity's top info bar views from a given root view. The cart and category bindings
 * extend this class and call its constructor first, so their targets get these two fields too.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class BaseActivity_ViewBinding implements Unbinder {
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    // Uses findViewById rather than findRequiredView, so a layout without these ids leaves the
    // fields null instead of failing.
    target.tvTopInfo = Utils.castView(source.findViewById(R.id.tv_top_info), R.id.tv_top_info, "field 'tvTopInfo'", TextView.class);
    target.ivTopInfoBarShine = Utils.castView(source.findViewById(R.id.iv_top_info_shine), R.id.iv_top_info_shine, "field 'ivTopInfoBarShine'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Nothing is held to release
  }
}
