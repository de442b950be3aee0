/*
 * Fills the five view fields of a SubscriptionPlanAdapter.SubscriptionPlanViewHolder: the
 * duration, price and actual-price text views, the join button and its RelativeLayout container.
 * Each field is found by id as a required child of the row view and cast to its declared widget
 * type, so a missing id or a mismatched type makes ButterKnife throw while the holder is being
 * built. unbind is empty, so the fields keep their references.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbevan.mart.R;

public class SubscriptionPlanAdapter$SubscriptionPlanViewHolder_ViewBinding implements Unbinder {
    public SubscriptionPlanAdapter$SubscriptionPlanViewHolder_ViewBinding(SubscriptionPlanAdapter.SubscriptionPlanViewHolder subscriptionPlanViewHolder, View view) {
        subscriptionPlanViewHolder.textViewDuration = Utils.castView(Utils.findRequiredView(view, R.id.textViewDuration, "field 'textViewDuration'"), R.id.textViewDuration, "field 'textViewDuration'", TextView.class);
        subscriptionPlanViewHolder.textViewPrice = Utils.castView(Utils.findRequiredView(view, R.id.textViewPrice, "field 'textViewPrice'"), R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
        subscriptionPlanViewHolder.btnJoin = Utils.castView(Utils.findRequiredView(view, R.id.btnJoin, "field 'btnJoin'"), R.id.btnJoin, "field 'btnJoin'", Button.class);
        subscriptionPlanViewHolder.rlJoin = Utils.castView(Utils.findRequiredView(view, R.id.rlJoin, "field 'rlJoin'"), R.id.rlJoin, "field 'rlJoin'", RelativeLayout.class);
        subscriptionPlanViewHolder.tvActualPrice = Utils.castView(Utils.findRequiredView(view, R.id.tvActualPrice, "field 'tvActualPrice'"), R.id.tvActualPrice, "field 'tvActualPrice'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
