/*
 * Wires RefferFriend's views. The two reward labels are bound as fields, and the invite label is
 * bound both as a field and as the click target for inviteFrined. A further view is looked up only
 * so that a click on it calls closeDialof. Clicks pass through DebouncingOnClickListener, which
 * ignores repeats that arrive in quick succession. unbind leaves every field and listener in
 * place.
 */
package com.selbevan.mart.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class RefferFriend_ViewBinding implements Unbinder {
  public RefferFriend_ViewBinding(final RefferFriend target, View source) {
    target.mTvEarnRuppe = Utils.castView(Utils.findRequiredView(source, R.id.tvEarnRuppe, "field 'mTvEarnRuppe'"), R.id.tvEarnRuppe, "field 'mTvEarnRuppe'", AppCompatTextView.class);
    target.mTvEarnRuppeDetail = Utils.castView(Utils.findRequiredView(source, R.id.tvEarnRuppeDetail, "field 'mTvEarnRuppeDetail'"), R.id.tvEarnRuppeDetail, "field 'mTvEarnRuppeDetail'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvInviteNow, "field 'mTvInviteNow' and method 'inviteFrined'");
    target.mTvInviteNow = Utils.castView(view, R.id.tvInviteNow, "field 'mTvInviteNow'", AppCompatTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inviteFrined();
      }
    });
    // This view is found by a numeric id and is not kept in a field.
    view = Utils.findRequiredView(source, 2131363734, "method 'closeDialof'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialof();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
