/*
 * Confirms a completed checkout. It reads the amount, date, time and delivery-after text from
 * intent extras and shows them with the customer's address and location from the session. Back is
 * blocked, so the only way forward is the done action, which opens the invite screen and finishes
 * this one.
 */
package com.selbevan.mart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;

import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;

public class ThankYouActivity extends BaseActivity {


    @BindView(R.id.tv_lbl_time)
    public TextView tvTotalAmount, tvDeliveryAddress, tvDeliveryLocation, tvDeliveryDate, tvDeliveryTime,
            tvDeliveryAfter, tvLblAddress, tvLblCost, tvLblDate, tvLblDetail, tvLblThankYou, tvLblTime;

    public AppSession session;
    public double totalAmount;
    public String deliveryDate, deliveryTime, deliveryAfter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        ButterKnife.bind(this, getWindow().getDecorView());

        session = AppSession.initialize(this);

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("amount")) {
                // When the extra is missing, totalAmount stays 0.0 and the screen still shows a
                // formatted zero amount.
                totalAmount = intent.getDoubleExtra("amount", 0.0);
            }
            if (intent.hasExtra("date")) {
                deliveryDate = intent.getStringExtra("date");
            }
            if (intent.hasExtra("time")) {
                deliveryTime = intent.getStringExtra("time");
            }
            if (intent.hasExtra("delivery_after")) {
                deliveryAfter = intent.getStringExtra("delivery_after");
            }
        }
        // The date is reformatted from "yyyy-MM-dd HH:mm:ss" to "dd MMM yyyy". When it is empty or
        // missing, the layout's own text stays in place.
        if (!TextUtils.isEmpty(deliveryDate)) {
            tvDeliveryDate.setText(AppUtils.getInstance().reformatDate(deliveryDate, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"));
        }
        if (!TextUtils.isEmpty(deliveryTime)) {
            tvDeliveryTime.setText(deliveryTime);
        }

        tvTotalAmount.setText("Rs " + AppUtils.getInstance().formatWithThousands(totalAmount));
        // deliveryAfter may be null here; TextView shows null as empty text.
        tvDeliveryAfter.setText(deliveryAfter);

        // With no customer in the session, both the address and the location fields are cleared to
        // empty strings.
        tvDeliveryAddress.setText(session.customer != null ? session.customer.getAddress() : "");
        tvDeliveryLocation.setText(session.customer != null ? session.customer.getLocation() : "");
    }

    @OnClick
    public void startInviteFriendActivity() {
        CrashReporter.getInstance().logMessage("Done Button Tapped on Thank You Screen");
        // Passes true to InviteFriendActivity.newIntent. Calling finish removes the thank-you
        // screen so it cannot be returned to.
        startActivity(InviteFriendActivity.newIntent(this, true));
        finish();
    }

    /**
     * Because super is not called, the system back button does nothing here.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().trackScreen("CheckOutSuccessScreen");
        CrashReporter.getInstance().logMessage("Checkout Success View");
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Only delegates to the base implementation; nothing from this screen is saved.
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
