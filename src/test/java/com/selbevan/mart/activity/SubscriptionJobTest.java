/*
 * Follows a plan from purchase to cancellation. A guest taps home's banner, joins the first of two
 * plans and presses pay. Pay routes through phone sign-in and sign-up, which must hand RESULT_OK
 * back to pay rather than open another screen. The first payment is declined until the server
 * approves payments; after that, pay reaches the success page with 30 days left. A fresh home, now
 * a member, opens the stats from the same banner and cancels, and the server's stats then lack
 * daysLeft.
 */
package com.selbevan.mart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.clevertap.android.sdk.CleverTapAPI;
import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.ApiClient;
import app.api.ApiService;
import app.session.AppSession;

/** A plan is bought from home's banner (declined until payments are approved), its stats shown, then cancelled. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobTest {

    @Test
    public void buyShowAndCancelAPlan() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome(); // a guest
            home.ivSubscriptionSlider.performClick();
            SubscriptionMainPage plans = run.next(home);
            // Exactly two plans are expected; the first is the one joined below.
            AppRun.waitFor(() -> AppRun.count(plans, R.id.rv_subscription_plan) == 2);
            RecyclerView list = plans.findViewById(R.id.rv_subscription_plan);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnJoin).performClick();
            SubscriptionPayment pay = run.next(plans);
            assertEquals("Monthly Saver " + pay.getString(R.string.membership), pay.tvPlanName.getText().toString());

            // Pay asks the guest to sign in; a new number signs up and comes back to pay, not to home.
            pay.btnPay.performClick();
            PhoneVerification2 code = run.codeScreen(run.next(pay), "001234567");
            code.pinEntry.setText(run.server.lastOtp("3001234567"));
            SignUpActivity form = run.signUp(AppRun.nextIntent(code));
            AppRun.waitFor(() -> form.isFinishing());
            // Drains every intent sign-up started; any with a component would mean it opened a
            // screen instead of returning to pay.
            for (Intent i; (i = shadowOf(form).getNextStartedActivity()) != null; ) assertNull("sign-up opened a screen", i.getComponent());
            assertEquals("sign-up gave pay no result", Activity.RESULT_OK, shadowOf(form).getResultCode());

            pay.btnPay.performClick();
            // The pay button being enabled again marks the end of the declined attempt, so the
            // toast can be read.
            AppRun.waitFor(() -> pay.btnPay.isEnabled());
            assertEquals("Your payment for Monthly Saver was declined by the bank.", ShadowToast.getTextOfLatestToast());

            run.server.setPaymentsApproved(true);
            pay.btnPay.performClick();
            SucessSubscriptionPage welcome = run.next(pay);
            AppRun.waitFor(() -> welcome.subscriptionStats != null);
            assertEquals(30, welcome.subscriptionStats.getDaysLeft());

            // Back home as a member: the banner opens the stats, where the plan is cancelled.
            HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // Waits until the stored session marks the customer a member before the banner is
            // tapped.
            AppRun.waitFor(() -> AppSession.initialize(again).customer.getMember());
            again.ivSubscriptionSlider.performClick();
            SucessSubscriptionPage stats = run.next(again);
            AppRun.waitFor(() -> stats.subscriptionStats != null);
            assertTrue(stats.tvTimeLeft.getText().toString().contains("30"));
            stats.findViewById(R.id.btnCancel).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The cancel's completion is observed through the default analytics instance's
            // recorded events, not through the screen.
            AppRun.waitFor(() -> CleverTapAPI.getDefaultInstance(stats).events.stream()
                    .anyMatch(e -> e.name.equals("Membership self-canceled")));
            int id = AppSession.initialize(again).customer.getId();
            // Asks the server directly through the app's API client; once cancelled, the stats
            // body carries no daysLeft.
            assertFalse(ApiClient.getInstance().retrofit.create(ApiService.class).getCustomerPlanStats(id).execute()
                    .body().string().contains("daysLeft"));
        } finally {
            run.stop();
        }
    }
}
