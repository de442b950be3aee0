/*
 * Shows the order-confirmation screen. onCreate reads the amount, delivery date and time, delivery
 * window text and savings from the launching Intent, then writes them into views bound through
 * ButterKnife. The referral text combines a cached reward value with a string resource, and the
 * savings block is hidden when nothing was saved. One click handler shares a referral link or asks
 * for sign-in first, and another opens HomeActivity and finishes, while the back key is swallowed.
 */
package com.selbevan.mart.activity;

import com.selbevan.mart.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;

import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;

public class ThankYouPageUpdated extends BaseActivity {


    @BindView(R.id.tv_referral_desc)
    public TextView tvLblDesc;
    @BindView(R.id.saved_amount)
    public TextView tvSavedRuppes;
    @BindView(R.id.tv_total_amount)
    public TextView tvTotalAmount;
    public AppSession prefs;
    /**
     * Bound to the invite button by ThankYouPageUpdated_ViewBinding. prefs is set in onCreate
     * before any click can arrive. A signed-out user is sent to sign-in with a source label
     * instead of sharing the link.
     */
    @OnClick
    public void inviteFriends() {

        if(!prefs.prefs.isLoggedIn()) {

            AppUtils.getInstance().requestSignInForResult(prefs, "Sign In From Referrals", ThankYouPageUpdated.this);
        } else {

            AppUtils.getInstance().shareReferralLink(ThankYouPageUpdated.this, this, prefs);
        }
    }
    public String refereeReward;
    public int savedAmount = 0;
    @BindView(R.id.grp_saving)
    public Group grpSaving;
    @BindView(R.id.btn_invite_friend)
    public AppCompatButton btnInviteFriend;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558469);
        ButterKnife.bind(this, getWindow().getDecorView());

        prefs = AppSession.initialize(this);
        refereeReward = AppSession.stringCache.get("referee_reward");
        Intent intent = getIntent();
        // Each extra is read only when present, so a missing key leaves its default: 0 for amount
        // and savedAmount, and null for the strings.
        if(intent!=null){
            if(intent.hasExtra("amount")){
                amount = intent.getDoubleExtra("amount",0);
            }
            if(intent.hasExtra("date")){
                deliveryDate = intent.getStringExtra("date");
            }
            if(intent.hasExtra("time")){
                deliveryTime = intent.getStringExtra("time");
            }
            if(intent.hasExtra("delivery_after")){
                deliveryAfter = intent.getStringExtra("delivery_after");
            }
            if(intent.hasExtra("you_save")){
                savedAmount = intent.getIntExtra("you_save",0);

            }

        }
        if(!TextUtils.isEmpty(deliveryDate)) {
            tvDeliveryDateAndTime.setText(deliveryAfter + " - " + AppUtils.getInstance().reformatDate(deliveryDate,"yyyy-MM-dd HH:mm:ss","dd MMM yyyy"));
        }
        // When both date and time are given, this second setText replaces the first. The line then
        // shows the time followed by the date reformatted from yyyy-MM-dd HH:mm:ss to dd MMM yyyy,
        // and deliveryAfter appears only when no time was sent.
        if(!TextUtils.isEmpty(deliveryTime)) {
            tvDeliveryDateAndTime.setText(deliveryTime + " - " + AppUtils.getInstance().reformatDate(deliveryDate,"yyyy-MM-dd HH:mm:ss","dd MMM yyyy"));
        }
        tvTotalAmount.setText("Rs " + AppUtils.getInstance().formatWithThousands(amount));
        tvDeliveryLocation.setText(prefs.customer!=null?prefs.customer.getLocation():"");
        // The reward is wrapped in a font tag whose color comes from a color resource, and
        // Html.fromHtml turns that markup into spans before display.
        String text = getResources().getString(2131886793) + " <font color='"+getResources().getColor(2131100026)+"'>Rs " + refereeReward + "</font>";
        tvLblDesc.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
        tvSavedRuppes.setText(savedAmount + "");
        // A saving of 0 or less hides the whole savings group rather than showing a zero.
        if(savedAmount>0){
            grpSaving.setVisibility(View.VISIBLE);
        } else {
            grpSaving.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackSearch("CheckOutSuccessScreen");
        CrashReporter.getInstance().logMessage("Checkout Success View");
    }

    @BindView(R.id.tv_date_time)
    public TextView tvDeliveryDateAndTime;
    @BindView(R.id.tv_address)
    public TextView tvDeliveryLocation;
    /**
     * Despite its name this is the done action: it logs a breadcrumb, opens HomeActivity and
     * finishes this screen so it leaves the back stack.
     */
    @OnClick
    public void startInviteFriendActivity() {
        CrashReporter.getInstance().logMessage("Done Button Tapped on Thank You Screen");
        Intent mainIntent = HomeActivity.newIntent(this);
        startActivity(mainIntent);
        finish();
    }

    public String deliveryDate;

    public String deliveryAfter;

    public double amount = 0;
    public String deliveryTime;


    /**
     * super is not called, so the system back action has no effect and startInviteFriendActivity
     * remains the way off this screen.
     */
    @Override
    public void onBackPressed() {
        // Dont allow back pressed until navigate
    }
}
