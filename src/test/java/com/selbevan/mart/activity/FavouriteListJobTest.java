/*
 * A product goes onto the wish list from its detail screen, and the lists are then reached through
 * a notification-style launch. The splash screen, given a landing_screen extra, leads to home and
 * then to the lists screen. The list's view-all screen is then used to add the product to the
 * cart, raise it and lower it, with the cart quantity checked after each tap. The landing screen
 * is kept in a static LiveData, so it is cleared in finally.
 */
package com.selbevan.mart.activity;

import static com.selbevan.mart.AppRun.count;
import static com.selbevan.mart.AppRun.idle;
import static com.selbevan.mart.AppRun.row;
import static com.selbevan.mart.AppRun.texts;
import static com.selbevan.mart.AppRun.waitFor;
import static com.selbevan.mart.activity.ProductDetailJobTest.indexOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cart.Cart;

/** A product put on the wish list from its detail, the lists opened by a notification, + and - there. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteListJobTest {

    @Test
    public void wishListFromDetailOpenedByNotificationChangesCart() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            waitFor(() -> count(home, R.id.recyclerViewDeals) > 0);
            row(home, R.id.recyclerViewDeals, indexOf(home.dealProducts, "Banana")).performClick();
            ProductDetailActivity detail = run.next(home);
            // The heart is tapped only once the product and its availability have loaded.
            waitFor(() -> detail.product != null && detail.product.getAvialability() != null);
            detail.ivHeart.performClick();
            idle();
            // The heart opens the list picker; row 0 is the list the product goes into.
            row(detail, R.id.recylerViewFavouriteList, 0).performClick();
            detail.onBackPressed();

            // A notification that names the wish lists opens the launcher with landing_screen; home opens them.
            Intent push = new Intent(home, SplashActivity.class).putExtra("landing_screen", "wishlist");
            // The splash screen leads to home, and that home opens the lists itself because of the
            // extra.
            HomeActivity again = run.next(Robolectric.buildActivity(SplashActivity.class, push).setup().get());
            FavouriteListAcitivty lists = run.next(again);
            waitFor(() -> count(lists, R.id.recycler_view_favourite) == 1);
            // The count in brackets is the number of products on the list.
            assertTrue(texts(lists.recyclerView).contains("Default Wish List (1)"));
            row(lists, R.id.recycler_view_favourite, 0).findViewById(R.id.tv_lbl_deal_view_all).performClick();
            FavouriteListViewAllActivity all = run.next(lists);
            assertEquals(1, count(all, R.id.single_list_recycler_view));

            // Add, then + and -: the cart follows.
            row(all, R.id.single_list_recycler_view, 0).findViewById(R.id.btn_add_to_cart).performClick();
            idle();
            // Product id 101 is the Banana added to the list.
            assertEquals(1, Cart.init(all).getProductById(101).getQuantity());
            row(all, R.id.single_list_recycler_view, 0).findViewById(R.id.iv_plus).performClick();
            idle();
            assertEquals(2, Cart.init(all).getProductById(101).getQuantity());
            row(all, R.id.single_list_recycler_view, 0).findViewById(R.id.in_minus).performClick();
            idle();
            assertEquals(1, Cart.init(all).getProductById(101).getQuantity());
        } finally {
            // Cleared so a later test's home doesn't open the wish lists as well.
            HomeActivity.landingScreenLiveData.setValue(""); // the landing screen is kept in a static
            run.stop();
        }
    }
}
