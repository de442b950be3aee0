/*
 * Switches the app to Urdu from the drawer and checks three things: the old home finishes and a
 * new home starts, the session stores the locale "ur", and the first deal's name equals the
 * name_ur the seed file gives for the English name shown before. A fresh launch from the splash
 * screen is then followed through each started screen until home, whose first deal must show the
 * same Urdu name, so the choice persists across a restart.
 */
package com.selbevan.mart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.selbevan.mart.AppRun;
import com.selbevan.mart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.session.AppSession;
import shop.server.ShopServer;

/** The drawer's language switch stores Urdu, restarts home with the server's Urdu names, and it stays on a restart. */
@RunWith(RobolectricTestRunner.class)
public class LanguageJobTest {

    @Test
    public void switchToUrduAndKeepIt() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            AppRun.waitFor(() -> AppRun.count(home, R.id.recyclerViewDeals) > 0);
            String english = dealName(home);
            // The switch sits inside the language row's action view, not in the row itself.
            SwitchCompat urdu = home.navigationView.getMenu().findItem(R.id.nav_language).getActionView().findViewById(2131362118);
            urdu.performClick();
            // Tapping the switch restarts home: the new instance comes from run.next, and the old
            // one must be finishing.
            HomeActivity restarted = run.next(home);
            assertTrue(home.isFinishing());
            assertEquals("ur", AppSession.initialize(restarted).prefs.getSelectedLocale());
            AppRun.waitFor(() -> AppRun.count(restarted, R.id.recyclerViewDeals) > 0);
            String shown = dealName(restarted);
            assertEquals(urduOf(english), shown);

            // The app started again goes straight to home, still in Urdu.
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            while (!(screen instanceof HomeActivity)) screen = run.next(screen);
            HomeActivity again = (HomeActivity) screen;
            AppRun.waitFor(() -> AppRun.count(again, R.id.recyclerViewDeals) > 0);
            assertEquals(shown, dealName(again));
        } finally {
            run.stop();
        }
    }

    static String dealName(HomeActivity home) {
        // Reads the name shown in the first deal row.
        return ((TextView) AppRun.row(home, R.id.recyclerViewDeals, 0).findViewById(R.id.text_view_name)).getText().toString();
    }

    /** The Urdu name the server's seed gives the product of that English name. */
    static String urduOf(String english) throws Exception {
        // Reads the file at ShopServer.DEFAULT_DATA, so the expected Urdu name comes from the data
        // and not from a literal.
        String seed = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(ShopServer.DEFAULT_DATA)), "UTF-8");
        for (com.google.gson.JsonElement p : com.google.gson.JsonParser.parseString(seed).getAsJsonObject().getAsJsonArray("products"))
            if (p.getAsJsonObject().get("name").getAsString().equals(english)) return p.getAsJsonObject().get("name_ur").getAsString();
        // A name missing from the seed fails the test instead of returning null.
        throw new AssertionError("no product " + english);
    }
}
