/*
 * Stores the applied promo code in the "promo_pref" preferences file, together with its discount,
 * type, payment method, end date, maximum discount and minimum order, through one editor shared by
 * all methods. Each setter writes its single key and applies it in the background, while
 * clearPromo erases the whole file and commits before returning.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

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
     * clear drops every key in the file, and commit blocks until the write is done.
     */
    public void clearPromo() {
        editor.clear();
        editor.commit();
    }

    /**
     * Defaults when nothing is stored: payment method "any", discount 0, discount type -1, and an
     * empty code.
     */
    public String getPaymentMethod() {
        return prefs.getString("promo_payment_method", "any");
    }

    public float getDiscount() {
        return prefs.getFloat("discount", 0);
    }

    public int getDiscountType() {
        return prefs.getInt("discount_type", -1);
    }

    public String getCode() {
        return prefs.getString("code", "");
    }

    public void setCode(String code) {
        editor.putString("code", code);
        editor.apply();
    }

    public void setDiscount(float discount) {
        editor.putFloat("discount", discount);
        editor.apply();
    }

    public void setDiscountType(int discountType) {
        editor.putInt("discount_type", discountType);
        editor.apply();
    }

    public void setPaymentMethod(String paymentMethod) {
        editor.putString("promo_payment_method", paymentMethod);
        editor.apply();
    }

    public void setEndDate(String endDate) {
        editor.putString("end_date", endDate);
        editor.apply();
    }

    public void setMaxDiscount(float maxDiscount) {
        editor.putFloat("max_discount", maxDiscount);
        editor.apply();
    }

    public void setMinOrderAmount(float minOrderAmount) {
        editor.putFloat("min_order_amount", minOrderAmount);
        editor.apply();
    }
}
