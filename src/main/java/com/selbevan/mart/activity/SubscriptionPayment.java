/*
 * Shows checkout for one subscription plan passed in the "subscriptionplan" intent extra: its
 * prices, a fixed three-item benefit list and a pay button. onResume sets the button label from
 * the login state on each visit. startPay either sends a logged-out user to sign-in with flowType
 * set to 12, or posts customer_id and plan_id to create the customer plan. While that request is
 * in flight, the button is disabled and a progress message is shown. A string success response
 * opens the success page with the plan's duration and closes this screen. onActivityResult closes
 * this screen with a result when a child returns RESULT_OK under the request-code or flowType
 * condition.
 */
package com.selbevan.mart.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.adapter.SubscriptionBenifitsAdapter;
import com.selbevan.mart.models.SubscriptionBenifitsModel;
import com.selbevan.mart.models.SubscriptionPlanModel;
import com.selbevan.mart.models.Vendor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.api.ApiService;
import app.api.ApiClient;
import app.api.ResponseCallback;
import app.session.AppSession;
import app.session.CrashReporter;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

public class SubscriptionPayment extends BaseActivity {
    public static final int defaultCode = 0;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    public TextView titleToolbar;
    @BindView(R.id.rv_subscription_benifits)
    public RecyclerView rvSubscriptionBenifits;
    @BindView(R.id.btn_pay)
    public Button btnPay;
    @BindView(R.id.tv_termsandconditions)
    public TextView tvtermsAndConditions;
    @BindView(R.id.tv_membership_actual_price)
    public TextView tvMembershipActualPrice;
    @BindView(R.id.tv_membership_price)
    public TextView tvMembershipPrice;
    @BindView(R.id.tv_saved_price)
    public TextView tvSavedPrice;
    @BindView(R.id.tv_plan_name)
    public TextView tvPlanName;

    public SubscriptionBenifitsAdapter benefitsAdapter;
    public ApiService subscriptionApi;
    public List<SubscriptionBenifitsModel> benefits = new ArrayList<>();
    /**
     * The plan read from the intent extra; it stays null when the extra is absent.
     */
    public SubscriptionPlanModel plan;

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 14, or flowType 13 with any request code, closes this screen once the
        // child returns RESULT_OK.
        if ((requestCode == 14 || appSession.flowType == 13) &&
            resultCode == Activity.RESULT_OK) {
            // finishWithResult, rather than finish, so the screen that opened this one receives a
            // result.
            finishWithResult();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_payment);
        ButterKnife.bind(this, getWindow().getDecorView());

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("");

        titleToolbar.setText(getString(R.string.subscription_membership));

        subscriptionApi = ApiClient.getInstance().retrofit.create(ApiService.class);

        if (getIntent().hasExtra("subscriptionplan")) {
            // The extra is read by Java serialization, so the caller must put a Serializable
            // SubscriptionPlanModel under this exact key.
            plan = (SubscriptionPlanModel) getIntent().getSerializableExtra("subscriptionplan");
        }

        // The resource text is rendered as HTML, so markup in terms_privacy_policy shows as styled
        // text.
        tvtermsAndConditions.setText(Html.fromHtml(String.format(getString(R.string.terms_privacy_policy))));
        // ORing in STRIKE_THRU_TEXT_FLAG keeps the view's existing paint flags and adds the
        // strike-through for the pre-discount price.
        tvMembershipActualPrice.setPaintFlags(tvMembershipActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        benefitsAdapter = new SubscriptionBenifitsAdapter(benefits, this, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSubscriptionBenifits.setLayoutManager(layoutManager);
        rvSubscriptionBenifits.setAdapter(benefitsAdapter);

        if (plan != null) {
            tvMembershipPrice.setText(new StringBuilder("RS ").append(plan.getPrice()).toString());
            // Actual price is price plus discount. If the getters return numbers, price 499 and
            // discount 100 show "RS 499", a struck-through "RS 599" and the save label followed by
            // " 100".
            tvMembershipActualPrice.setText(new StringBuilder("RS ").append(plan.getPrice() + plan.getDiscountFees()).toString());
            tvSavedPrice.setText(getString(R.string.save) + " " + plan.getDiscountFees());
        }

        SubscriptionBenifitsModel benefit_1 = new SubscriptionBenifitsModel();
        benefit_1.setTitle(getString(R.string.freeshiptitle));

        Vendor vendor = appSession.vendor;
        // A missing session vendor falls back to 0 in the free-shipping text.
        benefit_1.setDetail(String.format(getString(R.string.freeshipdesc), String.valueOf(vendor != null ? vendor.getFst() : 0)));
        benefits.add(benefit_1);

        SubscriptionBenifitsModel benefit_2 = new SubscriptionBenifitsModel();
        benefit_2.setTitle(getString(R.string.extra_benefit_title));
        benefit_2.setDetail(getString(R.string.extra_benefit_detail));
        benefits.add(benefit_2);

        SubscriptionBenifitsModel benefit_3 = new SubscriptionBenifitsModel();
        benefit_3.setTitle(getString(R.string.access_to_exclusive_offers));
        benefit_3.setDetail(getString(R.string.exclusive_offers_detail));
        benefits.add(benefit_3);

        benefitsAdapter.notifyDataSetChanged();

        // The plan name is followed by a space and the membership word.
        tvPlanName.setText(plan.getName() + " " + getString(R.string.membership));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            navigateUpOrFinish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onResume() {
        super.onResume();

        // Re-checked on each resume, so the label changes after a return from sign-in.
        if (appSession.prefs.isLoggedIn()){
            btnPay.setText(R.string.pay_for_membership);
        } else {
            btnPay.setText(R.string.signinbeforecheckout);
        }

        AppController.getInstance().trackScreen("SubscriptionPayment");

        CrashReporter.getInstance().logMessage("Subscription Payment Screen View");
        AppController.getInstance().trackSearch("SubscriptionPayment");

        AppController controller = AppController.getInstance();
        HashMap<String, Object> map = new HashMap<>();
        // Without a session vendor, the event is still pushed with an empty map.
        if (AppSession.initialize(controller).vendor != null) {
            map.put("city", AppSession.initialize(controller).vendor.getName());
        }
        controller.cleverTap.pushEvent("Membership payment page visted", map);
    }

    @OnClick(R.id.btn_pay)
    public void startPay(){
        if(!appSession.prefs.isLoggedIn()){
            CrashReporter.getInstance().logMessage("Sign In From Checkout");

            // Sets flowType to 12 before sign-in starts. Request code 1 does not match the 14
            // that onActivityResult checks.
            appSession.flowType = 12;
            // Sign-in is started for a result. Whether this screen then closes depends on the
            // condition in onActivityResult.
            startActivityForResult(new Intent(this, SignInActivity.class), 1);
        }else{
            // Disabling first stops repeat taps from sending a second createCustomerPlan while
            // this one is in flight.
            btnPay.setEnabled(false);
            showProgressMessage(getResources().getString(R.string.membership_signup_processing));

            JsonObject params = new JsonObject();
            // The request identifies only the customer and the plan. Price is not sent from here.
            params.addProperty("customer_id", appSession.customer.getId());
            params.addProperty("plan_id", plan.getId());

            subscriptionApi.createCustomerPlan(params).enqueue(new ResponseCallback<ResponseBody>() {
                // logError, onFailMessage and onFailDetails all show the message, dismiss the
                // progress dialog and re-enable the pay button.
                @Override public void logError(String message) {
                    super.logError(message);
                    Toast.makeText(com.selbevan.mart.activity.SubscriptionPayment.this, message, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                    btnPay.setEnabled(true);
                }

                @Override public void onFailMessage(String message) {
                    Toast.makeText(com.selbevan.mart.activity.SubscriptionPayment.this, message, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                    btnPay.setEnabled(true);
                }

                @Override public void onUnauthorized() {}

                @Override public void onFailDetails(String details, String message) {
                    Toast.makeText(com.selbevan.mart.activity.SubscriptionPayment.this, message, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                    btnPay.setEnabled(true);
                }

                @Override public void onFailObject(JSONObject jsonObject) {
                }

                @Override public void onErrorMessage(String message, boolean showRetry) {
                    Toast.makeText(com.selbevan.mart.activity.SubscriptionPayment.this, message, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }

                @Override public void onSuccessObject(JSONObject jsonObject) {
                    btnPay.setEnabled(true);
                }

                @Override public void onSuccessString(String response) {
                    // finish() does not end this callback, so dismissProgress and the button reset
                    // still run after the success page is started.
                    startActivity(SucessSubscriptionPage.createIntent(com.selbevan.mart.activity.SubscriptionPayment.this, true, plan.getDuration()));
                    finish();
                    dismissProgress();
                    btnPay.setEnabled(true);
                }
            });
        }
    }
}
