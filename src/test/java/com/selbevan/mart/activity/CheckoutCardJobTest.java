/*
 * Card payment at checkout, driven end to end. toCheckout signs in, fills the cart past the shop's
 * minimum and opens checkout. addCard builds the card form from the intent checkout started,
 * submits it, and waits for checkout's card sheet to show the server's new card count. payWith and
 * placeOrder pick a card, place the order and enter a CVV, then wait for the 3-D Secure dialog.
 * The server's approval flag decides whether browsing that dialog's page ends paid or declined.
 * tap idles after every click, and the steps must run in this order because each one waits on
 * state left by the one before.
 */
package com.selbevan.mart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.selbevan.mart.AppRun.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.checkout.android_sdk.CheckoutAPIClient;
import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cart.Cart;

/** Card payment at checkout - a card added there, its CVV, 3-D Secure, the payment-failed dialog and its retry. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutCardJobTest {
    /**
     * Sign-in uses PHONE without its first digit, while the server's card count is looked up by
     * the full PHONE.
     */
    static final String PHONE = "3001234567";

    @Test
    public void paysWithANewCardThrough3DSecure() throws Exception {
        AppRun run = AppRun.start();
        try {
            CheckoutActivity checkout = toCheckout(run);
            // Approval is set before the first payment, so the 3-D Secure page ends paid.
            run.server.setPaymentsApproved(true);
            tap(checkout.rlPaymentType);
            tap(checkout.findViewById(R.id.tv_lbl_discount_not_apply_cc));
            addCard(run, checkout, "4242 4242 4242 4242");
            // The card added is the payment method: the order is placed with it at once.
            AppRun.waitFor(() -> checkout.tvLabelPayment.getText().toString().endsWith("************4242"));
            assertEquals("VISA ************4242", checkout.tvLabelPayment.getText().toString());

            placeOrder(checkout);
            // browse loads the 3-D Secure page in the dialog's WebView; finishing it leads on to
            // the thank-you page.
            AppRun.browse(checkout.threeDsDialog.webView);
            Activity thanks = run.next(checkout);
            assertTrue(thanks instanceof ThankYouPageUpdated);
            assertEquals("paid", run.server.paymentState(Integer.parseInt(checkout.placedOrderId)));
        } finally {
            run.stop();
        }
    }

    @Test
    public void declinedPaymentIsRetriedWithAnotherCard() throws Exception {
        AppRun run = AppRun.start();
        try {
            CheckoutActivity checkout = toCheckout(run);
            run.server.setPaymentsApproved(true);
            tap(checkout.rlPaymentType);
            tap(checkout.findViewById(R.id.tv_lbl_discount_not_apply_cc));
            // A number failing the card screen's checksum is refused there with its own message.
            Intent add = AppRun.nextIntent(checkout);
            // Robolectric doesn't start the next activity by itself, so the form is built from the
            // intent that checkout started.
            CollectCardInformation form = Robolectric.buildActivity(CollectCardInformation.class, add).setup().get();
            WalletJobTest.fill(form, "4242 4242 4242 4241");
            tap(form.submit);
            assertEquals(form.getString(R.string.insert_valid_card), String.valueOf(form.cardnumber.getError()));
            // The refused number leaves the form open.
            assertFalse(form.isFinishing());
            // A good number with a month but no year ("12" becomes "12/") is refused on the expiry field.
            WalletJobTest.fill(form, "4242 4242 4242 4242");
            form.expiryMonth.setText("12");
            // Typing the month makes the field insert the slash itself.
            assertEquals("12/", form.expiryMonth.getText().toString());
            tap(form.submit);
            assertEquals(form.getString(R.string.field_not_empty), String.valueOf(form.expiryMonth.getError()));
            // No progress dialog means nothing was sent for the refused expiry.
            assertFalse(form.progressDialog.isShowing());
            form.finish();
            // Feeding a cancelled result back stands in for the form closing, so checkout is ready
            // for the next attempt.
            shadowOf(checkout).receiveResult(add, Activity.RESULT_CANCELED, null);
            AppRun.idle();

            tap(checkout.rlPaymentType);
            tap(checkout.findViewById(R.id.tv_lbl_discount_not_apply_cc));
            addCard(run, checkout, "4242 4242 4242 4242");
            // A second card through the sheet's add-card row.
            tap(checkout.rlPaymentType);
            // With one card saved, row 1 of the sheet is the add-card row.
            tap(row(checkout.multipleCardInfRecylerView, 1));
            addCard(run, checkout, "5555 5555 5555 4444");

            // Without approval the bank declines on the 3-D Secure page.
            run.server.setPaymentsApproved(false);
            payWith(checkout, 0);
            AppRun.browse(checkout.threeDsDialog.webView);
            // The retry label appears only once the failed-payment view is shown.
            AppRun.waitFor(() -> checkout.findViewById(R.id.tv_lbl_retry) != null);
            assertEquals("The payment was not completed.",
                    ((TextView) checkout.findViewById(R.id.failed_message)).getText().toString());
            assertEquals("declined", run.server.paymentState(Integer.parseInt(checkout.placedOrderId)));

            // Retry with the other card: its CVV, then 3-D Secure, approved this time.
            Object declined = checkout.threeDsDialog;
            tap(checkout.findViewById(R.id.tv_lbl_retry));
            AppRun.waitFor(() -> checkout.findViewById(R.id.recyclerView) != null
                    && AppRun.count(checkout, R.id.recyclerView) == 3);
            tap(row(checkout.findViewById(R.id.recyclerView), 1));
            assertEquals("************4444", ((TextView) checkout.findViewById(R.id.et_card_number)).getText().toString());
            ((TextView) checkout.findViewById(R.id.et_cvv)).setText("456");
            tap(checkout.findViewById(R.id.submit));
            AppRun.waitFor(() -> checkout.threeDsDialog != declined && checkout.threeDsDialog.webView != null);
            assertTrue(checkout.threeDsDialog != declined);
            // Approval is switched on after the new dialog exists and before its page is browsed;
            // the bank's answer is decided when the page is browsed.
            run.server.setPaymentsApproved(true);
            AppRun.browse(checkout.threeDsDialog.webView);
            Activity thanks = run.next(checkout);
            assertTrue(thanks instanceof ThankYouPageUpdated);
            assertEquals("paid", run.server.paymentState(Integer.parseInt(checkout.placedOrderId)));
        } finally {
            run.stop();
        }
    }

    /** Signs up, adds a featured product from home, opens the cart from the drawer and goes to checkout. */
    static CheckoutActivity toCheckout(AppRun run) throws Exception {
        // The app's own sign-in is handed PHONE without its first digit.
        HomeActivity home = run.signIn(run.toHome(), PHONE.substring(1));
        AppRun.waitFor(() -> AppRun.count(home, R.id.recyclerViewFeaturedProducts) > 0);
        // Four of the first, for the shop's minimum order.
        tap(row(home.recyclerViewFeaturedProducts, 0).findViewById(R.id.btn_add_to_cart));
        // One add plus three plus taps put four of the first featured product in the cart.
        for (int i = 0; i < 3; i++) tap(row(home.recyclerViewFeaturedProducts, 0).findViewById(R.id.iv_plus));
        AppRun.waitFor(() -> Cart.init(home).size() > 0);
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_cart, 0);
        CartActivity cart = run.next(home);
        // tvCheckout is enabled only once the cart meets the shop's minimum, so this wait guards
        // the checkout tap.
        AppRun.waitFor(() -> cart.cartFooter != null && cart.tvCheckout.isEnabled());
        tap(cart.rlCheckout);
        CheckoutActivity checkout = run.next(cart);
        // Placing an order needs both a delivery slot and an order amount, so the wait covers
        // both.
        AppRun.waitFor(() -> checkout.slotStartTime != null && checkout.orderAmount > 0);
        return checkout;
    }

    /** The card form checkout opened: its details, tokenised by the card stand-in, saved on the server, back to checkout. */
    static void addCard(AppRun run, CheckoutActivity checkout, String number) throws Exception {
        Intent add = AppRun.nextIntent(checkout);
        CollectCardInformation form = Robolectric.buildActivity(CollectCardInformation.class, add).setup().get();
        // Makes the card SDK approve the next tokenisation, so the submit goes through.
        CheckoutAPIClient.approveNextCard();
        WalletJobTest.fill(form, number);
        tap(form.submit);
        AppRun.waitFor(form::isFinishing);
        // The result goes back only after the form finishes, matching what the real activity would
        // return.
        shadowOf(checkout).receiveResult(add, Activity.RESULT_CANCELED, null);
        // Read after the form has finished, so the count already includes the new card. The sheet
        // shows one more row than the cards saved: one card gives 2 rows.
        int saved = run.server.cardCount(PHONE);
        AppRun.waitFor(() -> AppRun.count(checkout, R.id.multipleCardInfRecylerView) == saved + 1);
    }

    /** Picks the saved card at the given row of the payment sheet, places the order and gives the CVV. */
    static void payWith(CheckoutActivity checkout, int card) throws Exception {
        tap(checkout.rlPaymentType);
        tap(row(checkout.multipleCardInfRecylerView, card));
        placeOrder(checkout);
    }

    /** Places the order with the card the screen shows and gives the CVV. */
    static void placeOrder(CheckoutActivity checkout) throws Exception {
        // Tapping the checkout layout places the order and brings up the CVV prompt filled in
        // next.
        tap(checkout.checkoutLayout);
        ((TextView) checkout.findViewById(R.id.et_cvv)).setText("123");
        tap(checkout.findViewById(R.id.submit));
        // Only a 3-D Secure dialog with its WebView ready can be browsed.
        AppRun.waitFor(() -> checkout.threeDsDialog != null && checkout.threeDsDialog.webView != null);
    }

    /** A tap, then the frame after it (ButterKnife drops a second tap within the same frame). */
    static void tap(View view) {
        view.performClick();
        AppRun.idle();
    }
}
