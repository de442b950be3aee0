/*
 * Binds ThankYouPageUpdated's text views, savings Group and invite button to views in the inflated
 * layout. It also wires two click targets: the invite button to inviteFriends and a second view to
 * startInviteFriendActivity. Every lookup throws at bind time if the id is missing or the view has
 * the wrong class, naming the quoted field in the error.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ThankYouPageUpdated_ViewBinding extends BaseActivity_ViewBinding {
  public ThankYouPageUpdated_ViewBinding(final ThankYouPageUpdated target, View source) {
    super(target, source);

    View view;
    target.tvDeliveryDateAndTime = Utils.castView(
    Utils.findRequiredView(source, 2131363548, "field 'tvDeliveryDateAndTime'"), 2131363548, "field 'tvDeliveryDateAndTime'", TextView.class);
    target.tvDeliveryLocation = Utils.castView(
    Utils.findRequiredView(source, 2131363530, "field 'tvDeliveryLocation'"), 2131363530, "field 'tvDeliveryLocation'", TextView.class);
    target.tvTotalAmount = Utils.castView(
    Utils.findRequiredView(source, 2131363799, "field 'tvTotalAmount'"), 2131363799, "field 'tvTotalAmount'", TextView.class);
    // One lookup serves both the btnInviteFriend field and the inviteFriends click, so the field
    // and the handler always refer to the same view.
    view = Utils.findRequiredView(source, 2131362053, "field 'btnInviteFriend' and method 'inviteFriends'");
    target.btnInviteFriend = Utils.castView(
    view, 2131362053, "field 'btnInviteFriend'", AppCompatButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.inviteFriends();
      }
    });
    target.tvLblDesc = Utils.castView(
    Utils.findRequiredView(source, 2131363769, "field 'tvLblDesc'"), 2131363769, "field 'tvLblDesc'", TextView.class);
    target.tvSavedRuppes = Utils.castView(
    Utils.findRequiredView(source, 2131363274, "field 'tvSavedRuppes'"), 2131363274, "field 'tvSavedRuppes'", TextView.class);
    target.grpSaving = Utils.castView(
    Utils.findRequiredView(source, 2131362498, "field 'grpSaving'"), 2131362498, "field 'grpSaving'", Group.class);
    // This view is used only for its click and is kept in no field. The debouncing listener
    // ignores repeat taps until the main thread has run again.
    view = Utils.findRequiredView(source, 2131362050, "method 'startInviteFriendActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startInviteFriendActivity();
      }
    });
  }
}
