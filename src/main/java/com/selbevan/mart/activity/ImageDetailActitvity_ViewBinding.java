/*
 * Binds the image pager, its dots indicator and the close icon into ImageDetailActitvity after the
 * base binding runs. A tap on the close icon is routed to closeActivity. Each lookup is required
 * and throws IllegalStateException if the view is missing or has the wrong type.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImageDetailActitvity_ViewBinding extends BaseActivity_ViewBinding {
  public ImageDetailActitvity_ViewBinding(ImageDetailActitvity activity, View source) {
    super(activity, source);
    activity.mPager = Utils.castView(Utils.findRequiredView(source, 2131363107, "field 'mPager'"), 2131363107, "field 'mPager'", ViewPager.class);
    activity.mDotsIndicator = Utils.castView(Utils.findRequiredView(source, 2131362332, "field 'mDotsIndicator'"), 2131362332, "field 'mDotsIndicator'", WormDotsIndicator.class);
    // One lookup serves both the ivClose field and its click handler, and its description names
    // both.
    View view = Utils.findRequiredView(source, 2131362770, "field 'ivClose' and method 'closeActivity'");
    activity.ivClose = Utils.castView(view, 2131362770, "field 'ivClose'", ImageView.class);
    // The debouncing listener ignores repeated taps until the first is handled, so onBackPressed
    // does not run twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            activity.closeActivity();
          }
        });
  }
}
