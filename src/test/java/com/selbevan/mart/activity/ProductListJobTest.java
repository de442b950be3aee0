/*
 * Checks the product list reached from home's category strip. The first test opens a sub-category,
 * expects five products, adds one so the cart badge reads 1, and checks that the share text names
 * the tab and carries its category id. The second moves the pager two tabs away and back and
 * expects the first tab still to show all its loaded products. The third opens a category link
 * through the splash screen and expects the list titled with the parent category and the linked
 * sub-category's tab selected. Pages are found by the tag FragmentPagerAdapter gives them.
 */
package com.selbevan.mart.activity;

import static com.selbevan.mart.AppRun.count;
import static com.selbevan.mart.AppRun.row;
import static com.selbevan.mart.AppRun.texts;
import static com.selbevan.mart.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;
import com.selbevan.mart.fragments.ProductListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** A home category, then a sub-category, lists the server's products; one added shows on the cart badge. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the start run's sandbox: ShopServerApiTest's lets Retrofit pick its JVM platform
public class ProductListJobTest {

    @Test
    public void categoryToProductsToCart() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            waitFor(() -> count(home, R.id.recyclerViewCategory) > 0);
            RecyclerView categories = home.findViewById(R.id.recyclerViewCategory);
            row(categories, 0).performClick(); // Fruits & Vegetables
            // Lets the tapped category row expand so its sub-category list is bound.
            AppRun.idle();
            RecyclerView subs = row(categories, 0).findViewById(R.id.rv_sub_category_item);
            row(subs, 1).performClick(); // Fresh Vegetables

            ProductListActivity list = run.next(home);
            // The sub-category tapped on home must be the selected tab.
            assertEquals("Fresh Vegetables", list.tabLayout.getTabAt(list.pager.getCurrentItem()).getText().toString());
            ProductListFragment page = (ProductListFragment) list.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + list.pager.getId() + ":" + list.pager.getCurrentItem());
            waitFor(() -> page.products.size() > 0);
            RecyclerView products = page.recyclerView;
            // Five products are expected for this sub-category.
            assertEquals(5, products.getAdapter().getItemCount());
            List<String> shown = texts(row(products, 0));
            // Any of three names is accepted for the first row, so the check doesn't fix which
            // product comes first.
            assertTrue(shown.toString(), shown.contains("Potato") || shown.contains("Onion") || shown.contains("Tomato"));

            row(products, 0).findViewById(R.id.btn_add_cart).performClick();
            AppRun.idle();
            // The list screen has its own cart badge, which must count the product just added.
            assertEquals("1", list.cartCountView.getText().toString());

            // Share: the chooser's text names the tab on screen and links its sub-category.
            shadowOf(list).clickMenuItem(R.id.menu_share);
            AppRun.idle();
            // The <Intent> type witness is needed because getParcelableExtra is generic; without
            // it, the chained call would see a Parcelable and getStringExtra would not compile.
            String text = shadowOf(list).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
            // cid=3 is the id the third test's link uses to open this same sub-category.
            assertTrue(text, text.startsWith("Shop Fresh Vegetables ") && text.contains("cid=3"));
        } finally {
            run.stop();
        }
    }

    /** A tab left two tabs away and come back to still lists its products. */
    @Test
    public void tabKeepsItsProductsAfterTwoTabsAway() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            // Waits for more than one row because row 1 is tapped.
            waitFor(() -> count(home, R.id.recyclerViewCategory) > 1);
            RecyclerView categories = home.findViewById(R.id.recyclerViewCategory);
            row(categories, 1).performClick(); // Daal, Rice & Flour
            AppRun.idle();
            row((RecyclerView) row(categories, 1).findViewById(R.id.rv_sub_category_item), 0).performClick(); // Daal & Pulses

            ProductListActivity list = run.next(home);
            assertEquals("Daal & Pulses", list.tabLayout.getTabAt(list.pager.getCurrentItem()).getText().toString());
            ProductListFragment page = (ProductListFragment) list.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + list.pager.getId() + ":0");
            waitFor(() -> page.products.size() > 0);
            // Flour and back, each jump's scroll ended (a phone's frames end it; Robolectric draws none).
            list.pager.setCurrentItem(2, false);
            AppRun.idle();
            list.pager.setCurrentItem(0, false);
            AppRun.idle();
            // When page 0's view is rebuilt, its adapter must again show every product the
            // fragment holds.
            assertEquals(page.products.size(), page.recyclerView.getAdapter().getItemCount());
        } finally {
            run.stop();
        }
    }

    /** A category link (".../3/cid") opened on a phone that has the app opens that sub-category's list. */
    @Test
    public void categoryLinkOpensItsList() throws Exception {
        AppRun run = AppRun.start();
        try {
            run.toHome();
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sharelinks.example/c/3/cid"));
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
            // Splash hands off to home, and home opens the list the link names.
            HomeActivity home = run.next(splash);
            ProductListActivity list = run.next(home);
            // The toolbar shows the parent category, and the selected tab shows the linked
            // sub-category.
            assertEquals("Fruits & Vegetables", list.titleToolbar.getText().toString());
            assertEquals("Fresh Vegetables", list.tabLayout.getTabAt(list.pager.getCurrentItem()).getText().toString());
        } finally {
            run.stop();
        }
    }
}
