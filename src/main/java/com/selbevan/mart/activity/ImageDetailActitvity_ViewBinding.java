package com.selbevan.mart.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import o.b.b;
import o.b.c;

/**
 * Binds the pager, its dot indicator and the close icon, whose click closes the screen through the
 * activity's back handling.
 */
public class ImageDetailActitvity_ViewBinding extends BaseActivity_ViewBinding {
  public ImageDetailActitvity_ViewBinding(ImageDetailActitvity activity, View source) {
    super(activity, source);
    activity.mPager = c.a(c.b(source, 2131363107, "field 'mPager'"), 2131363107, "field 'mPager'", ViewPager.class);
    activity.mDotsIndicator = c.a(c.b(source, 2131362332, "field 'mDotsIndicator'"), 2131362332, "field 'mDotsIndicator'", WormDotsIndicator.class);
    // The close icon is looked up once and used both for the field and for its click listener.
    View view = c.b(source, 2131362770, "field 'ivClose' and method 'closeActivity'");
    activity.ivClose = c.a(view, 2131362770, "field 'ivClose'", ImageView.class);
    view.setOnClickListener(new b() {
          @Override
          public void a(View v) {
            activity.closeActivity();
          }
        });
  }
}
