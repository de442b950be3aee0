/*
 * Binds the ChangeLocationActivity layout for ButterKnife. The constructor looks up each required
 * view by id in source, casts it into the activity's public fields, and attaches debounced click
 * listeners that call the activity's handler methods. A missing required view makes binding fail
 * instead of leaving a field null.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class ChangeLocationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The base class binds its own views first, before this class binds the activity's.
   */
  public ChangeLocationActivity_ViewBinding(final ChangeLocationActivity target, View source) {
    super(target, source);

    View view;
    target.tvLocation = Utils.castView(Utils.findRequiredView(source, 2131363709, "field 'tvLocation'"), 2131363709, "field 'tvLocation'", TextView.class);
    // One lookup serves both as the ivCurrentLocation field and as the view that receives the
    // current-location click listener.
    view = Utils.findRequiredView(source, 2131362773, "field 'ivCurrentLocation' and method 'actionUseCurrentLocation'");
    target.ivCurrentLocation = Utils.castView(view, 2131362773, "field 'ivCurrentLocation'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionUseCurrentLocation();
      }
    });
    target.mapGroup = Utils.castView(Utils.findRequiredView(source, 2131362942, "field 'mapGroup'"), 2131362942, "field 'mapGroup'", Group.class);
    target.searchGroup = Utils.castView(Utils.findRequiredView(source, 2131363295, "field 'searchGroup'"), 2131363295, "field 'searchGroup'", Group.class);
    target.locationNotFoundGroup = Utils.castView(Utils.findRequiredView(source, 2131362910, "field 'locationNotFoundGroup'"), 2131362910, "field 'locationNotFoundGroup'", Group.class);
    target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // This view is only clicked, never stored, so it gets a listener and no field.
    view = Utils.findRequiredView(source, 2131362058, "method 'onProceed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProceed();
      }
    });
    view = Utils.findRequiredView(source, 2131362069, "method 'actionTryAnotherLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionTryAnotherLocation();
      }
    });
    view = Utils.findRequiredView(source, 2131362406, "method 'onLocationSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through to onLocationSearch.
        target.onLocationSearch(p0);
      }
    });
  }
}
