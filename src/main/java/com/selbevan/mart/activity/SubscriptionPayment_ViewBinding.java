/*
 * Assigns each bound view of SubscriptionPayment from the layout by id and wires the pay button's
 * click to startPay, after the base binding has run through super. Each required lookup fails with
 * the given description when the id is missing, and castView checks the view type. The fields and
 * the click target here follow the @BindView and @OnClick annotations in SubscriptionPayment, so
 * changing one of those requires the matching change here.
 */
package com.selbevan.mart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevan.mart.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubscriptionPayment_ViewBinding extends BaseActivity_ViewBinding {
    public SubscriptionPayment_ViewBinding(SubscriptionPayment target, View source) {
        super(target, source);

        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleToolbar = Utils.castView(Utils.findRequiredView(source, R.id.title_toolbar, "field 'titleToolbar'"), R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        target.tvMembershipActualPrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_membership_actual_price, "field 'tvMembershipActualPrice'"), R.id.tv_membership_actual_price, "field 'tvMembershipActualPrice'", TextView.class);
        target.tvtermsAndConditions = Utils.castView(Utils.findRequiredView(source, R.id.tv_termsandconditions, "field 'tvtermsAndConditions'"), R.id.tv_termsandconditions, "field 'tvtermsAndConditions'", TextView.class);
        target.tvMembershipPrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_membership_price, "field 'tvMembershipPrice'"), R.id.tv_membership_price, "field 'tvMembershipPrice'", TextView.class);
        target.tvSavedPrice = Utils.castView(Utils.findRequiredView(source, R.id.tv_saved_price, "field 'tvSavedPrice'"), R.id.tv_saved_price, "field 'tvSavedPrice'", TextView.class);
        target.rvSubscriptionBenifits = Utils.castView(Utils.findRequiredView(source, R.id.rv_subscription_benifits, "field 'rvSubscriptionBenifits'"), R.id.rv_subscription_benifits, "field 'rvSubscriptionBenifits'", RecyclerView.class);

        // The pay button is looked up once. The same view becomes the btnPay field and receives
        // the click listener, which is why the description names both the field and the method.
        View payButtonView = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'startPay'");

        target.btnPay = Utils.castView(payButtonView, R.id.btn_pay, "field 'btnPay'", Button.class);

        // DebouncingOnClickListener ignores further clicks until the next frame, so a fast double
        // tap calls startPay only once. The disabled state set inside startPay guards longer gaps.
        payButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.startPay();
            }
        });
        target.tvPlanName = Utils.castView(Utils.findRequiredView(source, R.id.tv_plan_name, "field 'tvPlanName'"), R.id.tv_plan_name, "field 'tvPlanName'", TextView.class);
    }
}
