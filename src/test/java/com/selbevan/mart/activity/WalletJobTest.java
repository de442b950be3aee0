/*
 * Checks the drawer's wallet against the run's server. A credited amount is shown formatted, and a
 * card added through the card form appears masked in the saved list. Deleting that card after
 * confirmation removes it from both the list and the server. The card form is built from the
 * intent the wallet started, and its result is fed back to the wallet.
 */
package com.selbevan.mart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.checkout.android_sdk.CheckoutAPIClient;
import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The drawer's wallet shows the wallet amount and the saved cards, and deletes a card once confirmed. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {
    /**
     * The masked text the saved list shows for the card number filled in below; only the last four
     * digits stay visible.
     */
    static final String SAVED = "************4242";

    @Test
    public void walletShowsAmountAddsAndDeletesACard() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.signIn(run.toHome(), "001234567");
            run.server.creditWallet("3001234567", 1250);
            home.navigationView.getMenu().performIdentifierAction(R.id.nav_wallet, 0);
            WalletActivity wallet = run.next(home);
            // A credit of 1250 is shown as "Rs 1,250", with a thousands separator.
            AppRun.waitFor(() -> wallet.tvWalletAmount.getText().toString().equals("Rs 1,250"));
            assertEquals("Rs 1,250", wallet.tvWalletAmount.getText().toString());

            // No saved card yet: add one (the bank approves its verification).
            wallet.btnAddCard.performClick();
            Intent add = AppRun.nextIntent(wallet);
            CollectCardInformation card = Robolectric.buildActivity(CollectCardInformation.class, add).setup().get();
            run.server.setPaymentsApproved(true);
            // Two approvals are needed here: the server's payment approval and the checkout
            // client's approval of the next card.
            CheckoutAPIClient.approveNextCard();
            fill(card, "4242 4242 4242 4242");
            card.submit.performClick();
            AppRun.waitFor(card::isFinishing);
            // The wallet gets a canceled result, yet the saved card must still appear once the
            // manage label shows.
            shadowOf(wallet).receiveResult(add, Activity.RESULT_CANCELED, null);
            AppRun.waitFor(() -> wallet.tvLblManage.isShown());
            assertTrue(AppRun.texts(wallet.rvCards).contains(SAVED));

            // Manage, delete the card, confirm.
            wallet.tvLblManage.performClick();
            // Lets the manage tap settle before row 0's delete control is clicked.
            AppRun.idle();
            RecyclerView list = wallet.rvCards;
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_card_info).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppRun.waitFor(() -> !AppRun.texts(wallet.rvCards).contains(SAVED));
            assertTrue(!AppRun.texts(wallet.rvCards).contains(SAVED));
            // The server must also hold no card for this number.
            assertEquals(0, run.server.cardCount("3001234567"));
        } finally {
            run.stop();
        }
    }

    /**
     * Fills the card form with a fixed name, a 12/30 expiry and a CVV; only the card number varies
     * per call.
     */
    static void fill(CollectCardInformation card, String number) {
        card.nameOnCard.setText("Ayesha Khan");
        card.cardnumber.setText(number);
        card.expiryMonth.setText("12/30");
        card.cvv.setText("123");
    }
}
