// Stand-in for Universal Analytics' com.google.android.gms.analytics.HitBuilders (not in this build):
// builders that flatten what they are given into a hit's parameter map.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HitBuilders {

    /** Hit field for each campaign parameter read by setCampaignParamsFromUrl. */
    private static final String[][] CAMPAIGN_FIELDS = {
            {"&cc", "utm_content"}, {"&cm", "utm_medium"}, {"&cn", "utm_campaign"},
            {"&cs", "utm_source"}, {"&ck", "utm_term"}, {"&ci", "utm_id"}, {"&anid", "anid"},
            {"&gclid", "gclid"}, {"&dclid", "dclid"}, {"&aclid", "aclid"}, {"&gmob_t", "gmob_t"}};

    /**
     * This covers only part of the SDK's HitBuilder: there are no custom metrics, promotions,
     * setAll, or new-session and non-interaction setters.
     */
    @SuppressWarnings("unchecked")
    public static class HitBuilder<T extends HitBuilder> {
        private final Map<String, String> params = new HashMap<>();
        private final List<Product> products = new ArrayList<>();
        private final Map<String, List<Product>> impressions = new LinkedHashMap<>();
        private ProductAction productAction;

        public T set(String paramName, String paramValue) {
            if (paramName != null) {
                params.put(paramName, paramValue);
            }
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) {
            return set("&cd" + index, dimension);
        }

        public T addProduct(Product product) {
            products.add(product);
            return (T) this;
        }

        public T addImpression(Product product, String impressionList) {
            List<Product> list = impressions.get(impressionList);
            if (list == null) {
                list = new ArrayList<>();
                impressions.put(impressionList, list);
            }
            list.add(product);
            return (T) this;
        }

        public T setProductAction(ProductAction action) {
            productAction = action;
            return (T) this;
        }

        /**
         * Reads utm_* and click-id parameters from the query part of a link (after its first '?'),
         * decoding it first when '=' arrives encoded as %3D. Empty values are left out.
         */
        public T setCampaignParamsFromUrl(String url) {
            if (url == null) {
                return (T) this;
            }
            String[] split = url.split("\\?");
            String query = split.length > 1 ? split[1] : url;
            if (query.contains("%3D")) {
                try {
                    query = URLDecoder.decode(query, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return (T) this;
                }
            } else if (!query.contains("=")) {
                return (T) this;
            }
            Map<String, String> values = new HashMap<>();
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    values.put(pair.substring(0, equals), pair.substring(equals + 1));
                }
            }
            for (String[] field : CAMPAIGN_FIELDS) {
                String value = values.get(field[1]);
                if (value != null && !value.isEmpty()) {
                    set(field[0], value);
                }
            }
            return (T) this;
        }

        /** Products go in as "&pr<n><key>", impressions as "&il<n>nm" and "&il<n>pi<m><key>". */
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>(params);
            if (productAction != null) {
                hit.putAll(productAction.params);
            }
            int n = 1;
            for (Product product : products) {
                putAll(hit, "&pr" + n++, product);
            }
            n = 1;
            for (Map.Entry<String, List<Product>> list : impressions.entrySet()) {
                hit.put("&il" + n + "nm", list.getKey());
                int m = 1;
                for (Product product : list.getValue()) {
                    putAll(hit, "&il" + n + "pi" + m++, product);
                }
                n++;
            }
            return hit;
        }

        private static void putAll(Map<String, String> hit, String prefix, Product product) {
            for (Map.Entry<String, String> entry : product.params.entrySet()) {
                hit.put(prefix + entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Unlike the SDK, there are no category, action, label or value setters and no two-argument
     * constructor; set "&ec", "&ea", "&el" and "&ev" directly.
     */
    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }
}
