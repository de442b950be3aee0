/*
 * Binds CategoryActivity's toolbar and title after the base binding has set the top info bar
 * fields. Both views are required, so a layout missing either id fails at bind time.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class CategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  public CategoryActivity_ViewBinding(CategoryActivity target, View source) {
    super(target, source);

    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleToolbar = Utils.castView(Utils.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'"), R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
  }
}
