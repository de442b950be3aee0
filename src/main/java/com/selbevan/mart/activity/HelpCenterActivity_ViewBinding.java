/*
 * Binds the help-center screen's views from the source view into the activity's public fields,
 * casting each one to the widget type its field expects. The base binding runs first, so the
 * parent class's fields are filled before these. Every lookup is required: if a view is missing or
 * has another type, ButterKnife's Utils throws an IllegalStateException whose message quotes the
 * field description string, and binding stops at that field.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import com.selbevan.mart.R;

import butterknife.internal.Utils;

public class HelpCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
  public HelpCenterActivity_ViewBinding(HelpCenterActivity activity, View source) {
    super(activity, source);
    // The toolbar is found by a numeric id and the app bar by R.id. Both are plain int ids, so
    // either form works as long as the id exists in the layout that source holds.
    activity.toolbar = Utils.castView(Utils.findRequiredView(source, 2131361961, "field 'toolbar'"), 2131361961, "field 'toolbar'", Toolbar.class);
    activity.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'"), R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    activity.titleToolbar = Utils.castView(Utils.findRequiredView(source, 2131363796, "field 'titleToolbar'"), 2131363796, "field 'titleToolbar'", TextView.class);
    activity.mRecyclerView = Utils.castView(Utils.findRequiredView(source, 2131363204, "field 'mRecyclerView'"), 2131363204, "field 'mRecyclerView'", RecyclerView.class);
    activity.radioButtonYes = Utils.castView(Utils.findRequiredView(source, 2131363180, "field 'radioButtonYes'"), 2131363180, "field 'radioButtonYes'", RadioButton.class);
    // The order details are bound only as TextViews and get no click listeners in this binding.
    // They are filled in by whatever the activity writes to them.
    activity.tvOrderNumber = Utils.castView(Utils.findRequiredView(source, 2131363745, "field 'tvOrderNumber'"), 2131363745, "field 'tvOrderNumber'", TextView.class);
    activity.tvOrderDate = Utils.castView(Utils.findRequiredView(source, 2131363741, "field 'tvOrderDate'"), 2131363741, "field 'tvOrderDate'", TextView.class);
    activity.tvOrderStatus = Utils.castView(Utils.findRequiredView(source, 2131363747, "field 'tvOrderStatus'"), 2131363747, "field 'tvOrderStatus'", TextView.class);
    activity.tvPaymentType = Utils.castView(Utils.findRequiredView(source, 2131363746, "field 'tvPaymentType'"), 2131363746, "field 'tvPaymentType'", TextView.class);
    activity.tvOrderPrice = Utils.castView(Utils.findRequiredView(source, 2131363800, "field 'tvOrderPrice'"), 2131363800, "field 'tvOrderPrice'", TextView.class);
  }
}
