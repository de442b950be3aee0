/*
 * Wraps one private SharedPreferences file, named by the constructor argument, with a single
 * Editor kept for the object's lifetime. Each setter applies its edit at once. Objects such as
 * customer, auth, vendor, product lists and categories are stored as Gson JSON strings, and an
 * empty string means absent. Object getters return null for an absent value, and several list
 * getters return an empty list instead. onLogin saves the customer, vendor and auth, then sets the
 * logged-in flag and tags analytics and Intercom. saveVendor also reads and changes the current
 * AppSession.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selbevan.mart.AppController;
import com.selbevan.mart.models.Auth;
import com.selbevan.mart.models.Category;
import com.selbevan.mart.models.Customer;
import com.selbevan.mart.models.Feedback;
import com.selbevan.mart.models.Product;
import com.selbevan.mart.models.Vendor;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.cart.Cart;

public class UserPrefs {
    public Context context;

    /**
     * One editor is shared with outside code that writes through prefs.editor, such as
     * LanguageSaveTask and the sync savers; any apply() commits every pending edit on it.
     */
    public SharedPreferences.Editor editor;

    public SharedPreferences prefs;

    public UserPrefs(Context context, String str) {
        this.context = context;
        this.prefs = context.getSharedPreferences(str, Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    public void saveCustomer(Customer customer) {
        // A null customer is stored as "", which getCustomer reads back as null.
        if (customer != null) {
            this.editor.putString("customer_info", new com.google.gson.Gson().toJson(customer));
        } else {
            this.editor.putString("customer_info", "");
        }
        this.editor.apply();
    }

    public void saveAuth(Auth auth) {
        // Unlike saveCustomer, a null auth leaves the stored auth as it was.
        if (auth == null) {
            return;
        }
        this.editor.putString("auth_info", new com.google.gson.Gson().toJson(auth));
        this.editor.apply();
    }

    public void saveHomeReorderResponse(String str) {
        this.editor.putString("home_reorder_products_response", str);
        this.editor.apply();
    }

    public String getDeviceRequestKey() {
        return this.prefs.getString("device_request_key", "");
    }

    public void savePaymentMethodWithKey(String str) {
        this.editor.putString("payment_method_with_key", str);
        this.editor.apply();
    }

    /**
     * Terms found in the popular list are never added, and the stored list stays as it was.
     * Otherwise the term goes first, and an existing copy moves to the front.
     */
    public void addRecentSearch(String str) {
        List<String> recentSearchList = getRecentSearchList();
        List<String> popularSearchList = getPopularSearchList();
        if (popularSearchList != null && popularSearchList.contains(str)) {
            return;
        }
        // getRecentSearchList never returns null, so the list read above is what the cases below
        // work on and what is written at the end.
        if (str.length() > 4) {
            this.editor.remove("recent_search_list");
            this.editor.apply();
        }
        if (recentSearchList != null) {
            // A new term with 3 or fewer stored entries is put first: [a,b] plus c gives [c,a,b].
            if (recentSearchList.contains(str) || recentSearchList.size() > 3 || recentSearchList.size() < 0) {
                // A term already present with 3 or fewer entries moves to the front: [a,b,c] plus
                // b gives [b,a,c].
                if (recentSearchList.contains(str) && recentSearchList.size() <= 3 && recentSearchList.size() >= 0) {
                    recentSearchList.remove(str);
                    recentSearchList.add(0, str);
                } else {
                    // With 4 or more entries, the old copy is removed, the list is cut to indices
                    // 0 to 3, and the term is put first. For example, [a,b,c,d,e] plus f drops e
                    // and gives [f,a,b,c,d], so the list holds at most five entries.
                    if (recentSearchList.contains(str)) {
                        recentSearchList.remove(str);
                    }
                    int size = recentSearchList.size() - 1;
                    while (size > 3) {
                        recentSearchList.remove(size);
                        size--;
                    }
                    Log.d("sdklsd;", "" + recentSearchList.size());
                    recentSearchList.add(0, str);
                }
            } else {
                recentSearchList.add(0, str);
            }
        } else if (recentSearchList == null || recentSearchList.size() == 0) {
            List<String> arrayList = new ArrayList<>();
            arrayList.add(str);
            recentSearchList = arrayList;
        }
        // Stored as a JSON array of strings, which getRecentSearchList reads back with Gson.
        JSONArray jSONArray = new JSONArray(recentSearchList);
        this.editor.remove("recent_search_list");
        this.editor.apply();
        this.editor.putString("recent_search_list", jSONArray.toString());
        this.editor.apply();
    }

    public void saveReferralCode(String str) {
        this.editor.putString("referral_code", str);
        this.editor.apply();
    }

    /**
     * A product id already in the list is ignored; new ids are appended at the end.
     */
    public void addNotifiedProduct(String str) {
        List<String> notifiedProducts = getNotifiedProducts();
        if (!notifiedProducts.contains(str)) {
            notifiedProducts.add(str);
        }
        JSONArray jSONArray = new JSONArray(notifiedProducts);
        this.editor.putString("notified_requested_products", jSONArray.toString());
        this.editor.apply();
    }

    /**
     * A change of vendor id clears the cached home reorder response, and a non-empty cart sets
     * cartUpdatedOnVendorChange. A null vendor is stored as "". Expects AppSession.initialize to return a
     * session.
     */
    public void saveVendor(Vendor vendor) {
        AppSession initialize = AppSession.initialize(this.context);
        if (vendor != null) {
            // Compares with the current session's vendor, not the stored one. The reset below runs
            // only when the session already has a vendor and the ids differ.
            if (!(initialize.vendor == null || initialize.vendor.getId() == vendor.getId())) {
                if (Cart.init(this.context).size() > 0) {
                    initialize.cartUpdatedOnVendorChange = true;
                }
                // The cached home reorder response belongs to the old vendor, so it is emptied.
                this.editor.putString("home_reorder_products_response", "");
                this.editor.apply();
            }
            this.editor.putString("vendor_info", new com.google.gson.Gson().toJson(vendor));
        } else {
            this.editor.putString("vendor_info", "");
        }
        this.editor.apply();
    }

    /**
     * The list is stored under listName itself as its key. A null product returns without writing.
     * A product not in the list is appended, or starts a new list if none is stored. A product
     * that is present is removed when removeIfPresent is set, and replaced in place otherwise.
     */
    public void updateProductList(Product product, String listName, boolean removeIfPresent) {
        List<Product> productList = getProductList(listName);
        com.google.gson.Gson jsonConverter = new com.google.gson.Gson();
        if (product == null) {
            return;
        }
        if (productList != null && !productList.contains(product)) {
            productList.add(product);
        } else if (productList != null && productList.contains(product) && removeIfPresent) {
            productList.remove(product);
        } else if (productList == null) {
            productList = new ArrayList<>();
            productList.add(product);
        } else if (productList.contains(product) && !removeIfPresent) {
            // Uses Product.equals to find the match; the new object replaces the stored copy at
            // the same position, so its current fields are saved.
            productList.set(productList.indexOf(product), product);
        }
        if (productList != null) {
            String json = jsonConverter.toJson(productList);
            this.editor.putString(listName, json);
            this.editor.apply();
        }
    }

    public void setReferralApplied(boolean z) {
        this.editor.putBoolean("is_referral_code_applied", z);
        this.editor.apply();
    }

    public void setLoginTries(int i) {
        this.editor.putInt("login_tries", i);
        this.editor.apply();
    }

    public void setPlaystoreReminderTime(long currentTime) {
        this.editor.putLong("playstore_dialog_later_reminder_time", currentTime);
        this.editor.apply();
    }

    public void setUseWalletCredit(boolean z) {
        this.editor.putBoolean("use_wallet_credit", z);
        this.editor.apply();
    }

    /**
     * Checks every saved favourite list plus "Default Wish List". For example, favourites
     * ["Party"] checks "Party" and then the default list, and refreshes the product in each list
     * that contains it.
     */
    public void refreshProductInWishLists(Product product) {
        List<String> favouriteList = new ArrayList<>();
        if (getFavouriteList() != null) {
            favouriteList = getFavouriteList();
        }
        favouriteList.add("Default Wish List");
        if (!favouriteList.isEmpty()) {
            for (int i = 0; i < favouriteList.size(); i++) {
                List<Product> productList = getProductList(favouriteList.get(i));
                if (productList != null && product != null && productList.contains(product)) {
                    updateProductList(product, favouriteList.get(i), false);
                }
            }
        }
    }

    /**
     * customer must be non-null: saveCustomer accepts null, but getId below would then throw after
     * the saves have run. The logged-in flag is written only after customer, vendor and auth are
     * stored.
     */
    public void onLogin(Customer customer, Vendor vendor, Auth auth) {
        saveCustomer(customer);
        saveVendor(vendor);
        saveAuth(auth);
        // tag analytics with the customer id
        FirebaseAnalytics firebaseAnalytics = ((AppController) this.context.getApplicationContext()).firebaseAnalytics;
        String userId = String.valueOf(customer.getId());
        firebaseAnalytics.setUserId(userId);
        this.editor.putBoolean("is_logged_in", true);
        this.editor.apply();
        // Intercom identifies the user by phone number, while Firebase uses the numeric id.
        Intercom.client().registerIdentifiedUser(Registration.create().withUserId(customer.getPhone_number()));
    }

    public boolean isHomeBannerVisible() {
        return this.prefs.getBoolean("home_banner_visibility", true);
    }

    public Customer getCustomer() {
        String string = this.prefs.getString("customer_info", "");
        if (!string.equals("")) {
            return new com.google.gson.Gson().fromJson(string, Customer.class);
        }
        return null;
    }

    /**
     * Returns null when nothing is stored, so callers must check; the popular, recent and notified
     * lists return an empty list instead.
     */
    public List<String> getFavouriteList() {
        String string = this.prefs.getString("favourite_list", "");
        if (!string.isEmpty()) {
            return (List) new com.google.gson.Gson().fromJson(string, new com.google.gson.reflect.TypeToken<List<String>>() {
            }.getType());
        }
        return null;
    }

    public List<Product> getProductList(String str) {
        String string = this.prefs.getString(str, "");
        if (!string.isEmpty()) {
            return (List) new com.google.gson.Gson().fromJson(string, new com.google.gson.reflect.TypeToken<List<Product>>() {
            }.getType());
        }
        return null;
    }

    public List<Feedback> getFeedbackList() {
        String string = this.prefs.getString("feedback_list", "");
        if (!string.equals("")) {
            return (List) new com.google.gson.Gson().fromJson(string, new com.google.gson.reflect.TypeToken<List<Feedback>>() {
            }.getType());
        }
        return null;
    }

    public String getLatitude() {
        return this.prefs.getString("latitude", "");
    }

    public int getLoginTries() {
        return this.prefs.getInt("login_tries", 0);
    }

    public String getLongitude() {
        // Reads the key "longitide" exactly as spelled; a writer must use the same string.
        return this.prefs.getString("longitide", "");
    }

    public String getPaymentMethod() {
        return this.prefs.getString("payment_method", "");
    }

    public String getPaymentMethodWithKey() {
        return this.prefs.getString("payment_method_with_key", "");
    }

    public List<String> getPopularSearchList() {
        String string = this.prefs.getString("popular_search_list", "");
        if (!string.isEmpty()) {
            return (List) new com.google.gson.Gson().fromJson(string, new com.google.gson.reflect.TypeToken<List<String>>() {
            }.getType());
        }
        return new ArrayList();
    }

    public List<String> getRecentSearchList() {
        String string = this.prefs.getString("recent_search_list", "");
        if (!string.isEmpty()) {
            return (List) new com.google.gson.Gson().fromJson(string, new com.google.gson.reflect.TypeToken<List<String>>() {
            }.getType());
        }
        return new ArrayList();
    }

    public String getRefereeReward() {
        // Defaults to null, unlike the other string getters, which default to "".
        return this.prefs.getString("global_settings_referee_reward", null);
    }

    public String getReferralCode() {
        return this.prefs.getString("referral_code", "");
    }

    public List<String> getNotifiedProducts() {
        String string = this.prefs.getString("notified_requested_products", "");
        if (!string.isEmpty()) {
            return (List) new com.google.gson.Gson().fromJson(string, new com.google.gson.reflect.TypeToken<List<String>>() {
            }.getType());
        }
        return new ArrayList();
    }

    public String getSelectedLocale() {
        return this.prefs.getString("global_selected_language_locale", "");
    }

    /**
     * Key per vendor: vendor id 12 reads "vendor_categories_flat_12". Returns an empty list, never
     * null, when nothing is stored.
     */
    public List<Category> getVendorCategories(int vendorId) {
        List<Category> arrayList = new ArrayList<>();
        String string = this.prefs.getString("vendor_categories_flat_" + vendorId, "");
        if (!string.equals("")) {
            arrayList.addAll((List) new com.google.gson.Gson().fromJson(string, new CategoryListType(this).getType()));
        }
        return arrayList;
    }

    public Vendor getVendor() {
        String string = this.prefs.getString("vendor_info", "");
        if (!string.equals("")) {
            return new com.google.gson.Gson().fromJson(string, Vendor.class);
        }
        return null;
    }

    public boolean isLoggedIn() {
        return this.prefs.getBoolean("is_logged_in", false);
    }

    public boolean isWalkThroughShown() {
        // Returns true when the key was never written.
        return this.prefs.getBoolean("is_show_walk_through", true);
    }

    public boolean useWalletCredit() {
        return this.prefs.getBoolean("use_wallet_credit", false);
    }

    public void setHomeBannerVisible(boolean value) {
        this.editor.putBoolean("home_banner_visibility", value);
        this.editor.apply();
    }

    /**
     * Read by ActivityTracker.onActivityStopped, with true as its default, to decide whether to
     * schedule the cart reminder.
     */
    public void setRescheduleCartNotification(boolean value) {
        this.editor.putBoolean("reschedule_cart_full_notification", value);
        this.editor.apply();
    }
}
