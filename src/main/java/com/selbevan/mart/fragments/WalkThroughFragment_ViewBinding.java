/*
 * Finds the walkthrough step's text view and image view in a root view by resource id and assigns
 * them to the fragment's fields.
 */
package com.selbevan.mart.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class WalkThroughFragment_ViewBinding implements Unbinder {
  /**
   * Throws if either id is absent from source or its view is not of the class it is cast to, so
   * the layout must hold both.
   */
  public WalkThroughFragment_ViewBinding(WalkThroughFragment target, View source) {
    target.tvLblWalkThroughStep = Utils.castView(Utils.findRequiredView(source, R.id.tvLblWalkThroughStep, "field 'tvLblWalkThroughStep'"), R.id.tvLblWalkThroughStep, "field 'tvLblWalkThroughStep'", TextView.class);
    target.ivWalkThroughStep = Utils.castView(Utils.findRequiredView(source, R.id.ivWalkThroughStep, "field 'ivWalkThroughStep'"), R.id.ivWalkThroughStep, "field 'ivWalkThroughStep'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
