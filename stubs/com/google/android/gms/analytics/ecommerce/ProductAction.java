// Stand-in for Universal Analytics' com.google.android.gms.analytics.ecommerce.ProductAction (not in
// this build): the action and its fields under their hit keys (&pa, &pal, &ti, &tr, &ts).
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {

    public final Map<String, String> params = new HashMap<>();

    public ProductAction(String action) {
        params.put("&pa", action);
    }

    public ProductAction setProductActionList(String value) {
        params.put("&pal", value);
        return this;
    }

    public ProductAction setTransactionId(String value) {
        params.put("&ti", value);
        return this;
    }

    public ProductAction setTransactionRevenue(double value) {
        params.put("&tr", Double.toString(value));
        return this;
    }

    public ProductAction setTransactionShipping(double value) {
        params.put("&ts", Double.toString(value));
        return this;
    }
}
