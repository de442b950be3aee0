package app.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper over the "promo_pref" store with defaults for missing values.
 */
public class PromoPrefs {

    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PromoPrefs(Context context) {
        this.context = context;
        this.prefs = this.context.getSharedPreferences("promo_pref", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * commit writes synchronously and blocks the caller until the store is saved.
     */
    public void clearPromo() {
        editor.clear();
        editor.commit();
    }

    public String getPaymentMethod() {
        return prefs.getString("promo_payment_method", "any");
    }

    public float getDiscount() {
        return prefs.getFloat("discount", 0);
    }

    public int getDiscountType() {
        // -1 means no discount type has been stored.
        return prefs.getInt("discount_type", -1);
    }

    public String getCode() {
        return prefs.getString("code", "");
    }
}
