/*
 * Runs the app under Robolectric from the launcher to home, then checks home against the seed file
 * stubs/shop/server/shop-data.json. AppRun.start begins a run, toHome walks the first-run screens
 * and records each name in screens, and stop ends the run in the finally block. Home's category,
 * slider and section rows are compared with the seed. Scrolling to the end loads the
 * recommendations, and the page is then drawn to target/home.png. A second SplashActivity then
 * checks that a user already set up goes straight to home.
 */
package com.selbevan.mart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.selbevan.mart.AppRun.count;
import static com.selbevan.mart.AppRun.idle;
import static com.selbevan.mart.AppRun.texts;
import static com.selbevan.mart.AppRun.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.SplashActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;


/**
 * The app's start from its launcher against the shop server stand-in: a first run through
 * language, walkthrough and location to home, whose sections fill from the server, then a
 * returning user straight to home. Prints each screen and saves target/home.png.
 * Run: mvn -q -B -o test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h2400dp") // a tall phone: all of home in one picture
public class AppStartTest {

    @Test
    public void launcherToHome() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            // This is the exact order of the first-run screens, so adding, removing or reordering
            // a screen in that flow breaks this list.
            assertEquals(List.of("SplashActivity", "SelectLanguageActivity", "WalkThroughActivity",
                    "ChangeLocationActivity", "HomeActivity"), run.screens);

            // The expected numbers come from this JSON file, read as UTF-8. Editing its categories
            // or sliders changes what home must show.
            JSONObject seed = new JSONObject(new String(Files.readAllBytes(
                    Paths.get("stubs/shop/server/shop-data.json")), "UTF-8"));
            JSONArray categories = seed.getJSONArray("categories");
            // Categories fill in after the screen starts, so waitFor polls for the seed's count.
            // The assertEquals then repeats the check so that a failure shows both counts.
            waitFor(() -> count(home, R.id.recyclerViewCategory) == categories.length());
            assertEquals(categories.length(), count(home, R.id.recyclerViewCategory));
            // Each seed category name must appear among the texts of the category list. Order and
            // extra texts are not checked.
            List<String> shown = texts(home.findViewById(R.id.recyclerViewCategory));
            for (int i = 0; i < categories.length(); i++)
                assertTrue(shown.contains(categories.getJSONObject(i).getString("name")));
            ViewPager sliders = home.findViewById(R.id.slider_viewpager);
            assertEquals(seed.getJSONArray("sliders").length(), sliders.getAdapter().getCount());
            // These sections only need at least one row. The resource entry name is the failure
            // message, so a failing section is named in the report.
            for (int list : new int[]{R.id.recyclerViewDeals, R.id.recyclerViewFeaturedProducts, R.id.rv_fnv,
                    R.id.rv_daalien_rice, R.id.rv_top_brands}) {
                assertTrue(home.getResources().getResourceEntryName(list), count(home, list) > 0);
            }
            assertEquals(View.VISIBLE, home.findViewById(R.id.sub_bottom_sheet).getVisibility());
            NavigationView drawer = home.findViewById(R.id.nav_view);
            assertNotNull(drawer.getMenu().findItem(R.id.nav_cart));

            // Scrolled to the end, home pages in the recommendations.
            NestedScrollView scroll = home.findViewById(R.id.scroll_view);
            // This scrolls by the content child's full height, and NestedScrollView clamps that to
            // its last position. frameSeesScroll then fires the scroll listeners that load the
            // bottom recommendations.
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            Device.frameSeesScroll(scroll);
            waitFor(() -> count(home, R.id.rv_recommendation_bottom) > 0);
            assertTrue(count(home, R.id.rv_recommendation_bottom) > 0);
            // Home is back at the top and the run is idled before drawing, so the saved picture
            // starts from home's first row.
            scroll.scrollTo(0, 0);
            idle();
            savePng(home, new File("target/home.png"));
            System.out.println("saved target/home.png: " + count(home, R.id.recyclerViewCategory) + " categories, "
                    + count(home, R.id.recyclerViewDeals) + " deals, " + count(home, R.id.recyclerViewFeaturedProducts)
                    + " featured, " + count(home, R.id.rv_recommendation_bottom) + " recommended");

            // A returning user: the launcher goes straight to home.
            Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println("SCREEN SplashActivity (returning user)");
            // nextIntent gives the intent the splash screen started. Because setup was done above,
            // that intent must lead to HomeActivity with no setup screen in between.
            Intent next = AppRun.nextIntent(again);
            assertNotNull(next);
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            // Home is built from that intent, so a start with the returning user's state must run
            // without throwing.
            Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            System.out.println("SCREEN HomeActivity (returning user)");
        } finally {
            // The run is stopped however the test exits, including on a failed assertion.
            run.stop();
        }
    }

    /**
     * Draws the decor view at its current size into an ARGB_8888 bitmap and writes it as PNG; PNG
     * is lossless, so the quality of 100 has no effect. The activity must already be laid out,
     * because a zero width or height makes createBitmap throw.
     */
    private static void savePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
