// Stand-in for Universal Analytics' com.google.android.gms.analytics.ecommerce.Product (not in this
// build): the product's fields under their hit keys (id, nm, ca, br, pr, qt, va, ps, cd<n>).
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library's Product, whose fields stay private, this stub exposes them through the
 * public params map.
 */
public class Product {

    public final Map<String, String> params = new HashMap<>();

    public Product setId(String value) {
        params.put("id", value);
        return this;
    }

    public Product setName(String value) {
        params.put("nm", value);
        return this;
    }

    public Product setCategory(String value) {
        params.put("ca", value);
        return this;
    }

    public Product setBrand(String value) {
        params.put("br", value);
        return this;
    }

    public Product setVariant(String value) {
        params.put("va", value);
        return this;
    }

    public Product setPrice(double value) {
        params.put("pr", Double.toString(value));
        return this;
    }

    public Product setQuantity(int value) {
        params.put("qt", Integer.toString(value));
        return this;
    }

    public Product setPosition(int value) {
        params.put("ps", Integer.toString(value));
        return this;
    }

    public Product setCustomDimension(int index, String value) {
        params.put("cd" + index, value);
        return this;
    }
}
