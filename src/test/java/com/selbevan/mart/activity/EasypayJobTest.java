/*
 * An Easypaisa order paid on the Easypay form. The checkout flow places the order, which opens the
 * form with the thank-you page queued behind it. The form refuses a bad card number and a past
 * expiry, and payment is declined until the server's approval is set. Pay now on home must open
 * exactly one form. The retry from order history opens the form again, the approved payment marks
 * the order paid, and the feedback screen records a rating. Small helpers type, pick and read
 * views and fetch the last order as JSON.
 */
package com.selbevan.mart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.api.ApiClient;
import app.api.ApiService;
import okhttp3.ResponseBody;
import retrofit2.Call;

import telenor.com.ep_v1_sdk.ui.activities.EasypayPaymentFeedback;
import telenor.com.ep_v1_sdk.ui.activities.EasypayPaymentForm;

/** An Easypaisa order from checkout is paid on the Easypay form (declined, then retried from order history and approved), then rated. */
@RunWith(RobolectricTestRunner.class)
public class EasypayJobTest {

    @Test
    public void checkoutOpensTheFormWhichRefusesBadCardsAndPaysOnlyWhenApproved() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            AppRun.waitFor(() -> AppRun.count(home, R.id.recyclerViewDeals) > 0);
            for (String name : new String[]{"Banana", "Chakki Atta"}) {
                AppRun.row(home, R.id.recyclerViewDeals, ProductDetailJobTest.indexOf(home.dealProducts, name))
                        .findViewById(R.id.btn_add_to_cart).performClick();
                AppRun.idle();
            }
            shadowOf(home).clickMenuItem(R.id.cart_item);
            CartActivity cart = run.next(home);
            AppRun.waitFor(() -> cart.cartFooter != null);
            cart.rlCheckout.performClick();
            AppRun.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            run.signInFrom(run.next(cart), "001234567");
            cart.rlCheckout.performClick();
            CheckoutActivity checkout = run.next(cart);
            AppRun.waitFor(() -> !checkout.deliveryOptions.isEmpty());
            checkout.rlPaymentType.performClick();
            AppRun.idle();
            checkout.tvLblDiscountNotApplyEP.performClick();
            AppRun.idle();
            // With Easypaisa chosen, placing the order opens the Easypay form rather than the
            // thank-you page.
            checkout.checkoutLayout.performClick();

            // The Easypay form opens for the order's amount, started after (over) the thank-you page.
            EasypayPaymentForm form = run.next(checkout);
            Intent thanks = AppRun.nextIntent(checkout);
            assertEquals(ThankYouPageUpdated.class.getName(), thanks.getComponent().getClassName());
            // The form shows the amount in Double.toString form, for example 1540.0, so the
            // server's amount is formatted the same way.
            assertEquals(Double.toString(lastOrder().get("amount").getAsDouble()), text(form, R.id.tv_totalAmount));

            // A card number that fails the card check and a past expiry are refused; Pay stays off.
            type(form, R.id.ed_card_cc, "4111111111111112");
            AppRun.waitFor(() -> form.findViewById(R.id.tv_error_card_cc).getVisibility() == View.VISIBLE);
            assertEquals("Invalid card number.", text(form, R.id.tv_error_card_cc));
            Calendar now = Calendar.getInstance();
            // Picks month position MONTH (Calendar counts from 0) and year position 1, which the
            // assertion expects to be a past expiry. The check is skipped when MONTH is 0, in
            // January.
            if (now.get(Calendar.MONTH) > 0) {
                pick(form, R.id.spinnerMonth_cc, now.get(Calendar.MONTH));
                pick(form, R.id.spinnerYear_cc, 1);
                assertEquals(View.VISIBLE, form.findViewById(R.id.tv_error_month_cc).getVisibility());
            }
            // An alpha of 0.5 marks Pay as off; the delta of 0 makes this an exact compare.
            assertEquals(0.5f, form.findViewById(R.id.buttonPay_cc).getAlpha(), 0f);

            fillCard(form);
            assertEquals(View.INVISIBLE, form.findViewById(R.id.tv_error_card_cc).getVisibility());
            assertEquals(1f, form.findViewById(R.id.buttonPay_cc).getAlpha(), 0f);

            // Without the billing stand-in's approval the payment is declined and the order stays unpaid.
            form.findViewById(R.id.buttonPay_cc).performClick();
            AppRun.waitFor(() -> form.findViewById(R.id.tv_failure_cc).isShown());
            assertEquals("Payment declined by the bank.", text(form, R.id.tv_failure_cc));
            assertEquals("declined", lastOrder().get("transaction_status").getAsString());
            form.finish();

            // Done on the thank-you page goes home, which offers pay now: one tap opens one Easypay form.
            Activity thankYou = Robolectric.buildActivity(ThankYouPageUpdated.class, thanks).setup().get();
            // The button's id says invite, but here it takes the thank-you page home.
            thankYou.findViewById(R.id.btn_congrats_invite).performClick();
            HomeActivity back = run.next(thankYou);
            AppRun.waitFor(() -> back.tvPaymentNow.getVisibility() == View.VISIBLE);
            back.tvPaymentNow.performClick();
            AppRun.waitFor(() -> !back.progressDialog.isShowing());
            // Every started intent is drained and counted, so one tap opening two forms would fail
            // the check.
            int forms = 0;
            for (Intent i; (i = shadowOf(back).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(EasypayPaymentForm.class.getName())) forms++;
            assertEquals("Easypay forms opened by one tap on pay now", 1, forms);

            // Order history offers the retry, which opens the form again.
            home.navigationView.getMenu().performIdentifierAction(R.id.nav_my_orders, 0);
            OrderHistoryActivity history = run.next(home);
            // Exactly one order is expected in the history, the declined one.
            AppRun.waitFor(() -> AppRun.count(history, R.id.mRecyclerView) == 1);
            AppRun.row(history, R.id.mRecyclerView, 0).findViewById(R.id.tv_retry_button).performClick();
            EasypayPaymentForm again = run.next(history);
            // The retried form must show the same amount as the first.
            assertEquals(text(form, R.id.tv_totalAmount), text(again, R.id.tv_totalAmount));
            fillCard(again);

            // Set before Pay so this attempt is approved.
            run.server.setPaymentsApproved(true);
            again.findViewById(R.id.buttonPay_cc).performClick();
            EasypayPaymentFeedback feedback = run.next(again);
            assertEquals("paid", lastOrder().get("transaction_status").getAsString());

            type(feedback, R.id.ed_feedback, "Quick and easy");
            feedback.findViewById(R.id.imgHappy).performClick();
            assertTrue(feedback.findViewById(R.id.buttonSubmit).isEnabled());
            feedback.findViewById(R.id.buttonSubmit).performClick();
            AppRun.waitFor(feedback::isFinishing);
            assertTrue(feedback.feedbackSubmitted);
            // The happy face maps to the selection "good".
            assertEquals("good", feedback.feedbackSelection);
        } finally {
            run.stop();
        }
    }

    /** An email, a good card number, an expiry next year and a CVV: the form turns Pay on. */
    private static void fillCard(Activity form) throws InterruptedException {
        type(form, R.id.ed_email_cc, "ayesha@example.com");
        type(form, R.id.ed_card_cc, "4111111111111111");
        pick(form, R.id.spinnerMonth_cc, 12);
        pick(form, R.id.spinnerYear_cc, 2);
        type(form, R.id.ed_cvv_cc, "123");
        AppRun.waitFor(() -> form.findViewById(R.id.buttonPay_cc).getAlpha() == 1f);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // idle lets the form's text watchers run before the next check.
        AppRun.idle();
    }

    private static void pick(Activity a, int id, int position) {
        Spinner spinner = a.findViewById(id);
        spinner.setSelection(position);
        AppRun.idle();
    }

    private static ApiService api() {
        // A new ApiService is created from the app's own Retrofit client on each call.
        return ApiClient.getInstance().retrofit.create(ApiService.class);
    }

    private static JsonObject lastOrder() throws Exception {
        return data(api().getLastOrder());
    }

    private static JsonObject data(Call<ResponseBody> call) throws Exception {
        // Runs the call synchronously and returns the "data" object of the response JSON.
        String body = call.execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }
}
