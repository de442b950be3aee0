/*
 * Adds four home deals to the cart and opens it. The test checks each item's deal price, the
 * footer subtotal and total, quantity changes, sign-in at checkout, and an invalid and a valid
 * promo code. applyPromo and message both work on the cart's last row, the footer, and on
 * whichever dialog is showing. All steps run in one AppRun, so the cart and the sign-in persist
 * from step to step.
 */
package com.selbevan.mart.activity;

import static com.selbevan.mart.AppRun.count;
import static com.selbevan.mart.AppRun.dialog;
import static com.selbevan.mart.AppRun.idle;
import static com.selbevan.mart.AppRun.row;
import static com.selbevan.mart.AppRun.texts;
import static com.selbevan.mart.AppRun.waitFor;
import static com.selbevan.mart.activity.ProductDetailJobTest.indexOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cart.Cart;
import app.session.AppUtils;

/** The cart from home, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartJobTest {

    @Test
    public void pricesQuantitiesPromoCodesAndSignIn() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            // Deal rows load asynchronously, so clicks and name lookups wait until at least one
            // row exists.
            waitFor(() -> count(home, R.id.recyclerViewDeals) > 0);
            idle(); // the deal cards' first countdown tick
            // indexOf finds rows by product name, so the server's deal order does not matter; the
            // Mango card already shows its flash price of 263.
            assertTrue(texts(row(home, R.id.recyclerViewDeals, indexOf(home.dealProducts, "Mango Sindhri"))).contains("Rs 263.0"));
            for (String name : new String[]{"Banana", "Chakki Atta", "Onion", "Mango Sindhri"}) {
                row(home, R.id.recyclerViewDeals, indexOf(home.dealProducts, name)).findViewById(R.id.btn_add_to_cart).performClick();
                // Idling after each click lets that add settle before the next one.
                idle();
            }
            assertEquals(4, Cart.init(home).size());
            shadowOf(home).clickMenuItem(R.id.cart_item);
            CartActivity cart = run.next(home);
            waitFor(() -> cart.cartFooter != null);

            // The server's deal prices (rounded up): Banana 180 - 10%, Chakki Atta 1450 - 5%, Onion 120 - 15%,
            // and Mango's running flash deal 350 - 25%.
            java.util.List<String> shown = new java.util.ArrayList<>();
            // The four item rows come before the footer, and their texts are pooled so row order
            // does not matter.
            for (int i = 0; i < 4; i++) shown.addAll(texts(row(cart, R.id.recyclerViewCartItems, i)));
            for (String text : new String[]{"Banana", "Rs 162.0", "Chakki Atta", "Rs 1378.0", "Onion", "Rs 102.0", "Mango Sindhri", "Rs 263.0"})
                assertTrue(text + " not in " + shown, shown.contains(text));
            // The running flash deal shows a countdown beginning "Ends in ".
            assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.startsWith("Ends in ")));
            // 162 + 1378 + 102 + 263 = 1905; Chakki Atta is 1377.5 and Mango 262.5 before rounding
            // up.
            assertEquals(162 + 1378 + 102 + 263, cart.cartFooter.getSubTotal(), 0.01);
            // The expected text uses the app's own formatter, so this checks that the total
            // reaches the view.
            assertEquals("Rs " + AppUtils.getInstance().formatWithThousands(cart.cartFooter.getTotalAmount()),
                    cart.tvTotalPrice.getText().toString());

            // Plus on Banana, then minus on Onion at one: it leaves the cart.
            int banana = cart.items.indexOf(Cart.init(cart).getProductById(101));
            row(cart, R.id.recyclerViewCartItems, banana).findViewById(R.id.ivPlus).performClick();
            // 1642 + 263 is the old subtotal of 1905, so the wait ends only once the plus has been
            // priced.
            waitFor(() -> cart.cartFooter != null && cart.cartFooter.getSubTotal() > 1642 + 263);
            assertEquals(2, Cart.init(cart).getProductById(101).getQuantity());
            // 2 × 162 + 1378 + 102 + 263 = 2067.
            assertEquals(2 * 162 + 1378 + 102 + 263, cart.cartFooter.getSubTotal(), 0.01);
            int onionRow = cart.items.indexOf(Cart.init(cart).getProductById(112));
            row(cart, R.id.recyclerViewCartItems, onionRow).findViewById(R.id.ivMinus).performClick();
            // Onion at quantity one is removed, leaving 2 × 162 + 1378 + 263 = 1965.
            waitFor(() -> Math.abs(cart.cartFooter.getSubTotal() - (2 * 162 + 1378 + 263)) < 0.01);
            assertEquals(3, Cart.init(cart).size());
            assertEquals(2 * 162 + 1378 + 263, cart.cartFooter.getSubTotal(), 0.01);

            // A guest is asked to sign in at checkout, and signs in.
            cart.rlCheckout.performClick();
            // The positive button of the sign-in prompt starts the sign-in screen.
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            SignInActivity signIn = run.next(cart);
            run.signInFrom(signIn, "001234567");

            // An unknown code gets its own message; a valid one takes the server's discount off.
            double before = cart.cartFooter.getTotalAmount();
            applyPromo(cart, "NOSUCHCODE");
            waitFor(() -> dialog() != null && dialog().isShowing());
            assertEquals("This promo code is invalid.", message());
            // The message is dismissed before the next code is applied.
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            applyPromo(cart, "WELCOME100");
            waitFor(() -> cart.cartFooter != null && cart.cartFooter.getTotalAmount() < before);
            // WELCOME100 takes exactly 100 off the captured total.
            assertEquals(before - 100, cart.cartFooter.getTotalAmount(), 0.01);
        } finally {
            run.stop();
        }
    }

    /**
     * Types the code into the footer and presses apply without waiting, so callers wait for the
     * dialog or the new total themselves.
     */
    static void applyPromo(CartActivity cart, String code) {
        android.view.View footer = row(cart, R.id.recyclerViewCartItems, cart.items.size() - 1);
        ((EditText) footer.findViewById(R.id.etPromoCode)).setText(code);
        footer.findViewById(R.id.btnApplyPromo).performClick();
    }

    static String message() {
        // Reads the platform message view of the current dialog, so a dialog must be showing.
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }
}
