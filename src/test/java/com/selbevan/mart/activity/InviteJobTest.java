/*
 * Covers referral end to end. A second customer is added to the server to own an invite code, the
 * test signs in, and both the drawer row and home's referral banner must open the invite screen.
 * There the test checks the zero stats, the customer's own code, the reward text, and that the
 * invite button sends a chooser whose text holds a share link. The code dialog must reject an
 * unknown code and accept the friend's. Rewards are read from the server's customer records: the
 * signed-in customer gets 150 when the code is applied, and the code's owner gets 200 once the
 * signed-in customer's first order is delivered.
 */
package com.selbevan.mart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonParser;
import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;
import com.selbevan.mart.fragments.InvitationCodeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiClient;
import app.api.ApiService;
import app.session.AppSession;

/** The drawer and the referral banner open invite friends: balance, share link, and a friend's invite code that pays each side its reward. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobTest {

    @Test
    public void balanceShareLinkAndInviteCode() throws Exception {
        AppRun run = AppRun.start();
        try {
            // addCustomer returns the new customer's invite code, which is applied later.
            String friendsCode = run.server.addCustomer("3007654321", "Bilal Ahmed");
            HomeActivity home = run.signIn(run.toHome(), "001234567");
            home.navigationView.getMenu().performIdentifierAction(R.id.nav_referral, 0); // the drawer's row
            // This screen is only type-checked; the one opened from the banner below is the one
            // exercised.
            assertTrue(run.next(home) instanceof InviteFriendActivity);
            home.ivSliderRefferal.performClick(); // home's banner
            InviteFriendActivity invite = run.next(home);
            // The stats are read only after the progress bar hides, which means the referral
            // request has returned.
            AppRun.waitFor(() -> invite.mProgressBar.getVisibility() == View.GONE);
            assertEquals("0", invite.tvReferralSent.getText().toString());
            // The leading space is part of the text the screen sets.
            assertEquals(" PKR 0", invite.tvEarning.getText().toString());
            assertEquals(AppSession.initialize(invite).customer.getReferralCode(), invite.tvInviteCode.getText().toString());
            assertEquals("Your friend gets Rs 150 and you get Rs 200", invite.tvLblDesc.getText().toString());

            invite.btnInviteFriend.performClick();
            // peekNextStartedActivity doesn't consume the intent, so getNextStartedActivity below
            // still returns it.
            AppRun.waitFor(() -> shadowOf(invite).peekNextStartedActivity() != null);
            // A chooser intent carries the real share intent under EXTRA_INTENT, so the text is
            // read from that inner intent.
            Intent share = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("https://sharelinks.example/"));

            invite.findViewById(R.id.image_status).performClick();
            AppRun.idle();
            // The code dialog is placed in the activity's content container, so it is found by
            // android.R.id.content and not by a tag.
            InvitationCodeFragment code = (InvitationCodeFragment) invite.getSupportFragmentManager().findFragmentById(android.R.id.content);
            assertNotNull(code);
            code.etCode.setText("NOSUCH");
            code.btnApplyCode.performClick();
            // Waits for any response text, so the assertion below sees the server's reply and not
            // an empty field.
            AppRun.waitFor(() -> code.tvResponseMessage.getText().length() > 0);
            assertEquals("This invite code is invalid.", code.tvResponseMessage.getText().toString());

            code.etCode.setText(friendsCode);
            code.btnApplyCode.performClick();
            // Waits for the exact success string, because the field still holds the invalid-code
            // message from the previous try.
            AppRun.waitFor(() -> code.tvResponseMessage.getText().toString().equals(invite.getString(R.string.msg_code_applied)));
            assertEquals(invite.getString(R.string.msg_code_applied), code.tvResponseMessage.getText().toString());
            assertEquals(150, wallet(run, "3001234567"), 0.01); // referent_reward: what the share text promises the friend

            // The friend's first delivered order pays the inviter referee_reward, what the thank-you page promises.
            com.google.gson.JsonObject order = JsonParser.parseString("{payment_mode: cash, products: [{id: 102, quantity: 1}]}").getAsJsonObject();
            // The order goes to the vendor the session currently holds.
            order.addProperty("vendor_id", AppSession.initialize(invite).vendor.getId());
            int id = AppRun.data(ApiClient.getInstance().retrofit.create(ApiService.class).createOrder(order)).get("id").getAsInt();
            // The status is set on the server directly, not through a screen; delivery is what
            // must pay the code's owner.
            run.server.setOrderStatus(id, "delivered");
            assertEquals(200, wallet(run, "3007654321"), 0.01);
        } finally {
            run.stop();
        }
    }

    /**
     * Reads wallet_amount from the server's JSON record for that phone; callers compare with a
     * 0.01 tolerance because it is a double.
     */
    static double wallet(AppRun run, String phone) {
        return JsonParser.parseString(run.server.customer(phone)).getAsJsonObject().get("wallet_amount").getAsDouble();
    }
}
