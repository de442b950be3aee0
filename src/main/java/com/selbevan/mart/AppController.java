/*
 * Serves as the app's Application object. onCreate starts the analytics, attribution, messaging
 * and crash SDKs, keeps the handles later code needs, and then publishes itself through the static
 * instance. The remaining methods are event helpers that screens reach through getInstance(). Each
 * one turns products, orders or customers into the parameter shape one library expects: Google
 * Analytics hits, Firebase and Facebook app events, Branch events, or CleverTap events and
 * profiles. Many helpers share one product encoding, an id of "vendorId-productId" plus a JSON
 * description list. The class also implements CleverTap's push-click and in-app-button listeners,
 * which turn payload keys into splash-intent extras or a landing-page LiveData value.
 */
package com.selbevan.mart;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;


import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.activity.SplashActivity;
import com.selbevan.mart.models.Customer;
import com.selbevan.mart.models.Product;
import com.selbevan.mart.models.Slider;
import com.selbevan.mart.models.Vendor;
import com.selbevan.mart.utils.AnalyticsObjectInitailizer;
import com.selbevan.mart.utils.BranchObjectInitailizer;
import com.selbevan.mart.utils.EmojiObjectInitailizer;
import com.selbevan.mart.utils.FirebaseAnalyticsObjectInitailizer;
import com.selbevan.mart.utils.FirebaseObjectInitailizer;
import com.selbevan.mart.utils.GoogleAnalyticsObjectInitailizer;
import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.InAppNotificationButtonListener;
import com.clevertap.android.sdk.pushnotification.CTPushNotificationListener;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import io.intercom.android.sdk.Intercom;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.core.app.TaskStackBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.tasks.AttributionIdTask;
import app.cart.Cart;
import app.cart.Purchasable;
import app.sync.DefaultCallbackStub;
import app.sync.IntentLauncher;
import app.session.ActivityTracker;
import app.session.AnalyticsTracker;
import app.session.AppSession;
import app.session.AppUtils;
import app.session.CrashReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.gson.JsonObject;
import com.microsoft.appcenter.AppCenter;
import com.onesignal.OneSignal;

import io.branch.referral.Branch;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.CurrencyType;

public class AppController extends Application implements CTPushNotificationListener, InAppNotificationButtonListener {

    public static final String TAG = AppController.class.getSimpleName();

    /**
     * Google Analytics instance returned by GoogleAnalyticsObjectInitailizer in onCreate.
     * getTracker and onCreate build trackers from it, so calling getTracker before onCreate fails
     * on null.
     */
    public static GoogleAnalytics gaTracker;

    /**
     * Created lazily by getTracker from the app_tracker XML config and reused afterwards. Because
     * it is static, the whole process shares one tracker. It is a different object from the one
     * getDefaultTracker returns.
     */
    public static Tracker analyticsTracker;

    /**
     * Set in onCreate from FirebaseAnalyticsObjectInitailizer. Every Firebase logEvent in this
     * class goes through it, so Firebase helpers called before onCreate fail on null.
     */
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Branch handle from BranchObjectInitailizer. onCreate uses it to attach the GA client id as
     * request metadata, while the Branch events here are logged with appContext instead.
     */
    public Branch branch;
    /**
     * Assigned near the end of onCreate, after all SDK setup. getInstance returns null until then.
     */
    public static AppController instance;
    /**
     * Facebook logger created in onCreate after the SDK is initialized and activated.
     * trackFbSearch, trackFbAddToCart and trackFbPurchase use it; the other Facebook helpers
     * create a new logger on each call.
     */
    public AppEventsLogger fbLogger;

    /**
     * Default CleverTap instance obtained in onCreate. The CleverTap push helpers below send their
     * events and profiles through it.
     */
    public CleverTapAPI cleverTap;

    /**
     * Static synchronized accessor. It returns null before onCreate has assigned instance, and
     * openIntentWithBackStack and the notification callback read the context through it.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    /**
     * Creates the shared tracker on the first call. On every call it re-reads the session so the
     * "&uid" user-id field is set from the current customer's id. When there is no session or no
     * customer, the tracker's uid is not touched.
     */
    public synchronized Tracker getTracker() {

        if (analyticsTracker == null) {
            analyticsTracker =
                    gaTracker.newTracker(R.xml.app_tracker);
        }
        AppSession appSession = AppSession.initialize(AppController.this);
        // AppSession.initialize may return null here, so each level is checked before the customer
        // id is read.
        if (appSession != null) {
            Customer customer = appSession.customer;
            if (customer != null) {
                analyticsTracker.set("&uid", String.valueOf(customer.getId()));
            }
        }
        return analyticsTracker;
    }

    /**
     * Sends a screen view for screenName whose campaign fields are parsed from link, using the
     * getTracker tracker so the user id step runs first. The "&cd" screen name is set on the
     * tracker itself, so it stays on that tracker's later hits until set again.
     */
    public void trackCampaign(String screenName, String link) {
        Tracker tracker = getTracker();
        tracker.set("&cd", screenName);
        // A null link, or one without campaign parameters, still sends a plain screen view.
        tracker.send(new HitBuilders.ScreenViewBuilder()
                .setCampaignParamsFromUrl(link)
                .build());
    }

    /**
     * Reports one add-to-cart two ways. Google Analytics gets an enhanced-ecommerce "add" action
     * on the default tracker, with the product as both impression and product in actionList.
     * Firebase gets an "add_to_cart" event whose items bundle comes from the product. getGAProduct
     * and getFirebaseAnalyticsBundle supply each library's shape, so product must be non-null.
     */
    public void trackAddToCart(Product product, String screenName, String actionList) {
        com.google.android.gms.analytics.ecommerce.Product hitParams = product.getGAProduct();
        ProductAction additionParams = new ProductAction("add");
        additionParams.setProductActionList(actionList);
        HitBuilders.ScreenViewBuilder productAction =
                new HitBuilders.ScreenViewBuilder();
        productAction.addImpression(hitParams, actionList);
        productAction.addProduct(hitParams);
        productAction.setProductAction(additionParams);
        // getDefaultTracker is used here, not getTracker, so the session uid step does not run.
        // The screen name set on "&cd" stays on the default tracker for its later hits.
        Tracker tracker = getDefaultTracker();
        tracker.set("&cd", screenName);
        tracker.send(productAction.build());
        Bundle params = new Bundle();
        params.putBundle("items", product.getFirebaseAnalyticsBundle());
        params.putString("screen_name", screenName);
        firebaseAnalytics.logEvent("add_to_cart", params);
    }

    /**
     * Enhanced-ecommerce "click" for a product already in GA form, inside the named list. The hit
     * has the same impression-plus-product layout as trackAddToCart, but only Google Analytics
     * receives it; no Firebase event is logged.
     */
    public void trackProductClick(com.google.android.gms.analytics.ecommerce.Product hitParams, String screenName, String list) {
        ProductAction productParams = new ProductAction("click");
        productParams.setProductActionList(list);
        HitBuilders.ScreenViewBuilder hitBuilder = new HitBuilders.ScreenViewBuilder();
        hitBuilder.addImpression(hitParams, list);
        hitBuilder.addProduct(hitParams);
        hitBuilder.setProductAction(productParams);
        Tracker tracker = getDefaultTracker();
        tracker.set("&cd", screenName);
        tracker.send(hitBuilder.build());
    }

    /**
     * Impression hit for one GA product in list. Unlike the click and add helpers, no product
     * action is attached; the hit is sent with screenName on the default tracker.
     */
    public void trackProductImpression(com.google.android.gms.analytics.ecommerce.Product hitParams, String screenName, String list) {
        HitBuilders.ScreenViewBuilder hitBuilder = new HitBuilders.ScreenViewBuilder();
        hitBuilder.addImpression(hitParams, list);
        hitBuilder.addProduct(hitParams);
        Tracker tracker = getDefaultTracker();
        tracker.set("&cd", screenName);
        tracker.send(hitBuilder.build());
    }

    /**
     * Sends one purchase to Google Analytics and Firebase. A single loop adds every product to the
     * GA hit and to the Firebase items list. Delivery charges, city name (the vendor's name) and
     * promo code come from the session. They fall back to 0 or empty when the session, vendor or
     * promo prefs are missing.
     */
    public void trackPurchase(List<Product> products, String orderID, double shippingCost, String screenName) {
        Tracker tracker = getDefaultTracker();
        HitBuilders.ScreenViewBuilder hit =
                new HitBuilders.ScreenViewBuilder();
        ArrayList<Bundle> items = new ArrayList<>();
        for (Product p : products) {
            hit.addProduct(p.getGAProduct());
            items.add(p.getFirebaseAnalyticsBundle());
        }
        AppSession appSession = AppSession.initialize(this);
        // Defaults used when parts of the session are absent. For example, with no vendor the
        // shipping goes out as 0 and "affiliation" as an empty string.
        double deliveryCharges = 0;
        String cityName = "";
        String promoCode = "";
        if (appSession != null) {
            if (appSession.vendor != null) {
                deliveryCharges = appSession.vendor.getDeliveryCharges();
            }
            if (appSession.vendor != null) {
                cityName = appSession.vendor.getName();
            }
            if (appSession.promoPrefs != null) {
                promoCode = appSession.promoPrefs.getCode();
            }
        }
        Bundle firebaseParam = new Bundle();
        // The shippingCost argument goes out as the transaction revenue here and as the Firebase
        // "value"; the vendor's delivery charges go out as shipping. Example: shippingCost 1500.0
        // with a vendor charging 100 sends revenue 1500.0 and shipping 100.0 under transaction id
        // orderID.
        ProductAction pa = new ProductAction("purchase");
        pa.setTransactionId(orderID);
        pa.setTransactionRevenue(shippingCost);
        pa.setTransactionShipping(deliveryCharges);
        hit.setProductAction(pa);
        tracker.set("&cd", screenName);
        tracker.send(hit.build());


        // Firebase copy of the same purchase. Currency is fixed to PKR and checkout option to COD
        // on every call, and the coupon is the promo code or empty.
        firebaseParam.putParcelableArrayList("items", items);
        firebaseParam.putString("transaction_id", orderID);
        firebaseParam.putString("affiliation", cityName);
        firebaseParam.putDouble("value", shippingCost);
        firebaseParam.putDouble("shipping", deliveryCharges);
        firebaseParam.putString("coupon", promoCode);
        firebaseParam.putString("currency", "PKR");
        firebaseParam.putString("checkout_option", "COD");
        firebaseAnalytics.logEvent("ecommerce_purchase", firebaseParam);
    }

    /**
     * Logs to Firebase only, using screenName itself as the event name. Each product contributes
     * one items bundle, and step goes out as a long "checkout_step", so step 2 is sent as 2L.
     */
    public void trackCheckoutStep(List<Product> productsList, String screenName, int step) {
        ArrayList<Bundle> items = new ArrayList<>();
        for (Product p : productsList) {
            items.add(p.getFirebaseAnalyticsBundle());
        }
        Bundle firebaseParam = new Bundle();
        firebaseParam.putParcelableArrayList("items", items);
        firebaseParam.putLong("checkout_step", step);
        firebaseAnalytics.logEvent(screenName, firebaseParam);
    }

    /**
     * Firebase "view_item_list" with one bundle per product and the screen name. Any exception
     * while building or logging, for instance from a null list, is caught and ignored. In that
     * case the caller sees no failure and nothing is sent.
     */
    public void trackViewItemList(List<Product> productsList, String screenName) {
        try {
            ArrayList<Bundle> items = new ArrayList<>();
            for (int i = 0; i < productsList.size(); i++) {
                items.add(productsList.get(i).getFirebaseAnalyticsBundle());
            }
            Bundle firebaseParam = new Bundle();
            firebaseParam.putParcelableArrayList("items", items);
            firebaseParam.putString("screen_name", screenName);
            firebaseAnalytics.logEvent("view_item_list", firebaseParam);
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends one event to three libraries. GA gets category, action and label through the raw
     * "&ec", "&ea" and "&el" fields on the getTracker tracker. Facebook and Firebase each get an
     * event named by category, and both receive the same bundle of action and label. The Facebook
     * logger is created fresh on each call instead of using fbLogger.
     */
    public void trackEvent(String category, String action, String label) {

        Tracker t = getTracker();
        HitBuilders.EventBuilder b = new HitBuilders.EventBuilder();
        b.set("&ec", category);
        b.set("&el", label);
        b.set("&ea", action);
        t.send(b.build());
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        Bundle parameters = new Bundle();
        parameters.putString("action", action);
        parameters.putString("label", label);
        logger.logEvent(category, parameters);
        firebaseAnalytics.logEvent(category, parameters);
    }

    /**
     * Works like trackEvent and adds value. GA receives it as the "&ev" string, so 5 becomes "5".
     * The app-event bundle carries it as the int "value".
     */
    public void trackEventWithValue(String category, String action, String label, int value) {

        Tracker t = getTracker();
        HitBuilders.EventBuilder b = new HitBuilders.EventBuilder();
        b.set("&ec", category);
        b.set("&ev", Long.toString(value));
        b.set("&el", label);
        b.set("&ea", action);
        t.send(b.build());
        AppEventsLogger logger =
                AppEventsLogger.newLogger(this);
        Bundle parameters = new Bundle();
        parameters.putString("action", action);
        parameters.putInt("value", value);
        parameters.putString("label", label);
        logger.logEvent(category, parameters);
        firebaseAnalytics.logEvent(category, parameters);
    }

    /**
     * Works like trackEvent and adds a GA custom metric whose slot is index and whose value is
     * always one. For example, index 3 sets "&cm3" to "1.0", as Float.toString(1) formats it. The
     * Facebook and Firebase events do not carry the index.
     */
    public void trackEventWithIndex(String category, String action, String label, int index) {

        Tracker t = getTracker();
        HitBuilders.EventBuilder b = new HitBuilders.EventBuilder();
        b.set("&ec", category);
        b.set("&el", label);
        b.set("&ea", action);
        b.set("&cm" + index, Float.toString(1));
        t.send(b.build());
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        Bundle parameters = new Bundle();
        parameters.putString("action", action);
        parameters.putString("label", label);
        logger.logEvent(category, parameters);
        firebaseAnalytics.logEvent(category, parameters);

    }

    /**
     * Sends a GA event hit whose only extra field is the custom dimension at slot index. For
     * example, index 2 with "gold" sets "&cd2" to "gold". The value is set on the builder, not the
     * tracker, so it applies to this hit only.
     */
    public void setCustomDimension(String dimension, int index) {

        Tracker t = getTracker();
        HitBuilders.EventBuilder b = new HitBuilders.EventBuilder();
        b.set("&cd" + index, dimension);
        t.send(b.build());
    }

    /**
     * Facebook-only event with no parameters. Its name is first passed through
     * AppUtils.sanitizeString, so the logged name can differ from eventName.
     */
    public void logFbEvent(String eventName) {
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        eventName = AppUtils.getInstance().sanitizeString(eventName);
        logger.logEvent(eventName, null);
    }

    /**
     * GA gets a screen view under the raw screenName, set on the tracker. Only after that is the
     * name sanitized, for use as the Facebook event name, so the two libraries can record
     * different strings for one search.
     */
    public void trackSearch(String screenName) {

        Tracker t = getTracker();
        t.set("&cd", screenName);
        t.send(new HitBuilders.ScreenViewBuilder().build());
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        screenName = AppUtils.getInstance().sanitizeString(screenName);
        logger.logEvent(screenName, null);
    }

    /**
     * Records the screen the user is on as a Firebase "screen_view" event carrying the screen
     * name.
     */
    public void trackScreen(String screenName) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        firebaseAnalytics.logEvent("screen_view", params);
    }


    /**
     * Branch "SEARCH" event. Each product becomes a quoted "vendorId-productId" id and a JSON
     * object of id, quantity and name, and both lists are sent as their toString text. Example:
     * products 17 and 18 of vendor 3 give fb_content_id ["3-17", "3-18"], because
     * ArrayList.toString joins the elements with ", " inside brackets and each element already
     * carries its quotes. success is sent as "true" or "false".
     */
    public void trackSearchEvent(List<Product> products, String searchQuery, boolean success,
                                 String customerId, String deviceId) {
        JSONObject jsonObject;
        ArrayList<String> productIDs = new ArrayList<>();
        ArrayList<JSONObject> productList = new ArrayList<>();
        Double totalPrice = 0.0;
        for (int i = 0; i < products.size(); i++) {
            Product product = products.get(i);
            jsonObject = new JSONObject();
            productIDs.add("\"" + product.getVendorId() + "-" + String.valueOf(product.getId()) + "\"");
            // If a put throws, the exception is printed, the loop continues, and the partly filled
            // object is still added to the content list.
            try {
                jsonObject.put("id", product.getVendorId() + "-" + product.getId());
                jsonObject.put("quantity", product.getQuantity());
                jsonObject.put("Description", product.getName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            totalPrice = totalPrice + product.getPrice();
            productList.add(jsonObject);
        }
        BranchEvent aEvent = new BranchEvent("SEARCH");
        aEvent.setDescription("Product Search");
        aEvent.setSearchQuery(searchQuery);
        aEvent.addCustomDataProperty("fb_content_id", productIDs.toString());
        aEvent.addCustomDataProperty("fb_content", productList.toString());
        aEvent.addCustomDataProperty("success", String.valueOf(success));
        aEvent.addCustomDataProperty("CUSTOMER_ID", customerId);
        aEvent.addCustomDataProperty("DEVICE_ID", deviceId);
        aEvent.logEvent(appContext);
    }

    /**
     * Facebook "fb_mobile_search" through fbLogger, using the same id and content encoding as
     * trackSearchEvent. The search string is sent as given, and success becomes the int 1 or 0.
     */
    public void trackFbSearch(String searchQuery, boolean success, List<Product> products) {
        JSONObject jsonObject;
        ArrayList<String> productIDs = new ArrayList<>();
        ArrayList<JSONObject> productList = new ArrayList<>();

        Double totalPrice = 0.0;

        for (Product product : products) {
            jsonObject = new JSONObject();
            productIDs.add("\"" + product.getVendorId() + "-" + String.valueOf(product.getId()) + "\"");
            try {
                jsonObject.put("id", product.getVendorId() + "-" + product.getId());
                jsonObject.put("quantity", product.getQuantity());
                jsonObject.put("Description", product.getName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            totalPrice = totalPrice + product.getPrice();
            productList.add(jsonObject);
        }
        Bundle parameters = new Bundle();
        parameters.putString("fb_content_type", "product");

        parameters.putString("fb_search_string", searchQuery);
        parameters.putString("fb_content_id", productIDs.toString());
        parameters.putString("fb_content", productList.toString());
        parameters.putInt("fb_success", success ? 1 : 0);
        fbLogger.logEvent("fb_mobile_search", parameters);
    }

    /**
     * Facebook add-to-cart for one product, with valueToSum equal to product.getPrice() and
     * currency PKR. The id prefix comes from the vendor argument rather than
     * product.getVendorId(), so the caller decides which vendor id appears, and vendor must be
     * non-null.
     */
    public void trackFbAddToCart(Product product, Vendor vendor) {
        Bundle parameters = new Bundle();

        ArrayList<String> productIDs = new ArrayList<>();
        ArrayList<JSONObject> productList = new ArrayList<>();
        // A single JSON object and a single quoted id make up the one-element content and id lists
        // that Facebook receives.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", vendor.getId() + "-" + product.getId());
            jsonObject.put("quantity", product.getQuantity());
            jsonObject.put("Description", product.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        productList.add(jsonObject);

        productIDs.add("\"" + vendor.getId() + "-" + String.valueOf(product.getId()) + "\"");

        parameters.putString("fb_currency", "PKR");
        parameters.putString("fb_content_type", "product");
        parameters.putString("fb_content_id", productIDs.toString());
        parameters.putString("fb_content", productList.toString());
        fbLogger.logEvent("fb_mobile_add_to_cart", product.getPrice(), parameters);
    }

    /**
     * Facebook content-view for a list of products, each listed with quantity "1" as a string.
     * valueToSum is the summed price, so prices 120.0 and 80.5 give 200.5. An empty list sends
     * "[]" for both lists and 0.0 as the value.
     */
    public void trackFbContentView(List<Product> productsList) {

        ArrayList<JSONObject> productList = new ArrayList<>();
        ArrayList<String> productIDs = new ArrayList<>();
        Double totalPrice = 0.0;
        for (Product product : productsList) {
            JSONObject jsonObject = new JSONObject();
            productIDs.add("\"" + product.getVendorId() + "-" + String.valueOf(product.getId()) + "\"");
            try {
                jsonObject.put("id", product.getVendorId() + "-" + product.getId());
                jsonObject.put("quantity", "1");
                jsonObject.put("Description", product.getName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            totalPrice = totalPrice + product.getPrice();
            productList.add(jsonObject);
        }
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        Bundle parameters = new Bundle();
        parameters.putString("fb_currency", "PKR");
        parameters.putString("fb_content_type", "product");
        parameters.putString("fb_content_id", productIDs.toString());
        parameters.putString("fb_content", productList.toString());
        logger.logEvent("fb_mobile_content_view", totalPrice, parameters);
    }

    /**
     * Starts intent with its manifest parent activities stacked beneath it. setFlags replaces any
     * flags the caller had set with single-top and clear-task. The builder's getIntents marks the
     * root intent to start a new task, which lets startActivities run from the application
     * context. The context is read through getInstance, so instance must already be set.
     */
    public void openIntentWithBackStack(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Context context = AppController.getInstance().getApplicationContext();
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(intent);
        Intent[] parentIntents = stackBuilder.getIntents();
        context = AppController.getInstance().getApplicationContext();
        context.startActivities(parentIntents);
    }

    /**
     * Facebook purchase of purchaseAmount in PKR, sent through fbLogger. The content ids are read
     * from the in-memory cart first. loadFromStorage then runs before the descriptions are built,
     * so the descriptions reflect the stored cart.
     */
    public void trackFbPurchase(BigDecimal purchaseAmount) {
        Bundle parameters = new Bundle();
        parameters.putString("fb_content_id", Cart.init(this).getProductIdStrings().toString());
        parameters.putString("fb_content_type", "product");
        Cart.init(this).loadFromStorage();
        parameters.putString("fb_content", Cart.init(this).buildRequestWithDescriptions().toString());
        Currency currency = Currency.getInstance("PKR");
        // The SDK only logs a warning when auto-logging of in-app purchases is on; the purchase is
        // still logged.
        fbLogger.logPurchase(purchaseAmount, currency, parameters);
    }

    /**
     * Returns the APP tracker held by AnalyticsTracker. This is separate from the
     * one built in getTracker.
     */
    public synchronized Tracker getDefaultTracker() {
        return AnalyticsTracker.getInstance()
                .getTracker(AnalyticsTracker.AnalyticsTarget.APP);
    }

    /**
     * Set to this at the start of onCreate. Every Branch logEvent in this class passes it, so
     * those helpers need onCreate to have run.
     */
    public Context appContext;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // appContext is set first because the Play-services check and later helpers read it.
        appContext = this;
        Log.d("CustomerAppControl", "Create");
        AppUtils.getInstance().fetchRemoteConfig();
        // Each androidx.startup initializeComponent call runs the named initializer once and
        // returns its cached result on later calls. The Branch, GA and Firebase Analytics results
        // are kept in fields for the helpers above.
        androidx.startup.AppInitializer.getInstance(this).initializeComponent(EmojiObjectInitailizer.class);
        branch = androidx.startup.AppInitializer.getInstance(this).initializeComponent(BranchObjectInitailizer.class);
        androidx.startup.AppInitializer.getInstance(this).initializeComponent(FirebaseObjectInitailizer.class);
        gaTracker = androidx.startup.AppInitializer.getInstance(this).initializeComponent(GoogleAnalyticsObjectInitailizer.class);
        firebaseAnalytics = androidx.startup.AppInitializer.getInstance(this).initializeComponent(FirebaseAnalyticsObjectInitailizer.class);
        androidx.startup.AppInitializer.getInstance(this).initializeComponent(AnalyticsObjectInitailizer.class);
        // Requests the APP tracker from AnalyticsTracker once at startup without keeping the
        // result. getDefaultTracker asks for the same target later.
        AnalyticsTracker.getInstance()
                .getTracker(AnalyticsTracker.AnalyticsTarget.APP);
        // From here on, ActivityTracker receives the lifecycle callbacks of every activity in the
        // process.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        Intercom.initialize(this, getString(R.string.app_key), getString(R.string.intercom_key));
        // The Facebook SDK is initialized before activateApp runs and before fbLogger is created,
        // since both use the initialized SDK.
        FacebookSdk.sdkInitialize(getApplicationContext());
        String clientId = null;
        AppEventsLogger.activateApp(this, null);
        fbLogger = AppEventsLogger.newLogger(this);
        // Push notification service is only set up when Play services are present
        if (AppUtils.getInstance().isGooglePlayServicesAvailable(appContext)) {
            // OneSignal reads its app id and project number from the manifest meta-data itself.
            OneSignal.startInit(this)
                    .setNotificationOpenedHandler(new IntentLauncher())
                    .setNotificationReceivedHandler(new DefaultCallbackStub())
                    .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                    .unsubscribeWhenNotificationsAreDisabled(true)
                    .init();
        }
        // Registers CleverTap's activity lifecycle hooks on this Application before the default
        // instance is fetched and configured.
        ActivityLifecycleCallback.register(this);
        cleverTap = CleverTapAPI.getDefaultInstance(this);
        cleverTap.enableDeviceNetworkInfoReporting(true);
        final String[] attributionId = {""};
        // The attribution task receives this one-element array as a slot it can write into, and
        // runs on the main thread about 1000 ms after this point.
        new Handler(Looper.getMainLooper()).postDelayed(new AttributionIdTask(this, attributionId), 1000);
        // getToken returns the current FCM token, or null when none has been issued yet. Whatever
        // it returns is passed on to CleverTap with registration enabled.
        String regID = FirebaseInstanceId.getInstance().getToken();
        cleverTap.pushFcmRegistrationId(regID, true);
        // This class is registered as both the push-click and the in-app-button listener, so
        // CleverTap calls onNotificationClickedPayloadReceived and onInAppButtonClick below.
        CleverTapAPI cl = CleverTapAPI.getDefaultInstance(this);
        cl.setCTPushNotificationListener(this);
        cl.setInAppNotificationButtonListener(this);
        // Creates a CleverTap notification channel at maximum importance, with the final argument
        // turning on the badge.
        CleverTapAPI.createNotificationChannel(getApplicationContext(), "TestId", "Test Channel", "Your Channel Description", NotificationManager.IMPORTANCE_MAX, true);
        CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.DEBUG);
        // App Center starts with exactly two modules, Analytics and Crashes.
        Class[] services = {Analytics.class, Crashes.class};
        AppCenter.start(this, "APP_CENTER_APP_SECRET", services);
        // From this point getInstance returns this object; before it, getInstance returns null.
        instance = this;
        /*
         *  Get the client ID from the tracker
         */
        Tracker tracker = AppController.gaTracker.newTracker("UA-XXXXXXXX-X");
        // The tracker's "&cid" field is its client id.
        String trackingId = tracker.get("&cid");

        /*
         *  Set the client ID in Branch
         */
        branch.setRequestMetadata("$google_analytics_client_id", trackingId);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }


    /**
     * Branch event under a caller-chosen name with one "description" property, logged against
     * appContext.
     */
    public void pushCustomEvent(String eventName, String description) {
        BranchEvent aEvent = new BranchEvent(eventName);
        aEvent.addCustomDataProperty("description", description);
        aEvent.logEvent(appContext);
    }

    /**
     * Branch "ADD_TO_CART" event in PKR for one product, using the shared "vendorId-productId" id
     * and JSON content encoding. It also carries the trigger source and the customer and device
     * ids. The search query and description are fixed text, not values from the caller.
     */
    public void pushAddToCart(Product p, String customerId, String deviceId, String triggeredFrom) {

        JSONObject jsonObject;
        ArrayList<String> productIDs = new ArrayList<>();
        ArrayList<JSONObject> productList = new ArrayList<>();
        Double totalPrice = 0.0;

        jsonObject = new JSONObject();
        productIDs.add("\"" + p.getVendorId() + "-" + String.valueOf(p.getId()) + "\"");
        try {
            jsonObject.put("id", p.getVendorId() + "-" + p.getId());
            jsonObject.put("quantity", p.getQuantity());
            jsonObject.put("Description", p.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        totalPrice = totalPrice + p.getPrice();
        productList.add(jsonObject);
        productIDs.add("\"" + p.getVendorId() + "-" + String.valueOf(p.getId()) + "\"");

        BranchEvent aEvent = new BranchEvent("ADD_TO_CART");
        aEvent.setCurrency(CurrencyType.PKR);
        aEvent.setDescription("Customer added item to cart");
        aEvent.setSearchQuery("Customer Add to cart");
        aEvent.addCustomDataProperty("fb_content_id", productIDs.toString());
        aEvent.addCustomDataProperty("fb_content", productList.toString());
        aEvent.addCustomDataProperty("TRIGGERED_FROM", triggeredFrom);
        aEvent.addCustomDataProperty("CUSTOMER_ID", customerId);
        aEvent.addCustomDataProperty("DEVICE_ID", deviceId);
        aEvent.logEvent(appContext);

    }

    /**
     * CleverTap "Added to cart" event. TRIGGERED_FROM is overwritten by each non-empty source in
     * turn, so the last one wins: search page over category listing over horizontal section over
     * the triggeredFrom argument. Example: sectionName "Deals" together with searchQuery "rice"
     * yields "Search Page" plus a "search query" of "rice". fromDetailPage is unboxed, so it must
     * not be null.
     */
    public void pushAddedToCart(Product product, String sectionName, String categoryListing, String searchQuery,
                                Boolean fromDetailPage, String triggeredFrom) throws JSONException {
        HashMap<String, Object> addedToCartAction = new HashMap<>();
        addedToCartAction.put("product id", "" + product.getId());
        addedToCartAction.put("vendor id", "" + product.getVendorId());
        addedToCartAction.put("product name", product.getName());
        addedToCartAction.put("unit", product.getUnit());
        addedToCartAction.put("category id", "" + product.getCatId());
        // The category name is added only when AppSession.categoryMap has an entry for the
        // product's category id; otherwise only the id goes out.
        if (AppSession.categoryMap.get(product.getCatId()) != null) {
            addedToCartAction.put("category name", AppSession.categoryMap.get(product.getCatId()).getName());
        }
        if (triggeredFrom != null && !triggeredFrom.isEmpty()) {
            addedToCartAction.put("TRIGGERED_FROM", triggeredFrom);
        }
        if (sectionName != null && !sectionName.isEmpty()) {
            addedToCartAction.put("TRIGGERED_FROM", "Horizontal section: " + sectionName);
        }
        if (categoryListing != null && !categoryListing.isEmpty() && !categoryListing.isEmpty()) {
            addedToCartAction.put("TRIGGERED_FROM", "Category Listing");
        }
        if (searchQuery != null && !searchQuery.isEmpty()) {
            addedToCartAction.put("TRIGGERED_FROM", "Search Page");
            addedToCartAction.put("search query", searchQuery);
        }
        if (fromDetailPage) {
            addedToCartAction.put("placement context", "Product Detail Page");
        }
        // Unlike getTracker, this assumes AppSession.initialize never returns null. The same
        // assumption holds in the later push helpers.
        if (AppSession.initialize(this).vendor != null) {
            addedToCartAction.put("city", AppSession.initialize(this).vendor.getName());
        }
        cleverTap.pushEvent("Added to cart", addedToCartAction);
    }

    /**
     * Branch "VIEW_ITEMS" event in PKR for a list of products, using the shared id and content
     * encoding. "Price" is the summed list price as text, so 120.0 and 80.5 give "200.5", and an
     * empty list sends "0.0".
     */
    public void pushViewItems(List<Product> productsList, String customerId, String deviceId, String triggeredFrom) {
        JSONObject jsonObject;
        ArrayList<JSONObject> productList = new ArrayList<>();
        ArrayList<String> productIDs = new ArrayList<>();
        Double totalPrice = 0.0;
        for (int i = 0; i < productsList.size(); i++) {
            jsonObject = new JSONObject();
            productIDs.add("\"" + productsList.get(i).getVendorId() + "-" + String.valueOf(productsList.get(i).getId()) + "\"");
            try {
                jsonObject.put("id", productsList.get(i).getVendorId() + "-" + productsList.get(i).getId());
                jsonObject.put("quantity", productsList.get(i).getQuantity());
                jsonObject.put("Description", productsList.get(i).getName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            totalPrice = totalPrice + productsList.get(i).getPrice();
            productList.add(jsonObject);

        }
        BranchEvent aEvent = new BranchEvent("VIEW_ITEMS");
        aEvent.setCurrency(CurrencyType.PKR);
        aEvent.setDescription("Customer View Item");
        aEvent.addCustomDataProperty("fb_content_id", productIDs.toString());
        aEvent.addCustomDataProperty("fb_content", productList.toString());
        aEvent.addCustomDataProperty("TRIGGERED_FROM", triggeredFrom);
        aEvent.addCustomDataProperty("CUSTOMER_ID", customerId);
        aEvent.addCustomDataProperty("DEVICE_ID", deviceId);
        aEvent.addCustomDataProperty("Price", "" + totalPrice);
        aEvent.logEvent(appContext);
    }

    /**
     * Branch "PURCHASE" event in PKR. Content ids and descriptions come from the current cart, and
     * "added_to_cart_from" lists each cart item as {"id":"vendorId-productId","name":placement
     * context}. Every cart value must be both a Product and a Purchasable, or the casts throw. The
     * amount goes out as the BigDecimal's string, so 450.00 is sent as "450.00".
     */
    public void pushPurchase(BigDecimal ammount, String customerId, String deviceId) {

        BranchEvent aEvent = new BranchEvent("PURCHASE");
        aEvent.setCurrency(CurrencyType.PKR);
        aEvent.setDescription("Customer Purchase");
        aEvent.setSearchQuery("Customer Purchase");
        aEvent.addCustomDataProperty("fb_content_id", Cart.init(this).getProductIdStrings().toString());
        aEvent.addCustomDataProperty("fb_content", Cart.init(this).buildRequestWithDescriptions().toString());

        Cart cart = Cart.init(this);
        com.google.gson.JsonArray addedFromList = new com.google.gson.JsonArray();
        for (Map.Entry entry :
                cart.items.entrySet()) {
            JsonObject item = new JsonObject();
            // The entry is raw, so its value is cast to Product for the ids and to Purchasable for
            // the placement context.
            int id = ((Product) entry.getValue()).getId();
            item.addProperty("id", ((Product) entry.getValue()).getVendorId() + "-" + id);
            item.addProperty("name", ((Purchasable) entry.getValue()).getPlacementContext());
            addedFromList.add(item);
        }
        aEvent.addCustomDataProperty("added_to_cart_from", addedFromList.toString());
        aEvent.addCustomDataProperty("CUSTOMER_ID", customerId);
        aEvent.addCustomDataProperty("DEVICE_ID", deviceId);
        aEvent.addCustomDataProperty("Amount", "" + ammount);
        aEvent.logEvent(appContext);
    }

    /**
     * Branch "first_purchase" event, with the amount carried in a property of the same name as
     * text.
     */
    public void pushFirstPurchase(BigDecimal ammount, String customerId, String deviceId) {

        BranchEvent aEvent = new BranchEvent("first_purchase");
        aEvent.addCustomDataProperty("first_purchase", "" + ammount);
        aEvent.addCustomDataProperty("CUSTOMER_ID", customerId);
        aEvent.addCustomDataProperty("DEVICE_ID", deviceId);
        aEvent.logEvent(appContext);
    }

    /**
     * Branch "ORDER_DELIVERED" event in PKR. Every value is passed through as the string the
     * caller gives, with no parsing or formatting.
     */
    public void pushOrderDelivered(String orderID, String ammount, String vendorId, String deliveryCharges, String customerId, String deviceId) {

        BranchEvent aEvent = new BranchEvent("ORDER_DELIVERED");
        aEvent.setCurrency(CurrencyType.PKR);
        aEvent.setDescription("Customer Order");
        aEvent.addCustomDataProperty("VENDOR_ID", vendorId);
        aEvent.addCustomDataProperty("DELIVERY_CHARGES", deliveryCharges);
        aEvent.addCustomDataProperty("ORDER_AMOUNT", ammount);
        aEvent.addCustomDataProperty("CUSTOMER_ID", customerId);
        aEvent.addCustomDataProperty("DEVICE_ID", deviceId);
        aEvent.addCustomDataProperty("ORDER_ID", orderID);
        aEvent.logEvent(appContext);
    }

    /**
     * Branch "COMPLETE_REGISTRATION" event. The customer id serves both as the transaction id and
     * as CUSTOMER_ID, and the customer's location goes out as the address, so customer must be
     * non-null.
     */
    public void pushRegistration(Customer customer, String deviceId) {

        BranchEvent aEvent = new BranchEvent("COMPLETE_REGISTRATION");
        String id = "" + customer.getId();

        aEvent.setTransactionID(id);
        aEvent.setDescription(customer.getName() + " User created an account");
        aEvent.addCustomDataProperty("customerAddress", customer.getLocation());
        aEvent.addCustomDataProperty("CUSTOMER_ID", "" + customer.getId());
        aEvent.addCustomDataProperty("DEVICE_ID", deviceId);
        aEvent.logEvent(appContext);

    }

    /**
     * Same shape as pushRegistration, but under "LOGIN" and with a different description; it
     * carries the same ids and location.
     */
    public void pushLogin(Customer customer, String deviceId) {

        BranchEvent aEvent = new BranchEvent("LOGIN");
        String id = "" + customer.getId();

        aEvent.setTransactionID(id);
        aEvent.setDescription(customer.getName() + " User Log In");
        aEvent.addCustomDataProperty("CUSTOMER_ID", "" + customer.getId());
        aEvent.addCustomDataProperty("DEVICE_ID", deviceId);
        aEvent.addCustomDataProperty("customerAddress", customer.getLocation());
        aEvent.logEvent(appContext);
    }

    /**
     * Branch event under a caller-chosen name, carrying the referral code, request key and reward
     * exactly as given.
     */
    public void pushReferral(String eventName, String description, String referralCode, String referentRequestKey, String refereeReward) {

        BranchEvent aEvent = new BranchEvent(eventName);
        aEvent.setDescription(description);
        aEvent.addCustomDataProperty("REFERRAL_CODE", referralCode);
        aEvent.addCustomDataProperty("REFERENT_REQUEST_KEY", referentRequestKey);
        aEvent.addCustomDataProperty("REFEREE_REWARD", refereeReward);
        aEvent.logEvent(appContext);
    }

    /**
     * Branch event made of customer profile fields. "city" is filled from warehouse, and the
     * coordinates are sent as text, so 31.5 becomes "31.5".
     */
    public void pushCustomerDetails(String eventName, String id, String mobileNumber, String name, String warehouse, String gender, String status, double latitude, double longitude) {
        BranchEvent aEvent = new BranchEvent(eventName);
        aEvent.addCustomDataProperty("id", id);
        aEvent.addCustomDataProperty("phone number", mobileNumber);
        aEvent.addCustomDataProperty("name", name);
        aEvent.addCustomDataProperty("warehouse", warehouse);
        aEvent.addCustomDataProperty("gender", gender);
        aEvent.addCustomDataProperty("status", status);
        aEvent.addCustomDataProperty("city", warehouse);
        aEvent.addCustomDataProperty("latitude", "" + latitude);
        aEvent.addCustomDataProperty("longitude", "" + longitude);
        aEvent.logEvent(appContext);
    }

    /**
     * CleverTap "Product viewed" event for a list of products. Product names and category names
     * are each concatenated with a space before every one, so "Milk" and "Eggs" give " Milk Eggs".
     * "Price" is the Double sum of prices and "Date" is the time of the call. The id and content
     * strings use the shared encoding with quantity fixed to "1".
     */
    public void pushProductViewed(List<Product> productsList) {
        JSONObject jsonObject;
        ArrayList<JSONObject> productList = new ArrayList<>();
        ArrayList<String> productIDs = new ArrayList<>();
        Double totalPrice = 0.0;
        String productName = "";
        String categoryName = "";
        for (Product product : productsList) {
            jsonObject = new JSONObject();
            productIDs.add("\"" + product.getVendorId() + "-" + String.valueOf(product.getId()) + "\"");
            try {
                jsonObject.put("id", product.getVendorId() + "-" + product.getId());
                jsonObject.put("quantity", "1");
                jsonObject.put("Description", product.getName());
                productName += " " + product.getName();
                categoryName += " " + product.getCategoryName();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            totalPrice = totalPrice + product.getPrice();
            productList.add(jsonObject);
        }
        Date date = new Date();
        HashMap<String, Object> prodViewedAction = new HashMap<>();
        prodViewedAction.put("Product Name", productName);
        prodViewedAction.put("Category", categoryName);
        prodViewedAction.put("Price", totalPrice);
        prodViewedAction.put("Date", date);
        // This session read is not null-checked; only the vendor is checked before the city is
        // added.
        AppSession appSession = AppSession.initialize(this);
        if (appSession.vendor != null) {
            prodViewedAction.put("city", appSession.vendor.getName());
        }
        prodViewedAction.put("fb_content_id", productIDs.toString());
        prodViewedAction.put("fb_content", productList.toString());
        cleverTap.pushEvent("Product viewed", prodViewedAction);
    }

    /**
     * CleverTap "Placed an order" event. Totals, delivery charges, discount and wallet use are
     * sent as text, alongside the payment method and slot day. Each slot time is parsed with the
     * "yyyy-MM-dd HH:mm:ss" pattern and sent as a Date when parsing works, or else as the raw
     * string.
     */
    public void pushOrderPlaced(double total, double deliveryCharges, double orderDiscount, boolean orderWalletUse, String slotDay, String slotBeginTime,
                                String slotEndTime, List<Product> products, String paymentMethod) throws JSONException {
        HashMap<String, Object> prodViewedAction = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i) instanceof Product) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("product id", "" + products.get(i).getId());
                jsonObject.put("vendor id", "" + products.get(i).getVendorId());
                jsonObject.put("product name", products.get(i).getName());
                jsonObject.put("unit", products.get(i).getUnit());
                if (products.get(i).getIsDeal() == 1) {
                    jsonObject.put("price", "" + AppUtils.getInstance().calculateDiscountedPrice(products.get(i).getPrice(), products.get(i).getDealPercentage()));
                } else {
                    jsonObject.put("price", "" + products.get(i).getPrice());
                }
                jsonArray.put(jsonObject);

            }
        }
        prodViewedAction.put("total value", "" + total);
        prodViewedAction.put("delivery charges", "" + deliveryCharges);
        prodViewedAction.put("payment method", paymentMethod);
        prodViewedAction.put("promo discount", "" + orderDiscount);
        prodViewedAction.put("wallet used", "" + orderWalletUse);
        prodViewedAction.put("slot day", slotDay);

        slotBeginTime.split(" ");
        // A slot time that fits the pattern goes out as a Date; text that does not fit, such as
        // "10 AM", goes out unchanged as a string.
        Date startTime = AppUtils.getInstance().parseDate(slotBeginTime, "yyyy-MM-dd HH:mm:ss");
        if (startTime != null) {
            prodViewedAction.put("slot start time", startTime);
        } else {
            prodViewedAction.put("slot start time", slotBeginTime);
        }
        slotBeginTime.split(" ");
        Date endTime = AppUtils.getInstance().parseDate(slotEndTime, "yyyy-MM-dd HH:mm:ss");
        if (endTime != null) {
            prodViewedAction.put("slot end time", endTime);
        } else {
            prodViewedAction.put("slot end time", slotEndTime);
        }
        AppSession appSession = AppSession.initialize(this);
        if (appSession.vendor != null) {
            prodViewedAction.put("city", appSession.vendor.getName());
        }
        cleverTap.pushEvent("Placed an order", prodViewedAction);
    }

    /**
     * CleverTap "Login started" event with the login method and phone number, plus the city when
     * the session has a vendor.
     */
    public void pushLoginStarted(String method, String mobileNumber) {
        HashMap<String, Object> loginStartedAction = new HashMap<>();
        loginStartedAction.put("type", method);
        loginStartedAction.put("phone number", mobileNumber);
        AppSession appSession = AppSession.initialize(this);
        if (appSession.vendor != null) {
            loginStartedAction.put("city", appSession.vendor.getName());
        }
        cleverTap.pushEvent("Login started", loginStartedAction);
    }

    /**
     * One map, two event names: a true loggedIn sends "Login completed" and a false one sends
     * "Registration completed". loggedIn is unboxed, so it must not be null.
     */
    public void pushLoginCompleted(String id, String mobNumber, String name, String warehouse, String gender, Boolean loggedIn) {
        HashMap<String, Object> loginCompletedAction = new HashMap<>();
        loginCompletedAction.put("id", id);
        loginCompletedAction.put("phone number", mobNumber);
        loginCompletedAction.put("name", name);
        loginCompletedAction.put("warehouse", warehouse);
        loginCompletedAction.put("gender", gender);
        AppSession appSession = AppSession.initialize(this);
        if (appSession.vendor != null) {
            loginCompletedAction.put("city", appSession.vendor.getName());
        }
        if (loggedIn) {
            cleverTap.pushEvent("Login completed", loginCompletedAction);
        } else {
            cleverTap.pushEvent("Registration completed", loginCompletedAction);
        }
    }

    /**
     * CleverTap "Category page visited" event with the category id as text, the name, and the city
     * when a vendor is set.
     */
    public void pushCategoryVisited(int id, String categoryName) throws JSONException {
        HashMap<String, Object> catVisitedAction = new HashMap<>();
        catVisitedAction.put("category id", "" + id);
        catVisitedAction.put("category name", categoryName);
        AppSession appSession = AppSession.initialize(this);
        if (appSession.vendor != null) {
            catVisitedAction.put("city", appSession.vendor.getName());
        }
        cleverTap.pushEvent("Category page visited", catVisitedAction);
    }

    /**
     * CleverTap "Horizontal section viewed" event for a section title.
     */
    public void pushSectionViewed(String sectionTitle, List<Product> products) throws JSONException {
        HashMap<String, Object> sectionViewedAction = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < products.size(); i++) {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("product id", "" + products.get(i).getId());
            jsonObject.put("vendor id", "" + products.get(i).getVendorId());
            jsonObject.put("product name", products.get(i).getName());
            jsonObject.put("unit", products.get(i).getUnit());
            if (products.get(i).getIsDeal() == 1) {
                jsonObject.put("price", "" + AppUtils.getInstance().calculateDiscountedPrice(products.get(i).getPrice(), products.get(i).getDealPercentage()));
            } else {
                jsonObject.put("price", "" + products.get(i).getPrice());
            }
            jsonArray.put(jsonObject);
        }
        // The category id and name are taken from the first product, so products must be non-empty
        // or get(0) throws IndexOutOfBoundsException.
        sectionViewedAction.put("category id", "" + products.get(0).getCatId());
        sectionViewedAction.put("category name", products.get(0).getCategoryName());
        sectionViewedAction.put("section name", sectionTitle);
        AppSession appSession = AppSession.initialize(this);
        if (appSession.vendor != null) {
            sectionViewedAction.put("city", appSession.vendor.getName());
        }
        cleverTap.pushEvent("Horizontal section viewed", sectionViewedAction);
    }

    /**
     * CleverTap "Checkout page visited" event. It has the same fields and slot-time parsing as
     * pushOrderPlaced, except that there is no payment method.
     */
    public void pushCheckoutVisited(double total, double deliveryCharges, double orderDiscount, boolean orderWalletUse, String slotDay, String slotBeginTime,
                                    String slotEndTime, List<Product> products) throws JSONException {

        HashMap<String, Object> checkoutAction = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i) instanceof Product) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("product id", "" + products.get(i).getId());
                jsonObject.put("vendor id", "" + products.get(i).getVendorId());
                jsonObject.put("product name", products.get(i).getName());
                jsonObject.put("unit", products.get(i).getUnit());
                if (products.get(i).getIsDeal() == 1) {
                    jsonObject.put("price", "" + AppUtils.getInstance().calculateDiscountedPrice(products.get(i).getPrice(), products.get(i).getDealPercentage()));
                } else {
                    jsonObject.put("price", "" + products.get(i).getPrice());
                }
                jsonArray.put(jsonObject);
            }
        }
        checkoutAction.put("total value", "" + total);
        checkoutAction.put("delivery charges", "" + deliveryCharges);
        checkoutAction.put("promo discount", "" + orderDiscount);
        checkoutAction.put("wallet used", "" + orderWalletUse);
        checkoutAction.put("slot day", slotDay);

        slotBeginTime.split(" ");
        Date startTime = AppUtils.getInstance().parseDate(slotBeginTime, "yyyy-MM-dd HH:mm:ss");
        if (startTime != null) {
            checkoutAction.put("slot start time", startTime);
        } else {
            checkoutAction.put("slot start time", slotBeginTime);
        }
        slotBeginTime.split(" ");
        Date endTime = AppUtils.getInstance().parseDate(slotEndTime, "yyyy-MM-dd HH:mm:ss");
        if (endTime != null) {
            checkoutAction.put("slot end time", endTime);
        } else {
            checkoutAction.put("slot end time", slotEndTime);
        }
        AppSession appSession = AppSession.initialize(this);
        if (appSession.vendor != null) {
            checkoutAction.put("city", appSession.vendor.getName());
        }
        cleverTap.pushEvent("Checkout page visited", checkoutAction);
    }

    /**
     * CleverTap "Cart page visited" event with the total and delivery charges as text. products is
     * a raw List, and the loop skips any element that is not a Product.
     */
    public void pushCartVisited(double total, double deliveryCharges, List products) throws JSONException {
        HashMap<String, Object> cartAction = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i) instanceof Product) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("product id", "" + ((Product) products.get(i)).getId());
                jsonObject.put("vendor id", "" + ((Product) products.get(i)).getVendorId());
                jsonObject.put("product name", ((Product) products.get(i)).getName());
                jsonObject.put("unit", ((Product) products.get(i)).getUnit());
                if (((Product) products.get(i)).getIsDeal() == 1) {
                    jsonObject.put("price", "" + AppUtils.getInstance().calculateDiscountedPrice(((Product) products.get(i)).getPrice(), ((Product) products.get(i)).getDealPercentage()));
                } else {
                    jsonObject.put("price", "" + ((Product) products.get(i)).getPrice());
                }
                jsonArray.put(jsonObject);
            }
        }
        cartAction.put("total value", "" + total);
        cartAction.put("delivery charges", "" + deliveryCharges);
        AppSession appSession = AppSession.initialize(this);
        if (appSession.vendor != null) {
            cartAction.put("city", appSession.vendor.getName());
        }
        cleverTap.pushEvent("Cart page visited", cartAction);
    }

    /**
     * CleverTap "Product searched" event with the query, plus the city when the session has a
     * vendor.
     */
    public void pushProductSearched(String searchQuery, List<Product> products) throws JSONException {
        HashMap<String, Object> searchAction = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < products.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("product id", "" + products.get(i).getId());
            jsonObject.put("vendor id", "" + products.get(i).getVendorId());
            jsonObject.put("product name", products.get(i).getName());
            jsonObject.put("unit", products.get(i).getUnit());
            if (products.get(i).getIsDeal() == 1) {
                jsonObject.put("price", "" + AppUtils.getInstance().calculateDiscountedPrice(products.get(i).getPrice(), products.get(i).getDealPercentage()));
            } else {
                jsonObject.put("price", "" + products.get(i).getPrice());
            }
            jsonArray.put(jsonObject);
        }
        searchAction.put("search query", searchQuery);
        AppSession appSession = AppSession.initialize(this);
        if (appSession.vendor != null) {
            searchAction.put("city", appSession.vendor.getName());
        }
        cleverTap.pushEvent("Product searched", searchAction);
    }

    /**
     * CleverTap "Homepage more to love" event. The empty flag and the product count are sent as a
     * Boolean and an int, not as text.
     */
    public void pushHomepageMoreToLove(int productsNumber, boolean isEmpty) {
        HashMap<String, Object> moreToLoveAction = new HashMap<>();
        AppSession appSession = AppSession.initialize(this);
        if (appSession.vendor != null) {
            moreToLoveAction.put("city", appSession.vendor.getName());
            // The customer check sits inside the vendor branch, so the customer id is added only
            // when a vendor is set and prefs hold a customer.
            if (appSession.prefs.getCustomer() != null ) {
                moreToLoveAction.put("id", appSession.prefs.getCustomer().getId());
            }
        }
        moreToLoveAction.put("more to love section isEmpty", isEmpty);
        moreToLoveAction.put("total products", productsNumber);
        cleverTap.pushEvent("Homepage more to love", moreToLoveAction);
    }

    /**
     * CleverTap "Slider clicked" event describing the slider's type, id, name, image and landing
     * link, so slider must be non-null.
     */
    public void pushSliderClicked(Slider slider) throws JSONException {
        HashMap<String, Object> sliderAction = new HashMap<>();
        sliderAction.put("slider type", slider.getType());
        sliderAction.put("slider id", "" + slider.getId());
        sliderAction.put("slider name", slider.getName());
        sliderAction.put("slider image", slider.getImageUrl());
        sliderAction.put("landing page link", slider.getLandingPage());
        AppSession appSession = AppSession.initialize(this);
        if (appSession.vendor != null) {
            sliderAction.put("city", appSession.vendor.getName());
        }
        cleverTap.pushEvent("Slider clicked", sliderAction);
    }

    /**
     * CleverTap "Location changed" event with the same fields as pushCustomerDetails. Here
     * latitude and longitude are sent as doubles rather than text, and city again repeats
     * warehouse.
     */
    public void pushLocationChanged(String id, String mobileNumber, String name, String warehouse, String gender, String status, double latitude, double longitude) {
        HashMap<String, Object> sliderAction = new HashMap<>();
        sliderAction.put("id", id);
        sliderAction.put("phone number", mobileNumber);
        sliderAction.put("name", name);
        sliderAction.put("warehouse", warehouse);
        sliderAction.put("gender", gender);
        sliderAction.put("status", status);
        sliderAction.put("city", warehouse);
        sliderAction.put("latitude", latitude);
        sliderAction.put("longitude", longitude);
        cleverTap.pushEvent("Location changed", sliderAction);
    }

    /**
     * Logs the user into CleverTap through onUserLogin with a profile map keyed by the int id as
     * "Identity". The phone is prefixed with "+92", so the caller passes the number without a
     * country code. The city comes from the session vendor when one is set.
     */
    public void pushUserLogin(String name, int id, String email, String phoneNumber, String address, String location, String gender) {
        Map<String, Object> profile = new HashMap<>();
        profile.put("Name", name);
        profile.put("Email", email);
        profile.put("Identity", id);
        profile.put("Phone", "+92" + phoneNumber);
        profile.put("Delivery Address", address);
        profile.put("Location", location);
        profile.put("gender", gender);
        AppSession appSession = AppSession.initialize(this);
        if (appSession.vendor != null) {
            profile.put("city", appSession.vendor.getName());
        }
        cleverTap.onUserLogin(profile);

    }

    /**
     * CleverTap charged event. The order-level map holds the amount, payment mode, order id and
     * city. It is followed by one item map per product with category, name, quantity and price.
     */
    public void pushOrderCharged(List<Product> products, int orderAmount, String paymentMethod, String orderId) {
        HashMap<String, Object> chargedEvent = new HashMap<>();
        chargedEvent.put("Amount", orderAmount);
        chargedEvent.put("Payment Mode", paymentMethod);
        chargedEvent.put("Order ID", orderId);
        AppSession appSession = AppSession.initialize(this);
        if (appSession.vendor != null) {
            chargedEvent.put("city", appSession.vendor.getName());
        }
        ArrayList<HashMap<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("Product category", products.get(i).getCategoryName());
            item.put("Product name", products.get(i).getName());
            item.put("Quantity", products.get(i).getQuantity());
            item.put("Price", products.get(i).getPrice());
            items.add(item);
        }
        cleverTap.pushChargedEvent(chargedEvent, items);
    }

    /**
     * Called by CleverTap when a push is opened. The routing keys are read into locals that
     * default to "home", zero or empty, and a splash intent is built with the notification title
     * "nt" and body "nm". At most one routing target is added before the intent is opened over its
     * parent stack.
     */
    @Override
    public void onNotificationClickedPayloadReceived(HashMap<String, Object> payload) {
        String landingScreen = "home";
        int categoryId = 0;
        int productId = 0;
        String searchQuery = "";
        String brandSlug = "";
        int brandCid = 0;
        String landingPage = "";
        String utmLink = "";
        Intent intent = null;
        try {
            if (payload != null) {
                if (payload.containsKey("landing_screen")) {
                    landingScreen = (String) payload.get("landing_screen");
                }
                // Only the presence of each key is checked. A present key with a non-numeric value
                // makes parseInt throw, which sends control to the catch block.
                if (payload.containsKey("cid")) {
                    // Push payload values arrive as strings; a number in any form is read as an int.
                    categoryId = Integer.parseInt(String.valueOf(payload.get("cid")));

                }
                if (payload.containsKey("prid")) {
                    productId = Integer.parseInt(String.valueOf(payload.get("prid")));
                }
                if (payload.containsKey("search")) {
                    searchQuery = (String) payload.get("search");
                }
                if (payload.containsKey("brand_slug")) {
                    brandSlug = (String) payload.get("brand_slug");
                    // brand_cid is read only when brand_slug is also present; on its own it is
                    // ignored.
                    if (payload.containsKey("brand_cid")) {
                        brandCid = Integer.parseInt(String.valueOf(payload.get("brand_cid")));
                    }
                }
                if (payload.containsKey("utm_link")) {
                    utmLink = (String) payload.get("utm_link");
                }
                if (payload.containsKey("landing_page")) {
                    landingPage = (String) payload.get("landing_page");
                }
            }
            // The context comes through getInstance, so this needs onCreate to have finished.
            AppSession appSession = AppSession.initialize(getInstance().getApplicationContext());
            intent = SplashActivity.createIntent(getInstance().getApplicationContext());
            intent.putExtra("title", (String) payload.get("nt"));
            intent.putExtra("body", (String) payload.get("nm"));
            // With no session the method returns without opening anything, even though the intent
            // has already been built.
            if (appSession == null) {
                return;
            }

            // Category id wins over product id, which wins over the search query, and only one of
            // them goes on the intent, with utm_link beside it. Example: cid "12" and prid "5"
            // together give only cid 12. Brand, then landing page, then landing screen are used
            // only when none of those three are set.
            if (categoryId != 0 || productId != 0 || !searchQuery.isEmpty()) {
                if (categoryId != 0) {
                    intent.putExtra("cid", categoryId);
                } else if (productId != 0) {
                    intent.putExtra("prid", productId);
                } else if (!searchQuery.isEmpty()) {
                    intent.putExtra("search", searchQuery);
                }
                if (!utmLink.isEmpty()) {
                    intent.putExtra("utm_link", utmLink);
                }
            } else if (!brandSlug.isEmpty()) {
                intent.putExtra("brand_slug", brandSlug);
                if (brandCid != 0) {
                    intent.putExtra("brand_cid", brandCid);
                }
            } else if (!landingPage.isEmpty()) {
                intent.putExtra("landing_page", landingPage);
            } else {
                // The orders, receipt, wallet and referrals screens need a logged-in user;
                // notification_panel and membership do not. A screen that fails these checks, such
                // as "wallet" while logged out, falls through to a fresh splash intent with only
                // title and body. Both order screens send order_id 0.
                if (landingScreen.equals("my_orders") && appSession.prefs.isLoggedIn()) {
                    intent.putExtra("landing_screen", "my_orders");
                    intent.putExtra("order_id", 0);
                } else if (landingScreen.equals("order_receipt") && appSession.prefs.isLoggedIn()) {
                    intent.putExtra("landing_screen", "order_receipt");
                    intent.putExtra("order_id", 0);
                } else if (landingScreen.equals("wallet") && appSession.prefs.isLoggedIn()) {
                    intent.putExtra("landing_screen", "wallet");
                } else if (landingScreen.equals("notification_panel") ) {
                    intent.putExtra("landing_screen", "notification_panel");
                } else if (landingScreen.equals("referrals") && appSession.prefs.isLoggedIn()) {
                    intent.putExtra("landing_screen", "referrals");
                } else if (landingScreen.equals("membership")) {
                    intent.putExtra("landing_screen", "membership");
                } else {
                    intent = SplashActivity.createIntent(getInstance().getApplicationContext());
                    intent.putExtra("title", (String) payload.get("nt"));
                    intent.putExtra("body", (String) payload.get("nm"));
                }
            }
            // Runs on every open that reaches this point, passing the utm link even when it is
            // empty, under the name "SplashScreen".
            AppUtils.getInstance().trackDecodedUrl(utmLink, "SplashScreen");
            openIntentWithBackStack(intent);
        } catch (Exception e) {
            CrashReporter.getInstance().recordError(e);
            if (intent != null) {
                openIntentWithBackStack(intent);
            }
        }
    }

    /**
     * Called by CleverTap when an in-app button is tapped. A non-empty "landing_page" value is
     * parsed as a Uri and posted to HomeActivity's LiveData; postValue may be called from any
     * thread and delivers on the main thread. A missing or empty value does nothing.
     */
    @Override
    public void onInAppButtonClick(HashMap<String, String> hashMap) {
        String landingPage = "";
        if (hashMap.containsKey("landing_page")) {
            landingPage = hashMap.get("landing_page");
        }
        if (!landingPage.isEmpty()) {
            HomeActivity.landingPageLiveData.postValue(Uri.parse(landingPage));
        }
    }
}
