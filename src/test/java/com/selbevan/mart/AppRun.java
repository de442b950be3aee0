package com.selbevan.mart;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.selbevan.mart.activity.ChangeLocationActivity;
import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.SelectLanguageActivity;
import com.selbevan.mart.activity.WalkThroughActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import app.api.TokenAuthenticator;
import app.cart.Cart;
import app.session.AppConfig;
import app.session.AppSession;
import org.robolectric.Robolectric;
import shop.server.ShopServer;

/**
 * A run of the app against the shop server stand-in, for the job tests: starts the server, goes
 * from the launcher to home as a first-run user does, and opens each screen the app starts.
 */
public final class AppRun {
    public final ShopServer server;
    public final List<String> screens = new ArrayList<>();

    private AppRun(ShopServer server) {
        this.server = server;
    }

    /** Starts the server and forgets what an earlier run in this JVM kept in static fields. */
    public static AppRun start() throws Exception {
        ShopServer server = ShopServer.start(0);
        System.setProperty("shop.api.baseUrl", server.url());
        Device.retrofitAnswersOnMainThread();
        ApiClient.instance = null;
        TokenAuthenticator.instance = null;
        AppSession.instance = null;
        Cart.instance = null;
        // The 3-D Secure outcome addresses: the stand-in's own pages (AppConfig reads them once per sandbox).
        System.setProperty("shop.payment.successUrl", server.url() + "v9/success/checkout-3D");
        System.setProperty("shop.payment.failureUrl", server.url() + "v9/failure/checkout-3D");
        AppConfig.successUrl = System.getProperty("shop.payment.successUrl");
        AppConfig.failureUrl = System.getProperty("shop.payment.failureUrl");
        return new AppRun(server);
    }

    public void stop() {
        server.stop();
    }

    /** From the launcher through language, walkthrough and location (Gulberg, Lahore) to home. */
    public HomeActivity toHome() throws Exception {
        Activity activity = Robolectric.buildActivity(com.selbevan.mart.activity.SplashActivity.class).setup().get();
        while (!(activity instanceof HomeActivity)) {
            screen(activity);
            act(activity);
            activity = next(activity);
            assertTrue("too many screens: " + screens, screens.size() < 8);
        }
        screen(activity);
        return (HomeActivity) activity;
    }

    /** The screen the given one started next (past the system's permission dialog), created and resumed. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = nextIntent(from);
        assertNotNull("no screen after " + from.getClass().getSimpleName(), intent);
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        return (T) activity;
    }

    /** The next intent that names a screen, or null when none comes. */
    public static Intent nextIntent(Activity from) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            idle();
            next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() == null) next = null;
            if (next == null) Thread.sleep(10);
        }
        return next;
    }

    String screen(Activity activity) {
        String name = activity.getClass().getSimpleName();
        System.out.println("SCREEN " + name);
        screens.add(name);
        return name;
    }

    /** What a person does on each screen of the first run. */
    static void act(Activity activity) {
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

    /** Lets the main looper run until done holds, for up to three seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The number of rows in the list with the given id. */
    public static int count(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Every text shown under the view. */
    public static List<String> texts(View view) {
        return texts(view, new ArrayList<>());
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /** From home's drawer (My profile) through sign-in, the OTP by SMS and sign-up as a new customer; the home it opens. */
    public HomeActivity signUp(HomeActivity home, String phone) throws Exception {
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_my_profile, 0);
        Activity signIn = next(home);
        signIn.findViewById(R.id.btnContinue).performClick();
        Activity step1 = next(signIn);
        ((TextView) step1.findViewById(R.id.edittext_carrier_number)).setText(phone.substring(1)); // the screen shows the leading 3
        step1.findViewById(R.id.sms_button).performClick();
        Activity step2 = next(step1);
        ((TextView) step2.findViewById(2131363813)).setText(server.lastOtp(phone));
        Activity signUp = next(step2);
        ((TextView) signUp.findViewById(R.id.et_name)).setText("Ayesha Khan");
        ((TextView) signUp.findViewById(R.id.et_address)).setText("House 12, Street 3");
        signUp.findViewById(R.id.et_location).performClick();
        Activity place = next(signUp);
        act(place);
        waitFor(place::isFinishing);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(signUp);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(signUp);
        signUp.findViewById(R.id.btn_sign_up).performClick();
        return next(signUp);
    }

    /**
     * Plays what a browser does with the page a WebView was told to load (Robolectric loads none): asks for it,
     * follows its redirects and tells the WebView's client of each page, then lets the app act.
     */
    public static void browse(android.webkit.WebView web) throws Exception {
        String url = shadowOf(web).getLastLoadedUrl();
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        while (url != null) {
            client.onPageStarted(web, url, null);
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            http.setInstanceFollowRedirects(false);
            String next = http.getResponseCode() / 100 == 3 ? http.getHeaderField("Location") : null;
            http.disconnect();
            if (next == null) client.onPageFinished(web, url);
            url = next;
        }
        idle();
    }
}
