/*
 * Binds ProductListActivity's tab strip, pager, toolbar and toolbar title to its fields after the
 * parent binding has run. Each view is required, so a missing id or a wrong view type ends the
 * binding with an exception.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.selbevan.mart.R;

import butterknife.internal.Utils;

public class ProductListActivity_ViewBinding extends BaseActivity_ViewBinding {

  /**
   * Runs on the UI thread because it reads views from the source hierarchy; the ids match the
   * BindView annotations on the activity's fields.
   */
  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target, View source) {
    super(target,source);
    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.castView(Utils.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'", ViewPager.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toobar, "field 'toolbar'"), R.id.toobar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toobar_title, "field 'titleToolbar'"), R.id.toobar_title, "field 'titleToolbar'", TextView.class);

  }
}
