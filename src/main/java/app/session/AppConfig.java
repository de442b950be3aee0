/*
 * Sets app-wide static values once, when the class is first loaded. The store id, app name and API
 * key are fixed, while the 3-D Secure success and failure addresses are read from system
 * properties and fall back to built-in defaults.
 */
package app.session;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class AppConfig {
    public static String storeId;
    public static String appName;
    public static String apiKey;
    public static String successUrl;
    public static String failureUrl;

    static {
        new LatLngBounds(
                new LatLng(31.339513, 74.177193),new LatLng(31.606552, 74.413318));
        storeId = "YOUR_STORE_ID";
        appName = "Storefront";
        apiKey = "YOUR_API_KEY";
        // The 3-D Secure outcome addresses; -Dshop.payment.successUrl / failureUrl point them at the shop server.
        successUrl = System.getProperty("shop.payment.successUrl", "https://endpoints.storefront.example/v9/success/checkout-3D");
        failureUrl = System.getProperty("shop.payment.failureUrl", "https://endpoints.storefront.example/v9/failure/checkout-3D");
    }
}
