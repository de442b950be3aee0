package com.selbevan.mart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.api.ApiClient;
import app.api.ApiService;
import okhttp3.ResponseBody;
import org.robolectric.Robolectric;
import retrofit2.Call;

import telenor.com.ep_v1_sdk.ui.activities.EasypayPaymentFeedback;
import telenor.com.ep_v1_sdk.ui.activities.EasypayPaymentForm;

/** Job 10: an unpaid Easypaisa order is paid on the Easypay form from home's pay-now, then rated. */
@RunWith(RobolectricTestRunner.class)
public class EasypayJobTest {

    @Test
    public void payNowOpensTheFormWhichRefusesBadCardsAndPaysOnlyWhenApproved() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity signedIn = run.signIn(run.toHome(), "001234567");
            // An Easypaisa order not paid yet (placed through the app's ApiService); back on home it offers pay-now.
            JsonObject order = data(api().createOrder(json("{products:[{id:101, quantity:2}], payment_mode:'easy_paisa'}")));
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.newIntent(signedIn)).setup().get();
            AppRun.waitFor(() -> home.findViewById(R.id.btn_pay_now).isShown());
            home.findViewById(R.id.btn_pay_now).performClick();
            // Home shows the cached last order, then the server's, and each starts the form: the top one is used.
            run.next(home);
            EasypayPaymentForm form = run.next(home);
            assertEquals(Double.toString(order.get("application_total").getAsDouble()), text(form, R.id.tv_totalAmount));

            // A card number that fails the card check and a past expiry are refused; Pay stays off.
            type(form, R.id.ed_card_cc, "4111111111111112");
            AppRun.waitFor(() -> form.findViewById(R.id.tv_error_card_cc).getVisibility() == View.VISIBLE);
            assertEquals("Invalid card number.", text(form, R.id.tv_error_card_cc));
            Calendar now = Calendar.getInstance();
            if (now.get(Calendar.MONTH) > 0) {
                pick(form, R.id.spinnerMonth_cc, now.get(Calendar.MONTH));
                pick(form, R.id.spinnerYear_cc, 1);
                assertEquals(View.VISIBLE, form.findViewById(R.id.tv_error_month_cc).getVisibility());
            }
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

            // Order history offers the retry, which opens the form again.
            home.navigationView.getMenu().performIdentifierAction(R.id.nav_my_orders, 0);
            OrderHistoryActivity history = run.next(home);
            AppRun.waitFor(() -> AppRun.count(history, R.id.mRecyclerView) == 1);
            AppRun.row(history, R.id.mRecyclerView, 0).findViewById(R.id.tv_retry_button).performClick();
            EasypayPaymentForm again = run.next(history);
            assertEquals(text(form, R.id.tv_totalAmount), text(again, R.id.tv_totalAmount));
            fillCard(again);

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
            assertEquals("good", feedback.feedbackSelection);
        } finally {
            run.stop();
        }
    }

    /** A good card number, an expiry next year and a CVV: the form turns Pay on. */
    private static void fillCard(Activity form) throws InterruptedException {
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
        AppRun.idle();
    }

    private static void pick(Activity a, int id, int position) {
        Spinner spinner = a.findViewById(id);
        spinner.setSelection(position);
        AppRun.idle();
    }

    private static ApiService api() {
        return ApiClient.getInstance().retrofit.create(ApiService.class);
    }

    private static JsonObject lastOrder() throws Exception {
        return data(api().getLastOrder());
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static JsonObject data(Call<ResponseBody> call) throws Exception {
        String body = call.execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }
}
