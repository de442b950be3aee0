/*
 * Binds the five views of NotificationListAdapter.ViewHolder under the row root and wires the
 * apply button to the holder's applyNotificationCode. The button is found once and used for both
 * the btnApplyCode field and the click listener, so the field and the handler always refer to the
 * same view.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotificationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public NotificationListAdapter$ViewHolder_ViewBinding(NotificationListAdapter.ViewHolder target,
      View source) {
    target.ivBanner = Utils.castView(Utils.findRequiredView(source, 2131362755, "field 'ivBanner'"), 2131362755, "field 'ivBanner'", ImageView.class);
    target.tvNotificationTitle = Utils.castView(Utils.findRequiredView(source, 2131363796, "field 'tvNotificationTitle'"), 2131363796, "field 'tvNotificationTitle'", TextView.class);
    target.tvDaysAgo = Utils.castView(Utils.findRequiredView(source, 2131363794, "field 'tvDaysAgo'"), 2131363794, "field 'tvDaysAgo'", TextView.class);
    target.tvNotificationDesc = Utils.castView(Utils.findRequiredView(source, 2131363561, "field 'tvNotificationDesc'"), 2131363561, "field 'tvNotificationDesc'", TextView.class);
    target.tvExpiry = Utils.castView(Utils.findRequiredView(source, 2131363591, "field 'tvExpiry'"), 2131363591, "field 'tvExpiry'", TextView.class);
    View view = Utils.findRequiredView(source, 2131362040, "field 'btnApplyCode' and method 'applyNotificationCode'");
    target.btnApplyCode = Utils.castView(view, 2131362040, "field 'btnApplyCode'", androidx.appcompat.widget.AppCompatButton.class);
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one, so a quick double tap calls applyNotificationCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyNotificationCode();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
