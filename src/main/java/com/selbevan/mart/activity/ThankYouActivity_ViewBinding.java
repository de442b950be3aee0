/*
 * Fills the view fields of a ThankYouActivity from an inflated view tree and wires one click
 * handler. The parent binding's constructor runs first. Each field is then found by a numeric
 * resource id and cast to TextView, and clicks on one more view are forwarded to the activity's
 * startInviteFriendActivity.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ThankYouActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Every lookup goes through Utils.findRequiredView, which throws when the id is absent from
   * source, and Utils.castView, which throws when the view is not the requested class. The quoted
   * description names the field in that error, so a layout missing any of these views fails here
   * at bind time rather than later on first use.
   */
  public ThankYouActivity_ViewBinding(final ThankYouActivity target, View source) {
    super(target, source);

    View view;
    target.tvTotalAmount = Utils.castView(
    Utils.findRequiredView(source, 2131363544, "field 'tvTotalAmount'"), 2131363544, "field 'tvTotalAmount'", TextView.class);
    target.tvDeliveryDate = Utils.castView(
    Utils.findRequiredView(source, 2131363554, "field 'tvDeliveryDate'"), 2131363554, "field 'tvDeliveryDate'", TextView.class);
    target.tvDeliveryTime = Utils.castView(
    Utils.findRequiredView(source, 2131363558, "field 'tvDeliveryTime'"), 2131363558, "field 'tvDeliveryTime'", TextView.class);
    target.tvDeliveryAddress = Utils.castView(
    Utils.findRequiredView(source, 2131363551, "field 'tvDeliveryAddress'"), 2131363551, "field 'tvDeliveryAddress'", TextView.class);
    target.tvDeliveryLocation = Utils.castView(
    Utils.findRequiredView(source, 2131363556, "field 'tvDeliveryLocation'"), 2131363556, "field 'tvDeliveryLocation'", TextView.class);
    target.tvLblThankYou = Utils.castView(
    Utils.findRequiredView(source, 2131363693, "field 'tvLblThankYou'"), 2131363693, "field 'tvLblThankYou'", TextView.class);
    target.tvLblDetail = Utils.castView(
    Utils.findRequiredView(source, 2131363631, "field 'tvLblDetail'"), 2131363631, "field 'tvLblDetail'", TextView.class);
    target.tvLblCost = Utils.castView(
    Utils.findRequiredView(source, 2131363616, "field 'tvLblCost'"), 2131363616, "field 'tvLblCost'", TextView.class);
    target.tvLblTime = Utils.castView(
    Utils.findRequiredView(source, 2131363696, "field 'tvLblTime'"), 2131363696, "field 'tvLblTime'", TextView.class);
    target.tvLblDate = Utils.castView(
    Utils.findRequiredView(source, 2131363621, "field 'tvLblDate'"), 2131363621, "field 'tvLblDate'", TextView.class);
    target.tvLblAddress = Utils.castView(
    Utils.findRequiredView(source, 2131363607, "field 'tvLblAddress'"), 2131363607, "field 'tvLblAddress'", TextView.class);
    target.tvDeliveryAfter = Utils.castView(
    Utils.findRequiredView(source, 2131363552, "field 'tvDeliveryAfter'"), 2131363552, "field 'tvDeliveryAfter'", TextView.class);
    view = Utils.findRequiredView(source, 2131362050, "method 'startInviteFriendActivity'");
    // The debouncing listener ignores further clicks until the main thread has run again after the
    // first one, so a fast double tap calls startInviteFriendActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startInviteFriendActivity();
      }
    });
  }
}
