/*
 * Places a cash order from the cart and checks what the server stored. Two deal products are
 * added, the guest signs in from the cart, and checkout picks a delivery day, a slot, a note and
 * cash. The order is then read back through the app's Retrofit client and compared with the cart
 * total, the slot and the note. The analytics purchase hit is checked as well. pick taps a row of
 * the latest slot dialog and then its submit button.
 */
package com.selbevan.mart.activity;

import static com.selbevan.mart.AppRun.count;
import static com.selbevan.mart.AppRun.dialog;
import static com.selbevan.mart.AppRun.idle;
import static com.selbevan.mart.AppRun.row;
import static com.selbevan.mart.AppRun.waitFor;
import static com.selbevan.mart.activity.ProductDetailJobTest.indexOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevan.mart.AppController;
import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.api.ApiClient;
import app.api.ApiService;
import app.cart.Cart;

/** Checkout with cash from the cart, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobTest {

    @Test
    public void slotInstructionsCashOrderAndThankYou() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            waitFor(() -> count(home, R.id.recyclerViewDeals) > 0);
            for (String name : new String[]{"Banana", "Chakki Atta"}) {
                row(home, R.id.recyclerViewDeals, indexOf(home.dealProducts, name)).findViewById(R.id.btn_add_to_cart).performClick();
                idle();
            }
            shadowOf(home).clickMenuItem(R.id.cart_item);
            CartActivity cart = run.next(home);
            waitFor(() -> cart.cartFooter != null);
            cart.rlCheckout.performClick();
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // run.next(cart) is the sign-in screen opened by the prompt's positive button.
            run.signInFrom(run.next(cart), "001234568");
            // Taken after sign-in; the stored application_total must equal it.
            double total = cart.cartFooter.getTotalAmount();
            cart.rlCheckout.performClick();
            CheckoutActivity checkout = run.next(cart);

            // The server's days and slots: tomorrow, its third slot.
            waitFor(() -> !checkout.deliveryOptions.isEmpty());
            assertEquals(3, checkout.deliveryOptions.size());
            checkout.tvDeliveryDay.performClick();
            // Position 1 is the second day, and the slot pick below is position 2, the third slot;
            // the expected start is read from the same indices of deliveryOptions.
            pick(1);
            checkout.tvDeliveryTime.performClick();
            pick(2);
            String slot = checkout.deliveryOptions.get(1).getTimeSlots().get(2).getStart();
            assertEquals(slot, checkout.slotStartTime);
            checkout.etInstruction.setText("Ring the bell twice");
            checkout.rlPaymentType.performClick();
            idle();
            checkout.tvLblDiscountNotApplyCOD.performClick();
            idle();
            // The cash-on-delivery option sets the payment method to PAYMENT_CASH.
            assertEquals(CheckoutActivity.PAYMENT_CASH, checkout.paymentMethod);

            checkout.checkoutLayout.performClick();
            // With cash, placing the order goes straight to the thank-you page and empties the
            // cart.
            assertTrue(run.next(checkout) instanceof ThankYouPageUpdated);
            assertEquals(0, Cart.init(checkout).size());

            // The order on the server: the cart's items and total, the slot, the note, cash.
            String body = ApiClient.getInstance().retrofit.create(ApiService.class).getLastOrder().execute().body().string();
            JSONObject order = new JSONObject(body).getJSONObject("data");
            JSONArray items = order.getJSONObject("order_items").getJSONArray("found");
            assertEquals(2, items.length());
            assertEquals(total, order.getDouble("application_total"), 0.01);
            assertEquals(slot, order.getString("delivery_start_time"));
            assertEquals("Ring the bell twice", order.getString("notes"));
            assertEquals("cash", order.getString("payment_mode"));
            // The purchase is tracked with the order's total as its revenue.
            assertTrue(AppController.getInstance().getDefaultTracker().sentHits.stream().anyMatch(h -> "purchase".equals(h.get("&pa"))
                    && Double.parseDouble(h.get("&tr")) == order.optDouble("application_total")));
        } finally {
            run.stop();
        }
    }

    /** Taps the row at position in the open slot dialog, then its submit button. */
    static void pick(int position) {
        // idle first so the dialog opened by the last tap is showing before it is looked up.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition finds only rows that have been laid out, so position
        // must be a visible row.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        dialog.findViewById(R.id.submit).performClick();
        idle();
    }
}
