/*
 * Drives the app under Robolectric against a local ShopServer for end-to-end tests. start() must
 * come first: it launches the server, points the app's API and 3-D Secure outcome properties at
 * it, and clears the static singletons, flags and LiveData an earlier test in the JVM left set.
 * The navigation helpers then chain. nextIntent takes the screen a screen started, next builds it
 * with that intent, and act plays a person's tap on it; toHome and the sign-in helpers are built
 * from these. Every screen visited is appended through screen() to the shared screens list. idle
 * and waitFor advance the main looper so replies and callbacks land between steps.
 */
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
import com.selbevan.mart.activity.PhoneVerification2;
import com.selbevan.mart.activity.SignInActivity;
import com.selbevan.mart.activity.SignUpActivity;
import com.selbevan.mart.activity.phoneVerificationStep1;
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
import org.robolectric.android.controller.ActivityController;
import shop.server.ShopServer;

/**
 * A run of the app against the shop server stand-in, for the job tests: starts the server, goes
 * from the launcher to home as a first-run user does, and opens each screen the app starts.
 */
public final class AppRun {
    /**
     * The server every helper talks to; tests stop it through stop() in a finally block.
     */
    public final ShopServer server;
    /**
     * Simple class names of the screens passed through, in order; toHome also uses its size as a
     * guard against endless navigation.
     */
    public final List<String> screens = new ArrayList<>();

    private AppRun(ShopServer server) {
        this.server = server;
    }

    /** Starts the server and forgets what an earlier run in this JVM kept in static fields. */
    public static AppRun start() throws Exception {
        // The address is only known once the server runs, so everything that needs url() comes
        // after this call.
        ShopServer server = ShopServer.start(0);
        // Set on every run because each run's server has its own address.
        System.setProperty("shop.api.baseUrl", server.url());
        Device.retrofitAnswersOnMainThread();
        Device.facebookWorksOnItsOwnThreads();
        Device.noPlayStore();
        // Nulling these singletons and the Device work queue makes the next access build them
        // anew. Without this, a session, cart or client from an earlier test would carry into this
        // one, and the tests would depend on their order.
        ApiClient.instance = null;
        TokenAuthenticator.instance = null;
        AppSession.instance = null;
        Cart.instance = null;
        Device.JobSchedulerKeepsWork.work.clear();
        // The rating dialog's static instance and flags go back to their starting values so an
        // earlier run's dialog state does not show up here.
        app.feedback.RatingDialog.instance = null;
        app.feedback.RatingDialog.isEnabled = false;
        app.feedback.RatingDialog.isDismissed = false;
        app.feedback.RatingDialog.isDialogShowing = false;
        // New LiveData objects drop any value and observers an earlier run left on these static
        // fields.
        HomeActivity.categoryIdLiveData = new androidx.lifecycle.MutableLiveData<>(); // a category link's id
        HomeActivity.productIdLiveData = new androidx.lifecycle.MutableLiveData<>(); // a product link's id
        // The 3-D Secure outcome addresses: the stand-in's own pages (AppConfig reads them once per sandbox).
        System.setProperty("shop.payment.successUrl", server.url() + "v9/success/checkout-3D");
        System.setProperty("shop.payment.failureUrl", server.url() + "v9/failure/checkout-3D");
        // Copied straight into AppConfig so that a second run in the same sandbox uses this
        // server's pages and not the previous server's.
        AppConfig.successUrl = System.getProperty("shop.payment.successUrl");
        AppConfig.failureUrl = System.getProperty("shop.payment.failureUrl");
        return new AppRun(server);
    }

    public void stop() {
        server.stop();
    }

    /** From the launcher through language, walkthrough and location (Gulberg, Lahore) to home. */
    public HomeActivity toHome() throws Exception {
        // setup() creates, starts and resumes the launcher, so its startup code has already run
        // when the loop begins.
        Activity activity = Robolectric.buildActivity(com.selbevan.mart.activity.SplashActivity.class).setup().get();
        // Each pass records the screen, performs the first-run action for it and follows the
        // screen it started. The assertion fails the test after eight screens without reaching
        // home, instead of looping for ever.
        while (!(activity instanceof HomeActivity)) {
            screen(activity);
            act(activity);
            activity = next(activity);
            assertTrue("too many screens: " + screens, screens.size() < 8);
        }
        // Home is recorded as well, so screens always ends with HomeActivity here.
        screen(activity);
        return (HomeActivity) activity;
    }

    /** The screen the given one started next (past the system's permission dialog), created and resumed. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T next(Activity from) throws Exception {
        // The intent is passed on to buildActivity, so the new screen sees the extras the old one
        // put in. Its class is loaded from the component name.
        Intent intent = nextIntent(from);
        assertNotNull("no screen after " + from.getClass().getSimpleName(), intent);
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // The cast is unchecked. A screen of another type surfaces as a ClassCastException at the
        // caller's assignment, not here.
        return (T) activity;
    }

    /** The next intent that names a screen, or null when none comes. */
    public static Intent nextIntent(Activity from) throws InterruptedException {
        // Polls up to 300 times. Each round advances the looper by 100 ms and sleeps 10 ms of real
        // time, so the wait is about three seconds plus the idling.
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            idle();
            next = shadowOf(from).getNextStartedActivity();
            // Intents with no component, such as the request for the permission dialog, are
            // consumed and skipped, and polling goes on.
            if (next != null && next.getComponent() == null) next = null;
            if (next == null) Thread.sleep(10);
        }
        return next;
    }

    /**
     * Package-private. It prints the name as well, so a failing run's log shows how far navigation
     * got.
     */
    String screen(Activity activity) {
        String name = activity.getClass().getSimpleName();
        System.out.println("SCREEN " + name);
        screens.add(name);
        return name;
    }

    /** What a person does on each screen of the first run. */
    public static void act(Activity activity) {
        if (activity instanceof SelectLanguageActivity) {
            activity.findViewById(R.id.mtvEnglish).performClick();
        } else if (activity instanceof WalkThroughActivity) {
            // Next is tapped three times to get past the walkthrough.
            for (int i = 0; i < 3; i++) activity.findViewById(R.id.btnNext).performClick();
        } else if (activity instanceof ChangeLocationActivity) {
            // Search a place (the ids are the ones the screen's binding taps), then set it.
            activity.findViewById(R.id.et_search).performClick();
            // The intent the search tap started is answered with a built Place through
            // receiveResult, so no autocomplete UI ever runs.
            Intent search = shadowOf(activity).getNextStartedActivity();
            Place place = Place.builder().setId("gulberg").setName("Gulberg")
                    .setAddress("Gulberg III, Lahore, Pakistan").setLatLng(new LatLng(31.5204, 74.3587)).build();
            shadowOf(activity).receiveResult(search, Activity.RESULT_OK, Autocomplete.resultIntent(place));
            // Lets the screen handle the result before Set location is tapped.
            idle();
            activity.findViewById(R.id.btn_set_location).performClick();
        }
    }

    /** Lets the main looper run until done holds, for up to three seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // done is checked before each round, so a condition that already holds costs no sleep.
        // When it never holds, the loop still ends after 300 rounds; callers assert afterwards.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        // One more idle runs the work queued by whatever made done true.
        idle();
    }

    public static void idle() {
        // Advances the main looper's clock by 100 ms, running every task that comes due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The number of rows in the list with the given id. */
    public static int count(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // A list with no adapter yet counts as zero rows, so waitFor can poll a count before the
        // screen sets its list up.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Every text shown under the view. */
    public static List<String> texts(View view) {
        return texts(view, new ArrayList<>());
    }

    private static List<String> texts(View view, List<String> out) {
        // Only TextViews that are shown are collected, and buttons count because they extend
        // TextView. Children are visited depth-first in index order.
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /** A guest on home opens Sign in from the drawer, enters the 9 digits after "03" and asks for the code by SMS. */
    public PhoneVerification2 toCodeScreen(HomeActivity home, String digits) throws Exception {
        // Triggers the drawer's sign-in item as if it had been tapped.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_login, 0);
        SignInActivity signIn = next(home);
        screen(signIn);
        return codeScreen(signIn, digits);
    }

    /** From the sign-in screen: the number (the 9 digits after "03") and the code asked for by SMS. */
    public PhoneVerification2 codeScreen(Activity signIn, String digits) throws Exception {
        signIn.findViewById(R.id.btnContinue).performClick();
        phoneVerificationStep1 number = next(signIn);
        screen(number);
        // Only the digits go into the field; the server knows the number as "3" followed by them
        // (see signIn).
        number.editTextCarrierNumber.setText(digits);
        number.smsButton.performClick();
        PhoneVerification2 code = next(number);
        screen(code);
        return code;
    }

    /**
     * Signs in with the code the server issued; a new number also fills the sign-up form (name,
     * email, address, Gulberg picked on the location screen). Returns the home screen it ends on.
     */
    public HomeActivity signIn(HomeActivity home, String digits) throws Exception {
        PhoneVerification2 code = toCodeScreen(home, digits);
        // Typing the code the server issued for "3" + digits moves the code screen on by itself;
        // nothing is tapped.
        code.pinEntry.setText(server.lastOtp("3" + digits));
        Intent intent = nextIntent(code);
        // A number the server does not know goes through the sign-up form. In that case the screen
        // after home is the one the form starts once it is sent.
        if (intent.getComponent().getClassName().equals(SignUpActivity.class.getName())) intent = nextIntent(signUp(intent));
        assertNotNull("no screen after the code", intent);
        // The last screen is always built as HomeActivity, whatever class the intent names.
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        screen(next);
        return next;
    }

    /** Opens the sign-up form the intent names, fills it (name, email, address, Gulberg picked on the location screen) and sends it. */
    public SignUpActivity signUp(Intent intent) throws Exception {
        // The controller is kept, not just the activity, so the form can be paused and resumed
        // below.
        ActivityController<SignUpActivity> form = Robolectric.buildActivity(SignUpActivity.class, intent).setup();
        screen(form.get());
        form.get().etName.setText("Sara Ahmed");
        form.get().etEmail.setText("sara@example.com");
        form.get().etAddress.setText("House 12, Street 4");
        form.get().etLocation.performClick();
        // The location field opens the same picker as the first run, and act fills it the same
        // way.
        Activity picker = next(form.get());
        act(picker);
        // The form is paused and resumed only after the picker finishes, as happens when a screen
        // on top closes, and then it is sent.
        waitFor(picker::isFinishing);
        form.pause().resume();
        form.get().btnSignUp.performClick();
        return form.get();
    }

    /** The row at position of the list with the given id, scrolled into view. */
    public static View row(Activity activity, int listId, int position) {
        return row((RecyclerView) activity.findViewById(listId), position);
    }

    /** The row at the position of the list, laid out, to tap. */
    public static View row(RecyclerView list, int position) {
        // Scrolling and idling lay the row out so that a holder exists for the position; a row
        // that is not bound fails the assertion.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Scrolls the view to the end of its content and lets the next frame tell its listeners. */
    public static void scrollToEnd(ViewGroup scroll) throws Exception {
        // Scrolls by the height of the first child, which is the content for a scroll view holding
        // one child.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        Device.frameSeesScroll(scroll);
        idle();
    }

    /** The dialog shown last when it is an alert (the app's DialogHelper shows AppCompat ones), else null. */
    public static androidx.appcompat.app.AlertDialog dialog() {
        android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Any other kind of dialog, including a framework android.app.AlertDialog, gives null.
        return latest instanceof androidx.appcompat.app.AlertDialog ? (androidx.appcompat.app.AlertDialog) latest : null;
    }

    /**
     * From the sign-in screen: a customer who signed up earlier (Gulberg, Lahore) signs in with the
     * phone number 3 + digits, asking for the code by SMS and typing the code the server issued.
     * The screens that opened sign-in stay as they were; the session is signed in.
     */
    public void signInFrom(Activity signIn, String digits) throws Exception {
        // The customer is put on the server first, so the number is already known and no sign-up
        // form follows the code.
        server.addCustomer("3" + digits, "Ayesha Khan", "House 12, Street 4, Gulberg III, Lahore", "31.5204,74.3587");
        codeScreen(signIn, digits).pinEntry.setText(server.lastOtp("3" + digits));
        waitFor(() -> AppSession.instance.prefs.isLoggedIn());
        // waitFor returns even on timeout, so the sign-in is asserted here.
        assertTrue("not signed in", AppSession.instance.prefs.isLoggedIn());
    }

    /** Plays the system: runs the background work the app enqueued or started (BackgroundService, UpdateOneSignalService) and lets its answers arrive. */
    public static void runQueuedWork() throws Exception {
        Device.runBackgroundWork();
    }

    /**
     * A customer who signed up on this phone before and placed cash orders with a note (one per list
     * of product ids): sign-up and orders go to the server through the app's own ApiService, and the
     * app keeps the session as its sign-in does (UserPrefs.onLogin). Returns the orders' ids.
     */
    public List<Integer> signedInWithOrders(Activity activity, int[]... orders) throws Exception {
        // The service comes from the app's own Retrofit instance, so these calls go to this run's
        // server.
        app.api.ApiService api = ApiClient.getInstance().retrofit.create(app.api.ApiService.class);
        com.google.gson.JsonObject otp = new com.google.gson.JsonObject();
        otp.addProperty("phone_number", "3001234567");
        // The data returned for the OTP request is reused as the registration body, with the
        // issued code and the profile fields added to it.
        com.google.gson.JsonObject p = data(api.generateOtp(otp));
        p.addProperty("otp_code", server.lastOtp("3001234567"));
        p.addProperty("name", "Ayesha Khan");
        p.addProperty("address", "House 5, Street 2");
        p.addProperty("location", "Gulberg");
        p.addProperty("location_coordinates", "31.5204,74.3587");
        com.google.gson.JsonObject session = data(api.registerCustomer(p));
        com.google.gson.Gson gson = new com.google.gson.Gson();
        com.selbevan.mart.models.Auth auth = gson.fromJson(session.get("auth"), com.selbevan.mart.models.Auth.class);
        com.selbevan.mart.models.Customer customer = gson.fromJson(session.get("customer"), com.selbevan.mart.models.Customer.class);
        // The access token is set on the customer, and the session is kept both in prefs and in
        // the in-memory AppSession fields, so the app behaves as if it had signed in itself.
        customer.setToken(auth.getAccess_token());
        AppSession app = AppSession.initialize(activity);
        app.prefs.onLogin(customer, customer.getVendor(), auth);
        app.customer = customer;
        app.vendor = customer.getVendor();
        app.auth = auth;
        List<Integer> ids = new ArrayList<>();
        // Each array becomes one cash order with a quantity of one per product id. For example,
        // {4, 7} and {9} make two orders, the first with two lines, and the ids come back in that
        // order.
        for (int[] products : orders) {
            com.google.gson.JsonObject order = new com.google.gson.JsonObject();
            order.addProperty("vendor_id", customer.getVendor().getId());
            order.addProperty("payment_mode", "cash");
            order.addProperty("notes", "Ring the bell twice");
            com.google.gson.JsonArray lines = new com.google.gson.JsonArray();
            for (int id : products) {
                com.google.gson.JsonObject line = new com.google.gson.JsonObject();
                line.addProperty("id", id);
                line.addProperty("quantity", 1);
                lines.add(line);
            }
            order.add("products", lines);
            ids.add(data(api.createOrder(order)).get("id").getAsInt());
        }
        return ids;
    }

    /** The data of a call the app's ApiService makes, answered with success. */
    public static com.google.gson.JsonObject data(retrofit2.Call<okhttp3.ResponseBody> call) throws Exception {
        // execute() runs the call on the calling thread. The raw body is used as the assertion
        // message, so a failure shows the server's reply.
        String body = call.execute().body().string();
        com.google.gson.JsonObject reply = com.google.gson.JsonParser.parseString(body).getAsJsonObject();
        assertTrue(body, reply.get("status").getAsString().equals("success"));
        return reply.getAsJsonObject("data");
    }

    /** The row at position of the list with the given id, laid out as a screen would lay it out. */
    public static View row(View parent, int listId, int position) {
        RecyclerView list = parent.findViewById(listId);
        // Measures the list 1080 wide and up to 20000 high, then lays it out at least 1920 tall. A
        // list that measures 600 is laid out 1920 high, so rows get bound without an activity
        // window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1920));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Plays what a browser does with the page a WebView was told to load (Robolectric loads none): asks for it,
     * follows its redirects and tells the WebView's client of each page, then lets the app act.
     */
    public static void browse(android.webkit.WebView web) throws Exception {
        // Starts from the last URL the WebView was told to load and reports each step to the
        // WebView's client.
        String url = shadowOf(web).getLastLoadedUrl();
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        while (url != null) {
            client.onPageStarted(web, url, null);
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            // Redirects are followed by hand, so every page in the chain gets its own
            // onPageStarted.
            http.setInstanceFollowRedirects(false);
            // Integer division sorts the status codes: 302 / 100 is 3, which follows Location,
            // while 200 / 100 is 2, which finishes the page. Only the last page gets
            // onPageFinished.
            String next = http.getResponseCode() / 100 == 3 ? http.getHeaderField("Location") : null;
            http.disconnect();
            if (next == null) client.onPageFinished(web, url);
            url = next;
        }
        idle();
    }

    /**
     * A push for the app arrives (FCM data, here CleverTap's: "wzrk_pn", title "nt", text "nm"), the
     * system runs the messaging service, and the person taps the notification it posts. The tap opens
     * the launcher; the screen started there with FLAG_ACTIVITY_CLEAR_TASK replaces that task (the
     * tapped screen ends) and is returned, created and resumed.
     */
    public Activity tapPush(android.os.Bundle push) throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Delivers the push to the app's messaging service, then runs the work it queued so its
        // notification is posted.
        com.google.firebase.messaging.FirebaseMessagingService.deliver(app, push);
        Device.runBackgroundWork();
        android.app.Notification posted = null;
        for (android.app.Notification n : shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications())
            if (String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)).equals(push.getString("nt"))) posted = n;
        assertNotNull("no notification " + push.getString("nt"), posted);
        posted.contentIntent.send();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent tap = shadowOf(app).getNextStartedActivity();
        // The tap's screen, the launcher, is built and resumed, so it starts the screen that
        // clears the task.
        ActivityController<? extends Activity> tapped = Robolectric.buildActivity(
                Class.forName(tap.getComponent().getClassName()).asSubclass(Activity.class), tap).setup();
        Intent cleared = null;
        // Drains every intent started so far and keeps the last one that carries
        // FLAG_ACTIVITY_CLEAR_TASK.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
            if ((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) cleared = i;
        assertNotNull("nothing cleared the task", cleared);
        // The launcher is torn down as clearing the task would do, before the screen that replaces
        // it is built.
        tapped.pause().stop().destroy();
        Activity screen = Robolectric.buildActivity(
                Class.forName(cleared.getComponent().getClassName()).asSubclass(Activity.class), cleared).setup().get();
        screen(screen);
        return screen;
    }
}
