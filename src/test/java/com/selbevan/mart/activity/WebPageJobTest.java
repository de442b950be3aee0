/*
 * Starts the splash screen with a view intent whose link parameter wraps an unsubscribe page URL.
 * It then follows each started screen until the web page screen appears. Finally it checks that
 * this screen both holds and loads exactly the unwrapped URL.
 */
package com.selbevan.mart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.selbevan.mart.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An unsubscribe link (a dynamic link to the app's web host) opens the web page screen on it. */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobTest {

    @Test
    public void unsubscribeLinkOpensTheWebPage() throws Exception {
        AppRun run = AppRun.start();
        try {
            run.toHome();
            // The @ is already %40 here, and the page is encoded once more inside the link, so
            // getting this exact string back proves a single decode.
            String page = "https://selbevan.example/unsubscribe?email=sara%40example.com";
            Activity screen = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://sharelinks.example/?link=" + Uri.encode(page)))).setup().get();
            while (!(screen instanceof WebView)) screen = run.next(screen);
            WebView web = (WebView) screen;
            assertEquals(page, web.url);
            assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());
        } finally {
            run.stop();
        }
    }
}
