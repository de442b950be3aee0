/*
 * Checks that a run's taps and screens reach all the analytics the app uses. After home, tapping
 * the referral and subscription sliders opens their screens. The two Trackers must hold hits with
 * the tracking id: an event hit, a screen hit and a product click. Firebase Analytics must hold
 * the event and a screen_view, and CleverTap must hold the membership page event.
 */
package com.selbevan.mart;

import static org.junit.Assert.assertTrue;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.gms.analytics.Tracker;
import com.selbevan.mart.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.function.Predicate;

/** The taps and screens of a run leave their hits (with the tracking id) and events in the analytics stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class TrackingJobTest {

    @Test
    public void tapsAndScreensAreTracked() throws Exception {
        AppRun run = AppRun.start();
        try {
            HomeActivity home = run.toHome();
            home.ivSliderRefferal.performClick();
            // next builds the opened screen, so its own screen tracking runs too.
            run.next(home);
            home.ivSubscriptionSlider.performClick();
            run.next(home);
            AppController app = AppController.getInstance();
            // The tracking id check is combined with each hit's own check through Predicate.and.
            Predicate<Map<String, String>> tid = h -> "UA-00000000-0".equals(h.get("&tid"));
            Tracker events = app.getTracker();
            assertTrue(events.sentHits.toString(), events.sentHits.stream().anyMatch(tid.and(
                    h -> "Referrlas".equals(h.get("&ec")) && "Referral".equals(h.get("&ea")))));
            assertTrue(events.sentHits.stream().anyMatch(tid.and(h -> "ReferralScreen".equals(h.get("&cd")))));
            Tracker products = app.getDefaultTracker();
            // The product click must be reported from HomeScreen, the screen the slider was tapped
            // on.
            assertTrue(products.sentHits.toString(), products.sentHits.stream().anyMatch(tid.and(h -> "click".equals(h.get("&pa"))
                    && "Refferal".equals(h.get("&pr1nm")) && "HomeScreen".equals(h.get("&cd")))));
            assertTrue(app.firebaseAnalytics.events.stream().anyMatch(e -> e.first.equals("Referrlas")));
            // Each Firebase event is checked as a pair: the name first, then the parameter bundle.
            assertTrue(app.firebaseAnalytics.events.stream().anyMatch(e -> e.first.equals("screen_view")
                    && "SubscriptionMainPage".equals(e.second.getString("screen_name"))));
            assertTrue(CleverTapAPI.getDefaultInstance(app).events.stream().anyMatch(e -> e.name.equals("Membership page visited")));
        } finally {
            run.stop();
        }
    }
}
