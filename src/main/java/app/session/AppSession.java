/*
 * Keeps one process-wide session. The constructor restores auth, customer and vendor from saved
 * preferences, starts a OneSignal id lookup and adds the saved locale to the localizable Remote
 * Config key names. initialize records the context, builds the instance only once, and on every
 * call copies Firebase Remote Config values into static fields for colors, titles and feature
 * switches. The OneSignal callback stores the device id in userId and then pushes user and vendor
 * identifiers to Crashlytics. appContext has to be set before the constructor runs, which
 * initialize does first. The two save methods write through the shared UserPrefs editor.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.selbevan.mart.models.Auth;
import com.selbevan.mart.models.CardDetail;
import com.selbevan.mart.models.Category;
import com.selbevan.mart.models.Customer;
import com.selbevan.mart.models.DeepLink;
import com.selbevan.mart.models.Product;
import com.selbevan.mart.models.SubscriptionPlanModel;
import com.selbevan.mart.models.Vendor;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import com.onesignal.OneSignal;

public class AppSession {
    /**
     * Set only by initialize, on its first call, and null until then.
     */
    public static AppSession instance;
    /**
     * The constructor opens every preference store through this, so it must be assigned before any
     * AppSession is built; initialize overwrites it on every call, even when the instance already
     * exists.
     */
    public static Context appContext;
    public String placeholder;
    public double pendingLatitude;
    public double pendingLongitude;
    public int unusedValue;
    public double unusedAmount;
    public double unusedRate;

    public String userId;
    public boolean cartUpdatedOnVendorChange = false;
    public int flowType;
    public UserPrefs prefs;
    public PromoPrefs promoPrefs;
    public static final String emptyText = "";

    public static HashMap<String, String> stringCache = new HashMap<>();

    public Auth auth;
    /**
     * Static, so it is shared by every AppSession rather than held per instance.
     */
    public static HashMap<Integer, Category> categoryMap = new HashMap<>();
    public Customer customer;
    public Vendor vendor;
    public List<Product> products;
    /**
     * LinkedHashMap keeps insertion order, so iterating it returns products in the order they were
     * put.
     */
    public LinkedHashMap<Integer,Product> productMap = new LinkedHashMap<>();
    public List<CardDetail> cards;
    public List<SubscriptionPlanModel> subscriptionPlans;
    public DeepLink deepLink;
    public boolean unusedToggle = false;
    public com.google.gson.JsonObject notificationHolder = new com.google.gson.JsonObject();
    public HashMap<String, com.google.gson.JsonObject> notificationHolders = new HashMap<>();
    public HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    public List<String> filePaths = new ArrayList<>();
    public List<String> fileLocations = new ArrayList<>();

    /**
     * Filled from the CustomerService Remote Config flag by initialize; null before the first
     * call.
     */
    public static Boolean customerServiceEnabled;
    public static String supportPhone;
    /**
     * These are Remote Config key names. The constructor appends the locale suffix in place to the
     * notification, referral, top-selling, reorder and featured-products keys, and initialize
     * replaces grocerClubHideCountKey with the value it reads under that literal key name.
     */
    public static String complainScreenNumberKey = "complain_screen_number";
    public static String notificationMenuTitleKey = "notification_menu_title";
    public static String referralMenuTitleKey = "referral_menu_title";
    public static String homeTopSellingTitleKey = "home_top_selling_section_title";
    public static String homeReorderTitleKey = "home_reorder_section_title";
    public static String homeFeaturedProductsKey = "home_featured_products";
    public static String grocerClubHideCountKey = "homebottom_grocerClub_hide_session_count";
    public static String rewardFetchError;
    public static String gaBaseUrl;
    public static String earnRupee;
    public static String helpFriendRewardText;
    public static String earnRupeeUrdu;
    public static String helpFriendRewardUrdu;
    public static String inviteNowButton;
    public static String inviteNowButtonUrdu;
    public static boolean topInfoBarVisible;
    public static boolean topInfoBarShine;
    public static boolean awsRecommendationVisible;
    public static boolean awsRecommendationForHomeVisible;
    public static boolean awsRecommendationForListingVisible;
    public static String topInfoBarTextColor;
    public static String topInfoBarBgColor;
    public static String topInfoBarOldUsersText;
    public static String topInfoBarNewUsersText;
    public static boolean referralMenuVisible;
    public static boolean referralMenuBold;
    public static boolean notificationMenuBold;
    public static String referralTextColor;
    public static boolean topInfoBarGenericVisible;
    public static String addToCartTextColor;
    public static String addToCartBorderColor;
    public static String addToCartBgColor;
    public static String addToCartQtyColor;
    /**
     * Built at the end of initialize from addToCartQtyColor; SRC_IN paints that color over a
     * drawable while keeping the drawable's own alpha shape.
     */
    public static PorterDuffColorFilter qtyColorFilter;
    public static String addToCartQtyBgColor;
    public static String addToCartQtyBorderColor;
    public static String priceTextColor;
    public static String dealTitleBgColor;
    public static String dealTitleTextColor;
    public static String vendorName;
    public static String topSellingTitle;
    public static String reorderSectionTitle;
    public static String notificationMenuTitle;
    public static String referralMenuTitle;
    public static String featuredProductsTitle;
    public static boolean reorderSectionVisible;
    public static String promoMinAmountMessage;
    public static String subscriptionSlider;
    public static String shareFriendImage;
    public static String updatePriority;
    public static String checkoutKey;
    public static Boolean cloneAppBlocked;
    public static int feedbackPageCount;
    public static String unusedText;
    public static String advertisingId;
    public static String deviceId;
    public static int brandCategoryId;

    /**
     * Maps an update mode name case-insensitively: "Flexible" gives 0, "IMMEDIATE" gives 1, and
     * any other text gives -1. A null argument throws NullPointerException because the method is
     * called on it.
     */
    public static int updateTypeFromString(String value) {
        if(value.equalsIgnoreCase("flexible")) {
            return 0;
        } else if(value.equalsIgnoreCase("immediate")) {
            return 1;
        }
        return -1;
    }

    /**
     * Uses the same case-insensitive match that gives 0 in updateTypeFromString; null throws
     * NullPointerException.
     */
    public static boolean isFlexible(String value) {
        return value.equalsIgnoreCase("flexible");
    }

    /**
     * The saved customer and vendor are restored before fetchUserTags registers, so the callback
     * can use them even if OneSignal answers at once.
     */
    public AppSession(){
        prefs = new UserPrefs(appContext,"Berfeemart_pref");
        SharedPreferences logout = appContext.getSharedPreferences("logout_pref",Context.MODE_PRIVATE);
        logout.edit();
        promoPrefs = new PromoPrefs(appContext);
        String authInfo = prefs.prefs.getString("auth_info","");
        auth = null;
        // auth stays null when nothing is stored. Otherwise Gson rebuilds the Auth object from the
        // saved JSON, and malformed JSON makes Gson throw JsonSyntaxException out of the
        // constructor.
        if(!authInfo.equals(""))
        {
            com.google.gson.Gson parser = new com.google.gson.Gson();
            Object obj = parser.fromJson(authInfo,Auth.class);
            Class<Auth> convertClass = Auth.class;
            auth = convertClass.cast(obj);
        }
        customer = prefs.getCustomer();
        vendor = prefs.getVendor();
        prefs.isHomeBannerVisible();
        placeholder = emptyText;
        pendingLatitude = 0;
        pendingLongitude = 0;
        userId = emptyText;
        // Returns at once; userId stays empty until the OneSignal callback supplies a usable id.
        fetchUserTags();
        // Localized config keys carry the selected locale as a suffix
        if(!prefs.getSelectedLocale().isEmpty()){
            // The keys are static and changed in place, so each construction adds one more suffix.
            // For example, with locale "ur", notification_menu_title becomes
            // notification_menu_title_ur. initialize builds at most one instance while instance is
            // set.
            notificationMenuTitleKey = notificationMenuTitleKey + "_" + prefs.getSelectedLocale();
            referralMenuTitleKey = referralMenuTitleKey + "_" + prefs.getSelectedLocale();
            homeTopSellingTitleKey = homeTopSellingTitleKey + "_" + prefs.getSelectedLocale();
            homeReorderTitleKey = homeReorderTitleKey + "_" + prefs.getSelectedLocale();
            homeFeaturedProductsKey = homeFeaturedProductsKey + "_" + prefs.getSelectedLocale();
        }
    }

    /**
     * Can be called repeatedly. Only the first call builds the session, but every call re-reads
     * Remote Config, so calling it again after new values are activated refreshes all the static
     * fields. It returns the single instance.
     */
    public static AppSession initialize(Context context) {
        appContext = context;
        // Built before the reads below, so the first call already reads the localized keys.
        if(instance == null){
            instance = new AppSession();
        }
        com.google.firebase.remoteconfig.FirebaseRemoteConfig firebaseRemoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        addToCartTextColor = firebaseRemoteConfig.getString("add_to_cart_btn_text_color");
        addToCartBorderColor = firebaseRemoteConfig.getString("add_to_cart_btn_border_color");
        addToCartBgColor = firebaseRemoteConfig.getString("add_to_cart_btn_bg_color");
        addToCartQtyColor = firebaseRemoteConfig.getString("add_to_cart_btn_qty_color");
        addToCartQtyBgColor = firebaseRemoteConfig.getString("add_to_cart_btn_qty_bg_color");
        addToCartQtyBorderColor = firebaseRemoteConfig.getString("add_to_cart_btn_qty_border_color");
        priceTextColor = firebaseRemoteConfig.getString("product_price_text_color");
        dealTitleBgColor = firebaseRemoteConfig.getString("product_deal_title_bg_color");
        dealTitleTextColor = firebaseRemoteConfig.getString("product_deal_title_text_color");

        // This read and the other title reads use the key fields the constructor may have
        // localized, so the titles come from the locale-specific keys.
        topSellingTitle = firebaseRemoteConfig.getString(homeTopSellingTitleKey);
        featuredProductsTitle = firebaseRemoteConfig.getString(homeFeaturedProductsKey);
        boolean sectionVisible = firebaseRemoteConfig.getBoolean("home_top_selling_section_visible");

        reorderSectionTitle = firebaseRemoteConfig.getString(homeReorderTitleKey);
        reorderSectionVisible = firebaseRemoteConfig.getBoolean("home_reorder_section_visible");
        vendorName = firebaseRemoteConfig.getString("vendor_name");
        referralMenuTitle = firebaseRemoteConfig.getString(referralMenuTitleKey);
        notificationMenuTitle = firebaseRemoteConfig.getString(notificationMenuTitleKey);
        referralMenuVisible = firebaseRemoteConfig.getBoolean("referral_menu_visible");
        referralMenuBold = firebaseRemoteConfig.getBoolean("referral_menu_bold");
        notificationMenuBold = firebaseRemoteConfig.getBoolean("notification_menu_bold");
        referralTextColor = firebaseRemoteConfig.getString("referral_menu_text_color");
        supportPhone = firebaseRemoteConfig.getString("customer_support_phone");
        topInfoBarBgColor = firebaseRemoteConfig.getString("top_info_bar_bg_color");
        topInfoBarTextColor = firebaseRemoteConfig.getString("top_info_bar_text_color");
        String topInfoBarText = firebaseRemoteConfig.getString("top_info_bar_text");
        topInfoBarVisible = firebaseRemoteConfig.getBoolean("top_info_bar_visible");
        topInfoBarGenericVisible = firebaseRemoteConfig.getBoolean("top_info_bar_generic_visibility");
        topInfoBarOldUsersText = firebaseRemoteConfig.getString("top_info_bar_generic_old_users");
        topInfoBarNewUsersText = firebaseRemoteConfig.getString("top_info_bar_generic_new_users");
        boolean offerStripVisibility = firebaseRemoteConfig.getBoolean("home_featured_products_section_visible");

        //AWS
        awsRecommendationVisible = firebaseRemoteConfig.getBoolean("aws_recommendation_visible");
        awsRecommendationForHomeVisible = firebaseRemoteConfig.getBoolean("aws_recommendation_for_home_visible");
        awsRecommendationForListingVisible = firebaseRemoteConfig.getBoolean("aws_recommendation_for_listing_visible");

        boolean awsBottomLess = firebaseRemoteConfig.getBoolean("aws_recommendation_home_bottomless");
        boolean awsHorizontalView = firebaseRemoteConfig.getBoolean("Aws_Recommandation_Horizontal_View");
        topInfoBarShine = firebaseRemoteConfig.getBoolean("top_info_bar_shine");
        rewardFetchError = firebaseRemoteConfig.getString("reward_values_fetch_error");
        gaBaseUrl = firebaseRemoteConfig.getString("ga_base_url");
        String defaultInfoText = firebaseRemoteConfig.getString("default_top_bar_info");
        String defaultInfoUrdu = firebaseRemoteConfig.getString("default_top_bar_info_ur");

        earnRupee = firebaseRemoteConfig.getString("earn_rupee");
        earnRupeeUrdu = firebaseRemoteConfig.getString("earn_rupee_ur");
        helpFriendRewardText = firebaseRemoteConfig.getString("help_friend_win_reward");
        helpFriendRewardUrdu = firebaseRemoteConfig.getString("help_friend_win_reward_ur");
        defaultInfoText = firebaseRemoteConfig.getString("default_top_bar_info");
        defaultInfoUrdu = firebaseRemoteConfig.getString("default_top_bar_info_ur");

        inviteNowButton = firebaseRemoteConfig.getString("btn_invite_now");
        inviteNowButtonUrdu = firebaseRemoteConfig.getString("btn_invite_now_ur");

        subscriptionSlider = firebaseRemoteConfig.getString("subscription_slider");
        shareFriendImage = firebaseRemoteConfig.getString("share_friend_image");
        promoMinAmountMessage = firebaseRemoteConfig.getString("promo_minimum_amount_meesage");
        // getBoolean returns a primitive that is autoboxed into the Boolean field, so after
        // initialize this field and cloneAppBlocked are never null.
        customerServiceEnabled = firebaseRemoteConfig.getBoolean("CustomerService");
        updatePriority = firebaseRemoteConfig.getString("update_priority");
        checkoutKey = firebaseRemoteConfig.getString("Check_Out_PK");
        cloneAppBlocked = firebaseRemoteConfig.getBoolean("is_clone_app_blocked");
        grocerClubHideCountKey = firebaseRemoteConfig.getString("homebottom_grocerClub_hide_session_count");
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for anything else. An unparseable add_to_cart_btn_qty_color
        // therefore ends initialize with that exception after every other field has been set.
        qtyColorFilter = new PorterDuffColorFilter(Color.parseColor(addToCartQtyColor), PorterDuff.Mode.SRC_IN);
        return instance;
    }

    /**
     * Registers an anonymous OneSignal handler. When the delivered id is null, empty or a single
     * space, the handler calls this method again, so registration repeats until a usable id
     * arrives.
     */
    public void fetchUserTags() {
        OneSignal.IdsAvailableHandler userTagsHandler = new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String id, String otherId) {
                String userId = id;
                boolean result = areIdsSet(userId);
                // On success the id is stored through AppSession.this, because the local userId
                // shadows the field. This happens before updateCrashlyticsKeys runs, so that
                // method sees the new value.
                if(result){
                    // All tags exists.
                    AppSession.this.userId = userId;
                    updateCrashlyticsKeys();
                }else{
                    // Wait for tags to be available
                    fetchUserTags();
                }
            }

            // Rejects null, an empty string and a single space; any other text, even two spaces,
            // passes.
            private boolean areIdsSet(String... ids){
                for(String id : ids){
                    if(id == null || id.equals("") || id.length() < 1 || id.equals(" ")){
                        return false;
                    }
                }
                return true;
            }
        };
        // OneSignal answers once the device has its ids; before initialization it queues the request.
        OneSignal.idsAvailable(userTagsHandler);
    }

    /**
     * With a saved customer, Crashlytics gets that customer's OneSignal id and vendor id. Without
     * one, it gets the session's userId and the current vendor's id, or 0 when no vendor is set.
     * The device request key is set in both cases.
     */
    public void updateCrashlyticsKeys(){
        if(customer != null){
            FirebaseCrashlytics.getInstance().setUserId(customer.getOnesignal_id());
            FirebaseCrashlytics.getInstance().setCustomKey("vendor_id",customer.getVendor_id());
        }else{
            FirebaseCrashlytics.getInstance().setUserId(userId);
            FirebaseCrashlytics.getInstance().setCustomKey("vendor_id",vendor == null ? 0 : vendor.getId());
        }
        FirebaseCrashlytics.getInstance().setCustomKey("X-Device-Request-Key", prefs.getDeviceRequestKey());
    }

    public void savePrefFCMToken(String token) {
        // apply queues the disk write in the background and returns without waiting.
        prefs.editor.putString("fcm_token", token);
        prefs.editor.apply();
    }

    /**
     * Stored per vendor, under the key UserPrefs.getVendorCategories reads; vendor 0 when none is
     * set.
     */
    public void savePrefVendorFlatCategory(List<Category> categories) {
        // Vendor 12 stores its list under vendor_categories_flat_12, and Gson turns the list into
        // a JSON array string.
        int vendorId = vendor != null ? vendor.getId() : 0;
        prefs.editor.putString("vendor_categories_flat_" + vendorId, new com.google.gson.Gson().toJson(categories));
        prefs.editor.apply();
    }

}
