/*
 * Fills the two text fields of a referral row holder through ButterKnife lookups by id. Each
 * lookup throws if its id is missing from the row or the view there is not a TextView, so a row
 * layout without both ids fails as soon as the holder is built.
 */
package com.selbevan.mart.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selbevan.mart.R;

import butterknife.internal.Utils;

public class ReferralListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ReferralListAdapter$ViewHolder_ViewBinding(ReferralListAdapter.ViewHolder target,
      View source) {
    target.tvReferentName = Utils.castView(Utils.findRequiredView(source, R.id.tv_referent_name, "field 'tvReferentName'"), R.id.tv_referent_name, "field 'tvReferentName'", TextView.class);
    target.tvReferralAmount = Utils.castView(Utils.findRequiredView(source, R.id.tv_referral_amount, "field 'tvReferralAmount'"), R.id.tv_referral_amount, "field 'tvReferralAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    // bound views are not released
  }
}
