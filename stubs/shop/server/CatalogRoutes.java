// Part of the shop backend stand-in (shop.server.ShopServer): the catalogue - stores, settings, categories, product
// lists (paged, with optional q and sort), deals, featured, similar, recommendations, reorder, brands, sliders, stock reminders.
package shop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static shop.server.ShopServer.Access.PUBLIC;
import static shop.server.ShopServer.Access.USER;

/**
 * Registers the catalogue routes on a ShopServer, each reading the shared Store. Most routes pick
 * the store through st.vendor, with vendor_id defaulting to 0, sort and filter through filterSort,
 * and page through Store.page with PAGE_SIZE unless page_size is given.
 */
final class CatalogRoutes {

    static final int PAGE_SIZE = 10;

    static void register(ShopServer s) {
        Store st = s.store;

        // ---- stores and settings ----

        s.get("v1/vendors/all", PUBLIC, r -> {
            JsonArray a = new JsonArray();
            for (Store.Vendor v : st.vendors.values()) a.add(st.vendorJson(v));
            return Reply.ok(a);
        });

        // {latitude, longitude} -> the store that delivers there, or fail when none does.
        s.post("v4/vendor/detail", PUBLIC, r -> {
            Double lat = r.d("latitude"), lng = r.d("longitude");
            if (lat == null || lng == null) return Reply.fail("location", "Please pick a location on the map.");
            Store.Vendor v = st.vendorAt(lat, lng);
            if (v == null) return Reply.fail("location", "Sorry, we do not deliver to this location yet.");
            return Reply.ok(st.vendorJson(v));
        });

        // Reverse geocoding: stands for Google's geocoding API (ApiService.geocodeLatLng names its host;
        // ApiClient sends it here when shop.api.baseUrl is set). The nearest seeded store's place wins,
        // answered in Google's shape with that store's address.
        s.get("maps/api/geocode/json", PUBLIC, r -> {
            // Unlike Google's geocoder, which needs an API key and answers with the places at the
            // given coordinates, this ignores any key and answers with the one seeded store
            // nearest to them, however far away that store is. The answer gives only that store's
            // city, as a locality, and the store's address.
            String[] at = String.valueOf(r.q("latlng")).split(",");
            Store.Vendor near = null;
            try {
                double lat = Double.parseDouble(at[0].trim()), lng = Double.parseDouble(at[1].trim());
                for (Store.Vendor v : st.vendors.values())
                    if (near == null || Store.distanceKm(lat, lng, v.lat, v.lng) < Store.distanceKm(lat, lng, near.lat, near.lng)) near = v;
            } catch (RuntimeException e) {
                // A missing or unparsable latlng gives ZERO_RESULTS here, where Google answers
                // INVALID_REQUEST.
                near = null; // no coordinates, no place
            }
            JsonArray results = new JsonArray();
            if (near != null) {
                JsonObject city = new JsonObject();
                city.addProperty("long_name", near.city == null ? "" : near.city.name);
                city.addProperty("short_name", near.city == null ? "" : near.city.name);
                JsonArray types = new JsonArray();
                types.add("locality");
                types.add("political");
                city.add("types", types);
                JsonArray components = new JsonArray();
                components.add(city);
                JsonObject place = new JsonObject();
                place.add("address_components", components);
                place.addProperty("formatted_address", near.address);
                results.add(place);
            }
            JsonObject o = new JsonObject();
            o.add("results", results);
            o.addProperty("status", results.size() > 0 ? "OK" : "ZERO_RESULTS");
            return Reply.bytes(o.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "application/json; charset=utf-8");
        });

        s.get("v1/global/settings", PUBLIC, r -> {
            JsonArray a = new JsonArray();
            for (Map.Entry<String, String> e : st.settings.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("key", e.getKey());
                o.addProperty("value", e.getValue());
                a.add(o);
            }
            return Reply.ok(a);
        });

        s.get("v2/sliders", PUBLIC, r -> {
            st.vendor(r.qInt("vendor_id", 0));
            JsonArray a = new JsonArray();
            for (JsonElement e : st.sliders) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("image_url", st.abs(Store.str(o, "image_url")));
                a.add(o);
            }
            return Reply.ok(a);
        });

        s.get("v1/suggested-searches", PUBLIC, r -> Reply.ok(st.suggestedSearches.deepCopy()));

        // ---- categories and product lists ----

        s.get("v1/categories/list", PUBLIC, r -> {
            st.vendor(r.qInt("vendor_id", 0));
            JsonArray a = new JsonArray();
            for (Store.Category c : st.rootCategories) a.add(st.categoryJson(c, true));
            return Reply.ok(a);
        });

        // All products of a category (a parent includes its sub-categories), as an array.
        s.get("v3/products/list", PUBLIC, r -> {
            Store.Vendor v = st.vendor(r.qInt("vendor_id", 0));
            List<Store.Product> list = r.q("category_id") == null && r.q("q") != null
                    ? new ArrayList<>(st.products.values()) : st.productsUnder(category(st, r.qIntRequired("category_id")));
            return Reply.ok(Store.array(st.productJsons(st.filterSort(list, r.q("q"), r.q("sort")), v, r.customer)));
        });

        // Products under a parent category, paged (home sections: 1 = fresh, 148 = staples).
        s.get("v3/products/listByParent", PUBLIC, r -> {
            Store.Vendor v = st.vendor(r.qInt("vendor_id", 0));
            List<Store.Product> list = r.q("category_id") == null && r.q("q") != null
                    ? new ArrayList<>(st.products.values()) : st.productsUnder(category(st, r.qIntRequired("category_id")));
            List<JsonObject> all = st.productJsons(st.filterSort(list, r.q("q"), r.q("sort")), v, r.customer);
            return Reply.ok(Store.page(all, r.qInt("page", 1), r.qInt("page_size", PAGE_SIZE)));
        });

        // Categories holding products with a running deal or flash deal, each with those products.
        s.get("v2/deals", PUBLIC, r -> {
            Store.Vendor v = st.vendor(r.qInt("vendor_id", 0));
            Map<Store.Category, List<Store.Product>> groups = new LinkedHashMap<>();
            for (Store.Product p : st.filterSort(new ArrayList<>(st.products.values()), null, r.q("sort"))) {
                if (st.dealActive(p) || st.flashActive(p)) groups.computeIfAbsent(p.category, k -> new ArrayList<>()).add(p);
            }
            JsonArray a = new JsonArray();
            for (Map.Entry<Store.Category, List<Store.Product>> g : groups.entrySet()) {
                JsonObject c = st.categoryJson(g.getKey(), false);
                c.add("products", Store.array(st.productJsons(g.getValue(), v, r.customer)));
                a.add(c);
            }
            return Reply.ok(a);
        });

        s.get("v2/products/featured", PUBLIC, r -> {
            Store.Vendor v = st.vendor(r.qInt("vendor_id", 0));
            List<Store.Product> list = new ArrayList<>();
            for (Store.Product p : st.products.values()) if (p.featured) list.add(p);
            return Reply.ok(Store.array(st.productJsons(st.filterSort(list, r.q("q"), r.q("sort")), v, r.customer)));
        });

        s.get("v1/products/web/detail", PUBLIC, r -> {
            Store.Vendor v = st.vendor(r.qInt("vendor_id", 0));
            Store.Product p = st.products.get(r.qIntRequired("product_id"));
            if (p == null) return Reply.fail("product_id", "This product is no longer available.");
            JsonObject o = st.productJson(p, v, r.customer);
            JsonArray similar = new JsonArray();
            for (Store.Product x : similar(st, p, 6)) similar.add(st.productJson(x, v, r.customer));
            o.add("similar_products", similar);
            return Reply.ok(o);
        });

        // Same sub-category first, then the rest of the parent category; in stock only.
        s.get("v1/products/aws-based-similar", PUBLIC, r -> {
            Store.Vendor v = st.vendor(r.qInt("vendor_id", 0));
            Store.Product p = st.products.get(r.qIntRequired("product_id"));
            if (p == null) return Reply.fail("product_id", "This product is no longer available.");
            List<Store.Product> list = inStock(st, v, similar(st, p, Integer.MAX_VALUE));
            return Reply.ok(Store.page(st.productJsons(list, v, r.customer), r.qInt("page", 1), r.qInt("page_size", PAGE_SIZE)));
        });

        s.get("v4/products/similar", PUBLIC, r -> {
            Store.Vendor v = st.vendor(r.qInt("vendor_id", 0));
            Store.Product p = st.products.get(r.qIntRequired("product_id"));
            if (p == null) return Reply.fail("product_id", "This product is no longer available.");
            return Reply.ok(Store.array(st.productJsons(inStock(st, v, similar(st, p, 10)), v, r.customer)));
        });

        // Products from the categories this customer buys from, then best sellers; paged.
        s.get("v1/recommendations/user", PUBLIC, r -> {
            Store.Vendor v = vendorFor(st, r);
            Set<Store.Category> liked = new LinkedHashSet<>();
            Set<Store.Product> bought = new LinkedHashSet<>();
            if (r.customer != null) {
                for (Store.Order o : st.orders.values()) {
                    if (o.customerId != r.customer.id) continue;
                    for (Store.OrderLine l : o.lines) {
                        liked.add(l.p.category);
                        bought.add(l.p);
                    }
                }
            }
            List<Store.Product> first = new ArrayList<>(), rest = new ArrayList<>();
            for (Store.Product p : st.filterSort(new ArrayList<>(st.products.values()), null, "popular")) {
                if (st.stockOf(v, p) <= 0 || bought.contains(p)) continue;
                (liked.contains(p.category) ? first : rest).add(p);
            }
            first.addAll(rest);
            return Reply.ok(Store.page(st.productJsons(first, v, r.customer), r.qInt("page", 1), r.qInt("page_size", PAGE_SIZE)));
        });

        // What this customer ordered before, most recent first; paged by page and page_size.
        s.get("v2/products/reorder", USER, r -> {
            Store.Vendor v = st.vendor(r.qInt("vendor_id", 0));
            Set<Store.Product> seen = new LinkedHashSet<>();
            List<Store.Order> mine = new ArrayList<>();
            for (Store.Order o : st.orders.values()) if (o.customerId == r.customer.id) mine.add(0, o);
            for (Store.Order o : mine) for (Store.OrderLine l : o.lines) seen.add(l.p);
            List<Store.Product> list = new ArrayList<>(seen);
            if (r.q("sort") != null || r.q("q") != null) list = st.filterSort(list, r.q("q"), r.q("sort"));
            return Reply.ok(Store.page(st.productJsons(list, v, r.customer), r.qInt("page", 1), r.qInt("page_size", PAGE_SIZE)));
        });

        // ---- brands ----

        s.get("v2/brands/all", PUBLIC, r -> {
            Store.Vendor v = st.vendor(r.qInt("vendor_id", 0));
            JsonArray a = new JsonArray();
            st.brands.values().stream().sorted((x, y) -> Integer.compare(x.rank, y.rank)).forEach(b -> a.add(st.brandJson(b, v)));
            return Reply.ok(a);
        });

        s.get("v1/brands/detail", PUBLIC, r -> {
            Store.Vendor v = st.vendor(r.qInt("vendor_id", 0));
            Store.Brand b = brand(st, r.qRequired("slug"));
            return b == null ? Reply.fail("slug", "This brand is not available.") : Reply.ok(st.brandJson(b, v));
        });

        // {products: page, categories: [{id, name, num_of_products}]}; category_id filters (0 or absent = all).
        s.get("v2/brands/products", PUBLIC, r -> {
            Store.Vendor v = st.vendor(r.qInt("vendor_id", 0));
            Store.Brand b = brand(st, r.qRequired("slug"));
            if (b == null) return Reply.fail("slug", "This brand is not available.");
            int categoryId = r.qInt("category_id", 0);
            Map<Store.Category, Integer> counts = new LinkedHashMap<>();
            List<Store.Product> list = new ArrayList<>();
            for (Store.Product p : st.products.values()) {
                if (p.brand != b) continue;
                counts.merge(p.category, 1, Integer::sum);
                if (categoryId == 0 || p.category.id == categoryId || (p.category.parent != null && p.category.parent.id == categoryId)) list.add(p);
            }
            JsonArray cats = new JsonArray();
            for (Map.Entry<Store.Category, Integer> e : counts.entrySet()) {
                JsonObject c = new JsonObject();
                c.addProperty("id", e.getKey().id);
                c.addProperty("name", e.getKey().name);
                c.addProperty("num_of_products", String.valueOf(e.getValue()));
                cats.add(c);
            }
            List<JsonObject> all = st.productJsons(st.filterSort(list, r.q("q"), r.q("sort")), v, r.customer);
            // The app counts pages from 0 here (TopBrandsProduct starts at currentPage 0); 0 and 1 are the first page.
            JsonObject o = new JsonObject();
            o.add("products", Store.page(all, Math.max(1, r.qInt("page", 1)), r.qInt("page_size", PAGE_SIZE)));
            o.add("categories", cats);
            o.add("brand", st.brandJson(b, v));
            return Reply.ok(o);
        });

        // ---- stock reminders ----

        // {vendor_product_id}: tell me when it is back; only for products that are out of stock.
        s.post("v1/product-stock-reminder", USER, r -> {
            String vpid = r.sRequired("vendor_product_id");
            Store.Product p = st.productByVendorProductId(vpid);
            if (p == null) return Reply.fail("vendor_product_id", "This product is no longer available.");
            Store.Vendor v = reminderVendor(st, r, vpid);
            String key = r.customer.id + ":" + Store.vendorProductId(v, p);
            JsonObject o = new JsonObject();
            if (st.stockOf(v, p) > 0) {
                o.addProperty("message", p.name + " is in stock now.");
            } else if (st.stockReminders.containsKey(key)) {
                o.addProperty("message", "You will already be notified when " + p.name + " is back in stock.");
            } else {
                st.stockReminders.put(key, st.now());
                o.addProperty("message", "We will notify you when " + p.name + " is back in stock.");
            }
            o.addProperty("reminder_exists", 1);
            return Reply.ok(o);
        });

        // {vendor_product_id}: the customer has seen the back-in-stock notice; the reminder is dropped.
        s.post("v1/product-stock-reminded", USER, r -> {
            String vpid = r.sRequired("vendor_product_id");
            Store.Product p = st.productByVendorProductId(vpid);
            if (p == null) return Reply.fail("vendor_product_id", "This product is no longer available.");
            Store.Vendor v = reminderVendor(st, r, vpid);
            JsonObject o = new JsonObject();
            o.addProperty("removed", st.stockReminders.remove(r.customer.id + ":" + Store.vendorProductId(v, p)) != null);
            return Reply.ok(o);
        });
    }

    /** A vendor_product_id names its store; a bare product id means the customer's store. */
    static Store.Vendor reminderVendor(Store st, Req r, String vpid) {
        Store.Vendor v = st.vendors.get(Integer.parseInt(vpid.trim()) / 100000);
        return v != null ? v : st.vendor(r.customer.vendorId == null ? 0 : r.customer.vendorId);
    }

    static Store.Category category(Store st, int id) {
        Store.Category c = st.categories.get(id);
        if (c == null) throw new Req.BadRequest("category_id", "The selected category id is invalid.");
        return c;
    }

    static Store.Brand brand(Store st, String slug) {
        String clean = slug.replace("'", "").trim();
        for (Store.Brand b : st.brands.values()) if (b.slug.equalsIgnoreCase(clean) || b.name.equalsIgnoreCase(clean)) return b;
        return null;
    }

    static List<Store.Product> similar(Store st, Store.Product p, int max) {
        List<Store.Product> out = new ArrayList<>();
        for (Store.Product x : st.filterSort(new ArrayList<>(st.products.values()), null, null)) {
            if (x != p && x.category == p.category) out.add(x);
        }
        Store.Category parent = p.category.parent;
        if (parent != null) {
            for (Store.Product x : st.filterSort(st.productsUnder(parent), null, null)) {
                if (x != p && !out.contains(x)) out.add(x);
            }
        }
        return out.size() > max ? out.subList(0, max) : out;
    }

    static List<Store.Product> inStock(Store st, Store.Vendor v, List<Store.Product> list) {
        List<Store.Product> out = new ArrayList<>();
        for (Store.Product p : list) if (st.stockOf(v, p) > 0) out.add(p);
        return out;
    }

    /** Store for calls without vendor_id: the customer's, else the registered device's, else the first. */
    static Store.Vendor vendorFor(Store st, Req r) {
        if (r.q("vendor_id") != null) return st.vendor(r.qInt("vendor_id", 0));
        if (r.customer != null && r.customer.vendorId != null) return st.vendor(r.customer.vendorId);
        String key = r.q("user_device_id") != null ? r.q("user_device_id") : r.deviceKey;
        JsonObject device = key == null ? null : st.devices.get(key);
        if (device != null && Store.str(device, "vendor_id") != null) {
            Store.Vendor v = st.vendors.get((int) Double.parseDouble(Store.str(device, "vendor_id")));
            if (v != null) return v;
        }
        return st.vendor(0);
    }
}
