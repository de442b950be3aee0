/*
 * Checks home's main taps: adding the first deal to the cart sets the badge to 1, and every
 * visible drawer row except language must start the activity mapped to its id. The map is the one
 * table to update when a drawer row is added or sent elsewhere; a visible row missing from it
 * fails with its resource name. For the category and top brands rows, the started intent is also
 * built into a real activity to check that each loads the server's lists.
 */
package com.selbevan.mart.activity;

import static com.selbevan.mart.AppRun.count;
import static com.selbevan.mart.AppRun.row;
import static com.selbevan.mart.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.LinkedHashMap;
import java.util.Map;

/** From home, a deal goes into the cart and the badge counts it; each drawer row opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the start run's sandbox: ShopServerApiTest's lets Retrofit pick its JVM platform
public class HomeJobTest {

    @Test
    public void homeTapsAndDrawer() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            // Deals load asynchronously; row(deals, 0) needs at least one bound row.
            waitFor(() -> count(home, R.id.recyclerViewDeals) > 0);
            RecyclerView deals = home.findViewById(R.id.recyclerViewDeals);
            row(deals, 0).findViewById(R.id.btn_add_to_cart).performClick();
            // Lets the work posted by the tap run before the badge is read.
            AppRun.idle();
            assertEquals("1", home.cartCountView.getText().toString());

            // Lookup from drawer item id to the activity its tap must start; an id with no entry
            // gives null and fails the assertion below.
            Map<Integer, Class<?>> rows = new LinkedHashMap<>();
            rows.put(R.id.nav_cart, CartActivity.class);
            rows.put(R.id.nav_referral, InviteFriendActivity.class);
            rows.put(R.id.nav_notifications, NotificationActivity.class);
            rows.put(R.id.nav_my_orders, OrderHistoryActivity.class);
            rows.put(R.id.nav_categories, CategoryActivity.class);
            rows.put(R.id.nav_top_brands, TopBrands.class);
            rows.put(R.id.nav_help_center, HelpCenterActivity.class);
            rows.put(R.id.nav_faqs, FAQsActivity.class);
            rows.put(R.id.nav_my_profile, SignInActivity.class); // a guest signs in first
            rows.put(R.id.nav_optional, MySupportTickets.class);
            rows.put(R.id.nav_login, SignInActivity.class);
            Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                // Hidden rows can't be tapped, and the language row holds a switch instead of
                // opening a screen; LanguageJobTest covers it.
                if (!item.isVisible() || item.getItemId() == R.id.nav_language) continue;
                Class<?> expected = rows.get(item.getItemId());
                // The entry name lets a failing assertion name the row instead of printing a raw
                // int id.
                String name = home.getResources().getResourceEntryName(item.getItemId());
                assertTrue("no screen expected for " + name, expected != null);
                menu.performIdentifierAction(item.getItemId(), 0);
                // For most rows only the intent's target class is checked; just two rows are built
                // into activities below.
                Intent next = AppRun.nextIntent(home);
                assertEquals(name, expected.getName(), next.getComponent().getClassName());
                if (expected != CategoryActivity.class && expected != TopBrands.class) continue;
                // The two screens this job adds to the drawer, opened: they show the server's lists.
                Activity screen = Robolectric.buildActivity(expected.asSubclass(Activity.class), next).setup().get();
                if (screen instanceof CategoryActivity) {
                    waitFor(() -> count(screen, R.id.recyclerView) > 0);
                    // The category screen must list as many categories as home's category strip.
                    assertEquals(count(home, R.id.recyclerViewCategory), count(screen, R.id.recyclerView));
                } else if (screen instanceof TopBrands) {
                    waitFor(() -> ((TopBrands) screen).brands.size() > 0);
                    assertEquals(7, count(screen, R.id.rv_top_brands)); // all the seed's brands
                }
            }
        } finally {
            run.stop();
        }
    }
}
