package com.selbevan.mart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.material.navigation.NavigationView;
import com.selbevan.mart.activity.ChangeLocationActivity;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.SelectLanguageActivity;
import com.selbevan.mart.activity.SplashActivity;
import com.selbevan.mart.activity.WalkThroughActivity;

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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shop.server.ShopServer;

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
        ShopServer server = ShopServer.start(0);
        System.setProperty("shop.api.baseUrl", server.url());
        try {
            Device.retrofitAnswersOnMainThread();
            List<String> screens = new ArrayList<>();
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            while (!(activity instanceof HomeActivity)) {
                screens.add(screen(activity, ""));
                act(activity);
                Intent next = waitForNext(activity);
                assertNotNull("no screen after " + screens, next);
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                assertTrue("too many screens: " + screens, screens.size() < 8);
            }
            screens.add(screen(activity, ""));
            assertEquals(List.of("SplashActivity", "SelectLanguageActivity", "WalkThroughActivity",
                    "ChangeLocationActivity", "HomeActivity"), screens);

            HomeActivity home = (HomeActivity) activity;
            JSONObject seed = new JSONObject(new String(Files.readAllBytes(
                    Paths.get("stubs/shop/server/shop-data.json")), "UTF-8"));
            JSONArray categories = seed.getJSONArray("categories");
            waitFor(() -> count(home, R.id.recyclerViewCategory) == categories.length());
            assertEquals(categories.length(), count(home, R.id.recyclerViewCategory));
            List<String> shown = texts(home.findViewById(R.id.recyclerViewCategory), new ArrayList<>());
            for (int i = 0; i < categories.length(); i++)
                assertTrue(shown.contains(categories.getJSONObject(i).getString("name")));
            ViewPager sliders = home.findViewById(R.id.slider_viewpager);
            assertEquals(seed.getJSONArray("sliders").length(), sliders.getAdapter().getCount());
            for (int list : new int[]{R.id.recyclerViewDeals, R.id.recyclerViewFeaturedProducts, R.id.rv_fnv,
                    R.id.rv_daalien_rice, R.id.rv_top_brands}) {
                assertTrue(home.getResources().getResourceEntryName(list), count(home, list) > 0);
            }
            assertEquals(View.VISIBLE, home.findViewById(R.id.sub_bottom_sheet).getVisibility());
            NavigationView drawer = home.findViewById(R.id.nav_view);
            assertNotNull(drawer.getMenu().findItem(R.id.nav_cart));

            // Scrolled to the end, home pages in the recommendations.
            NestedScrollView scroll = home.findViewById(R.id.scroll_view);
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            Device.frameSeesScroll(scroll);
            waitFor(() -> count(home, R.id.rv_recommendation_bottom) > 0);
            assertTrue(count(home, R.id.rv_recommendation_bottom) > 0);
            scroll.scrollTo(0, 0);
            idle();
            savePng(home, new File("target/home.png"));
            System.out.println("saved target/home.png: " + count(home, R.id.recyclerViewCategory) + " categories, "
                    + count(home, R.id.recyclerViewDeals) + " deals, " + count(home, R.id.recyclerViewFeaturedProducts)
                    + " featured, " + count(home, R.id.rv_recommendation_bottom) + " recommended");

            // A returning user: the launcher goes straight to home.
            Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
            screen(again, " (returning user)");
            Intent next = waitForNext(again);
            assertNotNull(next);
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            screen(Robolectric.buildActivity(HomeActivity.class, next).setup().get(), " (returning user)");
        } finally {
            server.stop();
        }
    }

    private static String screen(Activity activity, String note) {
        String name = activity.getClass().getSimpleName();
        System.out.println("SCREEN " + name + note);
        return name;
    }

    /** What a person does on each screen. */
    private static void act(Activity activity) {
        if (activity instanceof SelectLanguageActivity) {
            activity.findViewById(R.id.mtvEnglish).performClick();
        } else if (activity instanceof WalkThroughActivity) {
            for (int i = 0; i < 3; i++) activity.findViewById(R.id.btnNext).performClick();
        } else if (activity instanceof ChangeLocationActivity) {
            // Search a place (the ids are the ones the screen's binding taps), then set it.
            activity.findViewById(R.id.et_search).performClick();
            Intent search = shadowOf(activity).getNextStartedActivity();
            Place place = Place.builder().setId("gulberg").setName("Gulberg")
                    .setAddress("Gulberg III, Lahore, Pakistan").setLatLng(new LatLng(31.5204, 74.3587)).build();
            shadowOf(activity).receiveResult(search, Activity.RESULT_OK, Autocomplete.resultIntent(place));
            idle();
            activity.findViewById(R.id.btn_set_location).performClick();
        }
    }

    /** The next screen started, past the system's permission dialog. */
    private static Intent waitForNext(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            idle();
            next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() == null) next = null;
            if (next == null) Thread.sleep(10);
        }
        return next;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static int count(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    private static void savePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
