/*
 * Follows home's brand and slider entry points into the screens they open and checks each list
 * there gets filled. A top brand opens a screen listing its products and category facets under the
 * brand's name. The first slider and the fruits and vegetables view-all fill
 * SliderCatTypeActivity; the view-all must show as many items as home's own list. Two later slider
 * pages open a brand by slug and a product, and a brand link given to the launcher opens that
 * brand's products.
 */
package com.selbevan.mart.activity;

import static com.selbevan.mart.AppRun.count;
import static com.selbevan.mart.AppRun.idle;
import static com.selbevan.mart.AppRun.row;
import static com.selbevan.mart.AppRun.texts;
import static com.selbevan.mart.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;
import com.selbevan.mart.fragments.HomeSliderPagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A top brand on home lists its products and category facets; a slider and a view-all list theirs; the brand and product sliders open theirs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the start run's sandbox: ShopServerApiTest's lets Retrofit pick its JVM platform
public class BrandsAndSlidersJobTest {

    @Test
    public void brandSliderAndViewAll() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            waitFor(() -> count(home, R.id.rv_top_brands) > 0);
            RecyclerView brands = home.findViewById(R.id.rv_top_brands);
            // The name is read before the tap, so the toolbar of the opened screen can be compared
            // with it.
            String brand = home.topBrands.get(0).getName();
            row(brands, 0).performClick();
            TopBrandsProduct brandProducts = run.next(home);
            // Both lists load asynchronously, so the wait covers both before any count is
            // asserted.
            waitFor(() -> brandProducts.products.size() > 0 && brandProducts.categories.size() > 0);
            assertEquals(brand, brandProducts.titleToolbar.getText().toString());
            assertTrue(count(brandProducts, R.id.rv_products) > 0);
            assertTrue(count(brandProducts, R.id.rv_products_category) > 0);
            assertTrue(texts(row(brandProducts.recyclerViewProducts, 0)).size() > 0);

            // The first slider (the fresh category) lists its products.
            ViewPager sliders = home.findViewById(R.id.slider_viewpager);
            ((ViewGroup) sliders.getChildAt(0)).findViewById(R.id.iv_slider).performClick();
            SliderCatTypeActivity slider = run.next(home);
            waitFor(() -> slider.displayItems.size() > 0);
            // The first row is laid out before the whole list's texts are collected.
            assertTrue(texts(row(slider.recyclerView, 0)).toString(), texts(slider.recyclerView).size() > 0);

            // Fruits & vegetables' view-all shows the list home loaded.
            home.findViewById(R.id.tv_lbl_fnv_view_all).performClick();
            SliderCatTypeActivity fnv = run.next(home);
            // The view-all screen must show exactly as many items as home already listed.
            assertEquals(count(home, R.id.rv_fnv), fnv.displayItems.size());
            assertTrue(texts(row(fnv.recyclerView, 0)).size() > 0);

            // "Chai Time" opens its brand's products, "Mango hour" the mango.
            sliders.setCurrentItem(3, false);
            idle();
            ((HomeSliderPagerFragment) home.sliderPagerAdapter.instantiateItem(sliders, 2)).ivSlider.performClick();
            TopBrandsProduct chai = run.next(home);
            waitFor(() -> chai.products.size() > 0);
            assertEquals("chai-time", chai.slug);
            ((HomeSliderPagerFragment) home.sliderPagerAdapter.instantiateItem(sliders, 3)).ivSlider.performClick();
            ProductDetailActivity mango = run.next(home);
            waitFor(() -> mango.product != null);
            assertEquals("Mango Sindhri", mango.textViewName.getText().toString());

            // A brand link ("/shop/<slug>") opened on a phone that has the app opens that brand's products.
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("https://selbevan.example/shop/golden-grain"))).setup().get();
            // The link goes through one screen between the launcher and the brand's products,
            // hence the two calls to next.
            TopBrandsProduct linked = run.next(run.next(splash));
            waitFor(() -> linked.products.size() > 0);
            assertEquals("golden-grain", linked.slug);
        } finally {
            run.stop();
        }
    }
}
