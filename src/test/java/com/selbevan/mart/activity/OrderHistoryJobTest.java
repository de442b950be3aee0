/*
 * Places two orders for the signed-in customer, opens order history from the drawer and expects
 * both rows. The newer order's receipt adds its items to the cart. The older order's tracking link
 * opens order detail, where the cancel dialog is used: a reason is chosen, switched for another,
 * and submitted. The order must end cancelled and be the first id returned, the window must show
 * the cancelled message, and the instruction field must keep the delivery note.
 */
package com.selbevan.mart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;

import java.util.List;

import app.cart.Cart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Order history from the drawer, the receipt's add to cart, tracking and cancel with a reason. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryJobTest {

    @Test
    public void listsOrdersOpensReceiptAndCancelsPendingOrder() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            // Two orders, products 102 and 103 and then 105, returned in the order they were
            // placed.
            List<Integer> ids = run.signedInWithOrders(home, new int[]{102, 103}, new int[]{105});
            home.navigationView.getMenu().performIdentifierAction(R.id.nav_my_orders, 0); // the drawer's orders row
            OrderHistoryActivity history = run.next(home);
            // Waits for exactly two rows so both orders are bound before either is tapped.
            AppRun.waitFor(() -> AppRun.count(history, R.id.mRecyclerView) == 2);
            assertEquals(2, AppRun.count(history, R.id.mRecyclerView));

            // The newest order's row opens its receipt; its items go to the cart.
            AppRun.row(history.mRecyclerView, R.id.mRecyclerView, 0).performClick();
            OrderReceiptActivity receipt = run.next(history);
            AppRun.waitFor(() -> receipt.btnAddToCart.isShown());
            receipt.btnAddToCart.performClick();
            // Row 0 is the newer order, which holds only product 105, so the cart has one entry.
            assertEquals(1, Cart.init(receipt).size());

            // The older order's tracking opens its detail, where it is cancelled with a reason.
            AppRun.row(history.mRecyclerView, R.id.mRecyclerView, 1).findViewById(R.id.tv_lbl_track_order).performClick();
            OrderDetailActivity detail = run.next(history);
            AppRun.waitFor(() -> detail.btnCancelOrder.isShown());
            detail.btnCancelOrder.performClick();
            AppRun.idle();
            // The dialog's views live in their own window; the root view reached from one of them
            // is used to find the rest.
            android.view.View dialog = detail.findViewById(2131363200).getRootView();
            AppRun.row(dialog, 2131363200, 3).findViewById(R.id.checkbox).performClick(); // reason 4, "other", asks for text
            AppRun.row(dialog, 2131363200, 0).findViewById(R.id.checkbox).performClick(); // then the first reason instead
            assertTrue("submit stays disabled after leaving reason 4", dialog.findViewById(2131363689).isEnabled());
            // Submitting sends the cancel request; the status changes only after the server
            // replies, hence the wait.
            dialog.findViewById(2131363689).performClick();
            AppRun.waitFor(() -> "cancelled".equals(detail.order.getStatus()));
            assertEquals("cancelled", detail.order.getStatus());
            // Row 1, the older order, is the first id returned.
            assertEquals((int) ids.get(0), detail.order.getOrderId());
            // texts collects the visible strings under the decor view, so the message can be found
            // wherever the screen shows it.
            assertTrue(AppRun.texts(detail.getWindow().getDecorView()).contains(detail.getString(R.string.txt_order_cancelled)));
            assertEquals("Ring the bell twice", detail.tvInstruction.getText().toString()); // the note, not the reason
        } finally {
            run.stop();
        }
    }
}
