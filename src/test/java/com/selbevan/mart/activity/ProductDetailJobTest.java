package com.selbevan.mart.activity;

import static com.selbevan.mart.AppRun.count;
import static com.selbevan.mart.AppRun.idle;
import static com.selbevan.mart.AppRun.row;
import static com.selbevan.mart.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;
import com.selbevan.mart.fragments.CreateFavouriteListFragment;
import com.selbevan.mart.fragments.ProductListFragment;
import com.selbevan.mart.models.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.cart.Cart;
import app.session.AppSession;

/** Product detail from a home deal and from a category's product list, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailJobTest {

    @Test
    public void dealToDetailCartSimilarFeedbackListsAndReminder() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            waitFor(() -> count(home, R.id.recyclerViewDeals) > 0);
            row(home, R.id.recyclerViewDeals, indexOf(home.dealProducts, "Banana")).performClick();
            ProductDetailActivity detail = run.next(home);
            waitFor(() -> detail.product != null && detail.product.getAvialability() != null);
            assertEquals("Banana", detail.textViewName.getText().toString());

            // Three images with dots; the first carries the video.
            assertEquals(3, detail.mViewPager.getAdapter().getCount());
            assertEquals(View.VISIBLE, detail.mPagerIndicator.getVisibility());
            detail.mViewPager.findViewById(R.id.iv_product).performClick();
            assertTrue(run.next(detail) instanceof YTPlayerAcitivty);

            // Add, plus, minus change the cart.
            detail.btnAddToCart.performClick();
            idle();
            assertEquals(1, Cart.init(detail).getProductById(101).getQuantity());
            detail.ivPlus.performClick();
            idle();
            assertEquals(2, Cart.init(detail).getProductById(101).getQuantity());
            detail.ivMinus.performClick();
            idle();
            assertEquals(1, Cart.init(detail).getProductById(101).getQuantity());

            // Similar products: the first page, then the next as the screen scrolls to its end.
            waitFor(() -> count(detail, R.id.recyclerViewSimilar) == 10);
            assertEquals(10, count(detail, R.id.recyclerViewSimilar));
            AppRun.scrollToEnd(detail.scrollViewDetail);
            waitFor(() -> count(detail, R.id.recyclerViewSimilar) > 10);
            assertEquals(11, count(detail, R.id.recyclerViewSimilar));

            // Feedback: a question, a note, submit; the server's answer shows.
            waitFor(() -> count(detail, R.id.feedBackRecyclerView) > 0);
            row(detail, R.id.feedBackRecyclerView, 0).performClick();
            ((EditText) detail.feedBackDescription).setText("Too ripe");
            detail.submit.performClick();
            waitFor(() -> "Thanks! Your feedback has been recorded.".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Thanks! Your feedback has been recorded.", ShadowToast.getTextOfLatestToast());

            // Favourite lists: the default one, then a new one made from the sheet.
            detail.ivHeart.performClick();
            idle();
            row(detail, R.id.recylerViewFavouriteList, 0).performClick();
            AppSession session = AppSession.initialize(detail);
            assertTrue(session.prefs.getProductList("Default Wish List").contains(detail.product));
            detail.ivHeart.performClick();
            idle();
            detail.createListLayout.performClick();
            idle();
            CreateFavouriteListFragment create = (CreateFavouriteListFragment)
                    detail.getSupportFragmentManager().findFragmentByTag("create_favourite_list");
            create.etListName.setText("Breakfast");
            create.getView().findViewById(R.id.btn_confirm_list).performClick();
            idle();
            assertEquals(View.VISIBLE, detail.layoutBottomSheet.getVisibility());
            row(detail, R.id.recylerViewFavouriteList, 1).performClick();
            assertTrue(session.prefs.getProductList("Breakfast").contains(detail.product));

            // Share: the chooser gets a text with this product's link on the app's link host.
            shadowOf(detail).clickMenuItem(R.id.menu_share);
            idle();
            Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            String text = share.getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text, text.contains("https://selbevan.example/?") && text.contains("prid=101"));

            // From a category's product list, an out-of-stock product: notify me sends a guest to sign in, then takes a reminder.
            row(home, R.id.recyclerViewCategory, 0).performClick(); // Fruits & Vegetables
            idle();
            row(row(home, R.id.recyclerViewCategory, 0), R.id.rv_sub_category_item, 0).performClick(); // Fresh Fruits
            ProductListActivity list = run.next(home);
            ProductListFragment page = (ProductListFragment) list.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + list.pager.getId() + ":" + list.pager.getCurrentItem());
            waitFor(() -> page.products.size() > 0);
            row(page.getView(), page.recyclerView.getId(), indexOf(page.products, "Orange Kinnow")).performClick();
            ProductDetailActivity orange = run.next(list);
            waitFor(() -> orange.product != null && orange.product.getAvialability() != null);
            assertEquals(View.VISIBLE, orange.tvOutOfStock.getVisibility());
            orange.btnNotify.performClick();
            run.signInFrom(run.next(orange), "001234569");
            orange.btnNotify.performClick();
            String reminded = "We will notify you when Orange Kinnow is back in stock.";
            waitFor(() -> reminded.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(reminded, ShadowToast.getTextOfLatestToast());

            // The shared link, opened on a phone that has the app, opens its product. Banana, reminded of
            // while it was out, is in stock: its reminder is dropped and Orange's stays.
            session.prefs.addNotifiedProduct("101");
            SplashActivity opened = Robolectric.buildActivity(SplashActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(text.substring(text.indexOf("https://"))))).setup().get();
            ProductDetailActivity linked = run.next(run.next(opened));
            AppRun.waitFor(() -> linked.product != null);
            assertEquals("Banana", linked.product.getName());
            waitFor(() -> !session.prefs.getNotifiedProducts().contains("101"));
            assertEquals(List.of("104"), session.prefs.getNotifiedProducts());
        } finally {
            run.stop();
        }
    }

    static int indexOf(List<Product> products, String name) {
        for (int i = 0; i < products.size(); i++) if (name.equals(products.get(i).getName())) return i;
        throw new AssertionError(name + " not in " + products.size() + " products");
    }
}
