// Part of the shop backend stand-in (shop.server.ShopServer): the in-memory state (catalogue, stock, customers, tokens,
// orders, tickets, cards), seeded from shop-data.json, with the pricing rules and the JSON shapes the app's models read.
package shop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Store {

    // ---------------------------------------------------------------- model

    static final class City { int id; String name; }

    static final class Vendor {
        int id, memberFst;
        String name, code, address, email, image, opening, closing, minutes, dealsName, dealsNameUr;
        City city;
        double lat, lng, radiusKm, deliveryCharges, freeAfter;
    }

    static final class Category {
        int id;
        String name, nameUr, desc, descUr, image;
        Category parent;
        final List<Category> subs = new ArrayList<>();
    }

    static final class Brand { int id, rank; String name, slug, image; }

    static final class FlashDeal { int id, pct, allowed; String title; long start, end; }

    static final class Product {
        int id, maxLimit;
        String name, nameUr, unit, image, desc, videoUrl;
        List<String> moreImages = new ArrayList<>();
        Category category;
        Brand brand;
        double price, weight, sortWeight;
        boolean featured, promoBlocked;
        Double dealPct;
        String dealTitle;
        long dealEnds;
        FlashDeal flash;
        int sold;
    }

    static final class Plan { int id, price, discountFees, duration; String name; double cashbackPct; }

    static final class Membership {
        Plan plan;
        long start, end;
        boolean active;
        double cashback, saved;
        int freeDeliveries;
    }

    static final class Promo {
        String code, title, message, image, paymentMode;
        int type, usesPerCustomer;
        double discount, maxDiscount, minOrder;
        long ends;
        boolean firstOrderOnly;
    }

    static final class WalletTx { String type, note, createdAt; double amount; }

    static final class Customer {
        int id, freeDeliveries;
        String name, phone, email, gender, dob, location, address, coords, onesignalId, deviceUid, photoUrl, emailSource;
        String referralCode, referredBy;
        Integer vendorId;
        double wallet;
        Membership membership;
        final List<WalletTx> walletTx = new ArrayList<>();
        final Map<String, Integer> promoUses = new HashMap<>();
    }

    static final class Otp { String phone, code, token; long created, expires; int attempts; boolean used; }

    static final class Token { String value; int customerId; long expires; }

    static final class OrderLine { int itemId, qty; Product p; double listPrice, total; }

    static final class Order {
        int id, customerId, vendorId;
        String displayId, status, paymentMode, transactionStatus, paymentMessage, promoCode, notes, address, location, coords;
        String createdAt, slotStart, slotEnd, cancelReason, feedbackIds;
        final List<OrderLine> lines = new ArrayList<>();
        final List<String[]> logs = new ArrayList<>();
        double subTotal, delivery, promoDiscount, cashbackPromised, walletUsed, total, payable;
        boolean retry, freeDeliveryUsed, ratingDeclined, rewardsGiven;
        double rating;
        Integer ticketId;
    }

    static final class Ticket {
        int id, customerId, orderId;
        String subject, description, status, priority, createdAt, updatedAt, appeal;
        final List<JsonObject> tags = new ArrayList<>();
        final Map<String, List<String>> attachments = new LinkedHashMap<>();
    }

    static final class Card { int id, customerId; String last4, issuer, scheme, token; }

    static final class Upload { String token, url; byte[] bytes; int orderId, orderItemId; String tag; }

    // ---------------------------------------------------------------- state

    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    static final String PNG_1PX = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    final SecureRandom random = new SecureRandom();
    final String baseUrl;
    String seedSource;
    final JsonObject seed;
    final long startedAt = System.currentTimeMillis();

    long accessTtlSeconds = Long.getLong("shop.server.tokenTtlSeconds", 3600L);
    long refreshTtlSeconds = Long.getLong("shop.server.refreshTtlSeconds", 30L * 24 * 3600);
    boolean paymentsApproved;
    // Easypay service stand-in (BillingRoutes): the ratings and comments of Easypay payments, and the next transaction id.
    final List<JsonObject> easypayFeedback = new ArrayList<>();
    int nextEasypayTransaction = 1;

    final Map<String, String> settings = new LinkedHashMap<>();
    final Map<Integer, City> cities = new LinkedHashMap<>();
    final Map<Integer, Vendor> vendors = new LinkedHashMap<>();
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final List<Category> rootCategories = new ArrayList<>();
    final Map<Integer, Brand> brands = new LinkedHashMap<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<String, Integer> stock = new HashMap<>();
    final Map<String, Integer> slotBookings = new HashMap<>();
    final Map<Integer, Plan> plans = new LinkedHashMap<>();
    final Map<String, Promo> promos = new LinkedHashMap<>();
    final JsonArray sliders, faqSections, feedbackOptions, complaintOptions, suggestedSearches;
    final JsonObject delivery;

    final Map<Integer, Customer> customers = new LinkedHashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    final Map<String, List<Long>> otpRequests = new HashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Ticket> tickets = new LinkedHashMap<>();
    final Map<Integer, Card> cards = new LinkedHashMap<>();
    /** 3-D Secure payments waiting for their page: payment id -> order id. */
    final Map<String, Integer> threeDs = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final List<JsonObject> complaints = new ArrayList<>();
    final Map<String, Long> stockReminders = new HashMap<>();
    int nextCustomerId = 1, nextOrderId = 1001, nextOrderItemId = 1, nextTicketId = 501, nextCardId = 1;

    // ---------------------------------------------------------------- seed

    static JsonObject loadSeed(String dataFile) throws IOException {
        List<String> candidates = new ArrayList<>();
        if (dataFile != null) candidates.add(dataFile);
        String prop = System.getProperty("shop.server.data");
        if (prop != null) candidates.add(prop);
        candidates.add(ShopServer.DEFAULT_DATA);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            candidates.add(dir.resolve(ShopServer.DEFAULT_DATA).toString());
        }
        for (String c : candidates) {
            Path p = Paths.get(c);
            if (Files.isRegularFile(p)) {
                try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
                    JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
                    o.addProperty("_source", p.toAbsolutePath().toString());
                    return o;
                }
            }
            if (c.equals(dataFile) || c.equals(prop)) throw new IOException("shop data file not found: " + c);
        }
        InputStream in = Store.class.getResourceAsStream("/shop/server/shop-data.json");
        if (in == null) throw new IOException("shop data file not found: " + ShopServer.DEFAULT_DATA);
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
            o.addProperty("_source", "classpath:/shop/server/shop-data.json");
            return o;
        }
    }

    Store(JsonObject seed, String baseUrl) {
        this.seed = seed;
        this.baseUrl = baseUrl;
        this.seedSource = str(seed, "_source");
        for (JsonElement e : arr(seed, "settings")) settings.put(str(e, "key"), str(e, "value"));
        for (JsonElement e : arr(seed, "cities")) {
            City c = new City();
            c.id = num(e, "id").intValue();
            c.name = str(e, "name");
            cities.put(c.id, c);
        }
        for (JsonElement e : arr(seed, "vendors")) {
            Vendor v = new Vendor();
            v.id = num(e, "id").intValue();
            v.name = str(e, "name");
            v.code = str(e, "code");
            v.address = str(e, "address");
            v.email = str(e, "email");
            v.image = str(e, "image");
            v.opening = str(e, "opening_time");
            v.closing = str(e, "closing_time");
            v.minutes = str(e, "minutes");
            v.city = cities.get(num(e, "city_id").intValue());
            v.lat = num(e, "latitude").doubleValue();
            v.lng = num(e, "longitude").doubleValue();
            v.radiusKm = num(e, "radius_km").doubleValue();
            v.deliveryCharges = num(e, "delivery_charges").doubleValue();
            v.freeAfter = num(e, "delivery_free_after").doubleValue();
            v.memberFst = num(e, "member_fst").intValue();
            v.dealsName = str(e, "deals_section_name");
            v.dealsNameUr = str(e, "deals_section_name_ur");
            vendors.put(v.id, v);
        }
        for (JsonElement e : arr(seed, "categories")) {
            Category root = category(e, null);
            rootCategories.add(root);
            for (JsonElement s : arr(e, "sub_categories")) root.subs.add(category(s, root));
        }
        for (JsonElement e : arr(seed, "brands")) {
            Brand b = new Brand();
            b.id = num(e, "id").intValue();
            b.name = str(e, "name");
            b.slug = str(e, "slug");
            b.image = str(e, "image");
            b.rank = num(e, "rank").intValue();
            brands.put(b.id, b);
        }
        int flashId = 1;
        for (JsonElement e : arr(seed, "products")) {
            Product p = new Product();
            p.id = num(e, "id").intValue();
            p.name = str(e, "name");
            p.nameUr = str(e, "name_ur") != null ? str(e, "name_ur") : p.name;
            p.category = categories.get(num(e, "category_id").intValue());
            if (p.category == null) throw new IllegalStateException("product " + p.id + ": unknown category");
            String slug = str(e, "brand");
            for (Brand b : brands.values()) if (b.slug.equals(slug)) p.brand = b;
            p.price = num(e, "price").doubleValue();
            p.unit = str(e, "unit");
            p.weight = num(e, "weight").doubleValue();
            p.maxLimit = num(e, "max_purchase_limit").intValue();
            p.image = str(e, "image");
            p.desc = str(e, "desc");
            p.videoUrl = str(e, "video_url");
            for (JsonElement extra : arr(e, "more_images")) p.moreImages.add(extra.getAsString());
            p.sortWeight = num(e, "sort_weight").doubleValue();
            p.featured = bool(e, "featured");
            p.promoBlocked = bool(e, "promo_blocked");
            JsonObject deal = e.getAsJsonObject().getAsJsonObject("deal");
            if (deal != null) {
                p.dealPct = num(deal, "percentage").doubleValue();
                p.dealTitle = str(deal, "title");
                p.dealEnds = startedAt + (long) (num(deal, "hours").doubleValue() * 3600_000L);
            }
            JsonObject flash = e.getAsJsonObject().getAsJsonObject("flash_deal");
            if (flash != null) {
                FlashDeal f = new FlashDeal();
                f.id = flashId++;
                f.pct = num(flash, "percentage").intValue();
                f.title = str(flash, "title");
                f.allowed = num(flash, "allowed_quantity").intValue();
                f.start = startedAt + num(flash, "start_offset_minutes").longValue() * 60_000L;
                f.end = f.start + num(flash, "duration_minutes").longValue() * 60_000L;
                p.flash = f;
            }
            products.put(p.id, p);
            int initial = num(e, "stock").intValue();
            for (Vendor v : vendors.values()) stock.put(v.id + ":" + p.id, initial);
        }
        for (JsonElement e : arr(seed, "subscription_plans")) {
            Plan p = new Plan();
            p.id = num(e, "id").intValue();
            p.name = str(e, "name");
            p.price = num(e, "price").intValue();
            p.discountFees = num(e, "discount_fees").intValue();
            p.duration = num(e, "duration").intValue();
            p.cashbackPct = num(e, "cashback_percent").doubleValue();
            plans.put(p.id, p);
        }
        for (JsonElement e : arr(seed, "promo_codes")) {
            Promo p = new Promo();
            p.code = str(e, "code").toUpperCase(Locale.US);
            p.title = str(e, "title");
            p.message = str(e, "message");
            p.image = str(e, "image");
            p.paymentMode = str(e, "payment_mode");
            p.type = num(e, "type").intValue();
            p.discount = num(e, "discount").doubleValue();
            p.maxDiscount = num(e, "max_discount").doubleValue();
            p.minOrder = num(e, "min_order_amount").doubleValue();
            p.usesPerCustomer = num(e, "uses_per_customer").intValue();
            p.firstOrderOnly = bool(e, "first_order_only");
            p.ends = startedAt + (long) (num(e, "days_valid").doubleValue() * 86400_000L);
            promos.put(p.code, p);
        }
        sliders = arr(seed, "sliders");
        faqSections = arr(seed, "faq_sections");
        feedbackOptions = arr(seed, "feedback_options");
        complaintOptions = arr(seed, "complaint_options");
        suggestedSearches = arr(seed, "suggested_searches");
        delivery = seed.getAsJsonObject("delivery");
    }

    private Category category(JsonElement e, Category parent) {
        Category c = new Category();
        c.id = num(e, "id").intValue();
        c.name = str(e, "name");
        c.nameUr = str(e, "name_ur") != null ? str(e, "name_ur") : c.name;
        c.desc = str(e, "description");
        c.descUr = str(e, "description_ur") != null ? str(e, "description_ur") : c.desc;
        c.image = str(e, "image_url");
        c.parent = parent;
        categories.put(c.id, c);
        return c;
    }

    static JsonArray arr(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Number num(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsNumber();
    }

    static boolean bool(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    // ---------------------------------------------------------------- helpers

    long now() {
        return System.currentTimeMillis();
    }

    static String ts(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(TS);
    }

    static String iso(long millis) {
        return Instant.ofEpochMilli(millis).toString();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String abs(String path) {
        if (path == null || path.isEmpty()) return "";
        return path.startsWith("http://") || path.startsWith("https://") ? path : baseUrl + path;
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    String setting(String key, String def) {
        String v = settings.get(key);
        return v == null ? def : v;
    }

    double settingNum(String key, double def) {
        try {
            return Double.parseDouble(setting(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** vendor_id 0 (no store picked yet) means the first store. */
    Vendor vendor(int id) {
        Vendor v = vendors.get(id);
        if (v == null && id == 0 && !vendors.isEmpty()) v = vendors.values().iterator().next();
        if (v == null) throw new Req.BadRequest("vendor_id", "The selected vendor id is invalid.");
        return v;
    }

    Vendor vendorAt(double lat, double lng) {
        Vendor best = null;
        double bestKm = Double.MAX_VALUE;
        for (Vendor v : vendors.values()) {
            double km = distanceKm(lat, lng, v.lat, v.lng);
            if (km <= v.radiusKm && km < bestKm) {
                best = v;
                bestKm = km;
            }
        }
        return best;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** "lat,lng" to a vendor serving it, or null (also for unreadable coordinates). */
    Vendor vendorAt(String coords) {
        if (coords == null) return null;
        String[] parts = coords.split(",");
        if (parts.length != 2) return null;
        try {
            return vendorAt(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    int stockOf(Vendor v, Product p) {
        return stock.getOrDefault(v.id + ":" + p.id, 0);
    }

    void addStock(int vendorId, Product p, int delta) {
        stock.merge(vendorId + ":" + p.id, delta, Integer::sum);
    }

    boolean dealActive(Product p) {
        return p.dealPct != null && now() < p.dealEnds;
    }

    boolean flashActive(Product p) {
        return p.flash != null && now() >= p.flash.start && now() < p.flash.end;
    }

    /** The app's own formula (AppUtils.calculateDiscountedPrice): ceil(price - pct/100 * price). */
    static double discounted(double price, double pct) {
        return Math.ceil(price - (pct / 100.0) * price);
    }

    double unitPrice(Product p) {
        return dealActive(p) ? discounted(p.price, p.dealPct) : p.price;
    }

    /** Price of qty units now: flash-deal price for the first allowed units, then the deal or list price. */
    double linePrice(Product p, int qty) {
        if (flashActive(p)) {
            int flashUnits = Math.min(qty, p.flash.allowed > 0 ? p.flash.allowed : qty);
            return flashUnits * discounted(p.price, p.flash.pct) + (qty - flashUnits) * unitPrice(p);
        }
        return qty * unitPrice(p);
    }

    List<Product> productsUnder(Category c) {
        List<Product> out = new ArrayList<>();
        for (Product p : products.values()) {
            if (p.category == c || p.category.parent == c) out.add(p);
        }
        return out;
    }

    // ---------------------------------------------------------------- tokens and OTP

    JsonObject issueTokens(Customer c) {
        Token a = new Token();
        a.value = hex(32);
        a.customerId = c.id;
        a.expires = now() + accessTtlSeconds * 1000L;
        Token r = new Token();
        r.value = hex(32);
        r.customerId = c.id;
        r.expires = now() + refreshTtlSeconds * 1000L;
        accessTokens.put(a.value, a);
        refreshTokens.put(r.value, r);
        JsonObject o = new JsonObject();
        o.addProperty("token_type", "Bearer");
        o.addProperty("access_token", a.value);
        o.addProperty("refresh_token", r.value);
        o.addProperty("expires_in", accessTtlSeconds);
        return o;
    }

    Customer customerForAccessToken(String token) {
        if (token == null) return null;
        Token t = accessTokens.get(token);
        if (t == null) return null;
        if (t.expires <= now()) {
            accessTokens.remove(token);
            return null;
        }
        return customers.get(t.customerId);
    }

    void expireAccessTokens() {
        for (Token t : accessTokens.values()) t.expires = now() - 1;
    }

    String lastOtpCode(String phone) {
        Otp best = null;
        for (Otp o : otps.values()) {
            if (o.phone.equals(normalizePhone(phone)) && (best == null || o.created >= best.created)) best = o;
        }
        return best == null ? null : best.code;
    }

    /** The app sends "3001234567" (step 1) or 3001234567 as a number (verify); both become the 10 digits. */
    static String normalizePhone(String phone) {
        if (phone == null) return null;
        String digits = phone.replaceAll("[^0-9]", "");
        if (digits.startsWith("92") && digits.length() == 12) digits = digits.substring(2);
        if (digits.startsWith("0") && digits.length() == 11) digits = digits.substring(1);
        return digits;
    }

    Customer customerByPhone(String phone) {
        String n = normalizePhone(phone);
        for (Customer c : customers.values()) if (c.phone.equals(n)) return c;
        return null;
    }

    Customer customerByReferralCode(String code) {
        for (Customer c : customers.values()) if (c.referralCode.equalsIgnoreCase(code)) return c;
        return null;
    }

    void credit(Customer c, double amount, String type, String note) {
        c.wallet = round2(c.wallet + amount);
        WalletTx tx = new WalletTx();
        tx.amount = round2(amount);
        tx.type = type;
        tx.note = note;
        tx.createdAt = ts(now());
        c.walletTx.add(tx);
    }

    boolean isMember(Customer c) {
        if (c == null || c.membership == null || !c.membership.active) return false;
        if (c.membership.end <= now()) {
            c.membership.active = false;
            return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- delivery slots

    List<JsonObject> deliveryOptions(Vendor v) {
        List<JsonObject> days = new ArrayList<>();
        int daysAhead = num(delivery, "days_ahead").intValue();
        int capacity = num(delivery, "slot_capacity").intValue();
        long lead = num(delivery, "lead_minutes").longValue() * 60_000L;
        LocalDate today = LocalDate.now();
        LocalTime open = LocalTime.parse(v.opening), close = LocalTime.parse(v.closing);
        for (int d = 0; d < daysAhead; d++) {
            LocalDate date = today.plusDays(d);
            JsonObject day = new JsonObject();
            day.addProperty("date", date.atStartOfDay().format(TS));
            JsonArray slots = new JsonArray();
            for (JsonElement s : arr(delivery, "time_slots")) {
                LocalTime st = LocalTime.parse(str(s, "start")), en = LocalTime.parse(str(s, "end"));
                String start = date.atTime(st).format(TS), end = date.atTime(en).format(TS);
                long startMillis = date.atTime(st).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                int booked = slotBookings.getOrDefault(v.id + "|" + start, 0);
                String message;
                boolean available = false;
                if (st.isBefore(open) || en.isAfter(close)) message = "Store closed";
                else if (startMillis - lead < now()) message = "Not available";
                else if (booked >= capacity) message = "Fully booked";
                else {
                    available = true;
                    message = (capacity - booked) + " slots left";
                }
                JsonObject slot = new JsonObject();
                slot.addProperty("start", start);
                slot.addProperty("end", end);
                slot.addProperty("message", message);
                slot.addProperty("is_available", available);
                slots.add(slot);
            }
            day.add("timeSlots", slots);
            days.add(day);
        }
        return days;
    }

    /** The slot that starts at this "yyyy-MM-dd HH:mm:ss" time, if it is offered and free; else null. */
    JsonObject freeSlot(Vendor v, String start) {
        for (JsonObject day : deliveryOptions(v)) {
            for (JsonElement s : day.getAsJsonArray("timeSlots")) {
                if ((start == null || str(s, "start").equals(start)) && s.getAsJsonObject().get("is_available").getAsBoolean()) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- cart pricing

    static final class Line { Product p; int requested, qty; double total; String state; }

    static final class Totals {
        double subTotal, promoBase, delivery, promoDiscount, cashback, wallet, total, payable;
        String promoCode, promoProblem, note;
        boolean freeDeliveryUsed;
    }

    /** Reprices the wanted {product id, quantity} pairs; quantities above stock or the purchase limit are cut. */
    List<Line> priceLines(Vendor v, List<int[]> wanted) {
        List<Line> lines = new ArrayList<>();
        for (int[] w : wanted) {
            Product p = products.get(w[0]);
            if (p == null) continue;
            Line l = new Line();
            l.p = p;
            l.requested = Math.max(0, w[1]);
            int allowed = stockOf(v, p);
            if (p.maxLimit > 0) allowed = Math.min(allowed, p.maxLimit);
            l.qty = Math.min(l.requested, allowed);
            l.total = linePrice(p, l.qty);
            boolean cut = l.qty != l.requested;
            String deal = flashActive(p) ? "flash_deal" : dealActive(p) ? "deal" : null;
            if (cut) l.state = deal == null ? "with_new_quantity" : "with_new_quantity_and_" + deal;
            else l.state = deal == null ? "normal" : "with_" + deal;
            lines.add(l);
        }
        return lines;
    }

    int ordersOf(Customer c) {
        int n = 0;
        for (Order o : orders.values()) if (o.customerId == c.id && !o.status.equals("cancelled")) n++;
        return n;
    }

    /** Why this promo cannot be used now (null when it can); amount and paymentMode are checked when given. */
    String promoProblem(Promo p, Customer c, Double amount, String paymentMode) {
        if (p == null) return "This promo code is invalid.";
        if (p.ends <= now()) return "This promo code has expired.";
        if (c != null && p.usesPerCustomer > 0 && c.promoUses.getOrDefault(p.code, 0) >= p.usesPerCustomer) {
            return "You have already used this promo code.";
        }
        if (c != null && p.firstOrderOnly && ordersOf(c) > 0) return "This promo code is for your first order only.";
        if (amount != null && amount < p.minOrder) {
            return "This promo code needs a minimum order of Rs. " + (long) p.minOrder + ".";
        }
        // Promo limits are in the app's words: any (no limit), card, cod (cash), easy_paisa.
        if (paymentMode != null && p.paymentMode != null && !p.paymentMode.equalsIgnoreCase("any")
                && !java.util.Objects.equals(OrderRoutes.paymentMode(p.paymentMode), OrderRoutes.paymentMode(paymentMode))) {
            return "This promo code is only for " + p.paymentMode + " payments.";
        }
        return null;
    }

    double promoValue(Promo p, double base) {
        double v;
        if (p.type == 0 || p.type == 2) v = Math.min(p.discount, base);
        else v = base * p.discount / 100.0;
        if (p.maxDiscount > 0) v = Math.min(v, p.maxDiscount);
        return round2(Math.max(0, v));
    }

    Totals totals(Customer c, Vendor v, List<Line> lines, String promoCode, String paymentMode, boolean useWallet) {
        Totals t = new Totals();
        for (Line l : lines) {
            t.subTotal += l.total;
            if (!l.p.promoBlocked) t.promoBase += l.total;
        }
        t.subTotal = round2(t.subTotal);
        if (t.subTotal <= 0) t.delivery = 0;
        else if (t.subTotal >= v.freeAfter) t.delivery = 0;
        else if (isMember(c)) t.delivery = 0;
        else if (c != null && c.freeDeliveries > 0) {
            t.delivery = 0;
            t.freeDeliveryUsed = true;
        } else t.delivery = v.deliveryCharges;
        if (promoCode != null) {
            Promo p = promos.get(promoCode.toUpperCase(Locale.US));
            t.promoProblem = promoProblem(p, c, t.promoBase, paymentMode);
            if (t.promoProblem == null) {
                t.promoCode = p.code;
                double value = promoValue(p, t.promoBase);
                if (p.type >= 2) t.cashback = value;
                else t.promoDiscount = value;
                t.note = p.message;
            }
        }
        t.total = round2(t.subTotal + t.delivery - t.promoDiscount);
        if (useWallet && c != null && c.wallet > 0) t.wallet = round2(Math.min(c.wallet, t.total));
        t.payable = round2(t.total - t.wallet);
        return t;
    }

    // ---------------------------------------------------------------- orders

    void log(Order o, String status) {
        o.status = status;
        o.logs.add(new String[]{status, ts(now())});
    }

    void setOrderStatus(int orderId, String status) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        String s = status.toLowerCase(Locale.US);
        if (s.equals(o.status)) return;
        if (s.equals("cancelled") || s.equals("declined")) cancelOrder(o, s, null);
        else log(o, s);
        if (s.equals("delivered")) deliverRewards(o);
    }

    /** Puts the stock back, returns wallet money and frees the slot. */
    void cancelOrder(Order o, String status, String reason) {
        for (OrderLine l : o.lines) {
            addStock(o.vendorId, l.p, l.qty);
            l.p.sold -= l.qty;
        }
        Customer c = customers.get(o.customerId);
        if (c != null && o.walletUsed > 0) credit(c, o.walletUsed, "refund", "Refund for order " + o.displayId);
        if (c != null && o.freeDeliveryUsed) c.freeDeliveries++;
        if (c != null && o.promoCode != null) c.promoUses.merge(o.promoCode, -1, Integer::sum);
        slotBookings.merge(o.vendorId + "|" + o.slotStart, -1, Integer::sum);
        if ("paid".equals(o.transactionStatus) && o.payable > 0) {
            o.transactionStatus = "refunded";
            o.paymentMessage = "Rs. " + (long) o.payable + " will be refunded to your card.";
        }
        o.retry = false;
        o.cancelReason = reason;
        log(o, status);
    }

    /** On delivery: promo cashback, member cashback, and the referral reward on the customer's first delivered order. */
    void deliverRewards(Order o) {
        if (o.rewardsGiven) return;
        o.rewardsGiven = true;
        Customer c = customers.get(o.customerId);
        if (c == null) return;
        if (o.cashbackPromised > 0) credit(c, o.cashbackPromised, "cashback", "Cashback on order " + o.displayId);
        if (isMember(c) && c.membership.plan.cashbackPct > 0) {
            double cb = round2(o.subTotal * c.membership.plan.cashbackPct / 100.0);
            c.membership.cashback = round2(c.membership.cashback + cb);
            credit(c, cb, "member_cashback", "Member cashback on order " + o.displayId);
        }
        if (c.referredBy != null) {
            int delivered = 0;
            for (Order x : orders.values()) if (x.customerId == c.id && x.status.equals("delivered")) delivered++;
            Customer referrer = customerByReferralCode(c.referredBy);
            if (delivered == 1 && referrer != null) {
                credit(referrer, settingNum("referee_reward", 0), "referral", "Referral reward for " + c.name);
            }
        }
    }

    Order lastOrder(Customer c, String status) {
        Order last = null;
        for (Order o : orders.values()) {
            if (o.customerId == c.id && (status == null || o.status.equals(status))) last = o;
        }
        return last;
    }

    void setTicketStatus(int ticketId, String status) {
        Ticket t = tickets.get(ticketId);
        if (t == null) throw new IllegalArgumentException("no ticket " + ticketId);
        t.status = status.toLowerCase(Locale.US);
        t.updatedAt = iso(now());
    }

    Upload saveUpload(byte[] bytes, String ext) {
        Upload u = new Upload();
        u.token = hex(16);
        u.bytes = bytes;
        u.url = baseUrl + "uploads/" + u.token + "." + ext;
        uploads.put(u.token, u);
        return u;
    }

    static byte[] placeholderPng() {
        return Base64.getDecoder().decode(PNG_1PX);
    }

    // ---------------------------------------------------------------- JSON views

    JsonObject cityJson(City c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name);
        return o;
    }

    JsonObject vendorJson(Vendor v) {
        JsonObject o = new JsonObject();
        o.addProperty("id", v.id);
        o.addProperty("name", v.name);
        o.addProperty("code", v.code);
        o.addProperty("address", v.address);
        o.addProperty("email", v.email);
        o.addProperty("image", abs(v.image));
        o.addProperty("opening_time", v.opening);
        o.addProperty("closing_time", v.closing);
        o.addProperty("minutes", v.minutes);
        o.add("city", v.city == null ? null : cityJson(v.city));
        o.addProperty("deals_section_name", v.dealsName);
        o.addProperty("deals_section_name_ur", v.dealsNameUr);
        o.addProperty("member_fst", v.memberFst);
        o.addProperty("delivery_charges", v.deliveryCharges);
        o.addProperty("delivery_free_after", (int) v.freeAfter);
        o.addProperty("latitude", v.lat);
        o.addProperty("longitude", v.lng);
        JsonArray days = new JsonArray();
        for (JsonObject d : deliveryOptions(v)) days.add(d);
        o.add("delivery_option", days);
        return o;
    }

    JsonObject categoryJson(Category c, boolean withSubs) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name);
        o.addProperty("name_ur", c.nameUr);
        o.addProperty("description", c.desc);
        o.addProperty("description_ur", c.descUr);
        o.addProperty("image_url", abs(c.image));
        o.addProperty("parent_id", c.parent == null ? 0 : c.parent.id);
        if (withSubs) {
            JsonArray subs = new JsonArray();
            for (Category s : c.subs) subs.add(categoryJson(s, true)); // the app reads each child's own sub_category
            o.add("sub_category", subs);
        }
        return o;
    }

    JsonObject brandJson(Brand b, Vendor v) {
        int count = 0;
        for (Product p : products.values()) if (p.brand == b) count++;
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("name", b.name);
        o.addProperty("slug", b.slug);
        o.addProperty("image", abs(b.image));
        o.addProperty("full_image", abs(b.image));
        o.addProperty("brand_slider_image", abs(b.image));
        o.addProperty("is_active", 1);
        o.addProperty("products", count);
        o.addProperty("rank", b.rank);
        o.addProperty("grouping_type_id", 0);
        return o;
    }

    JsonObject productJson(Product p, Vendor v, Customer c) {
        JsonObject o = new JsonObject();
        int inStock = stockOf(v, p);
        o.addProperty("id", p.id);
        o.addProperty("name", p.name);
        o.addProperty("name_ur", p.nameUr);
        o.addProperty("price", p.price);
        o.addProperty("desc", p.desc);
        o.addProperty("desc_article", p.desc);
        o.addProperty("image", abs(p.image));
        o.addProperty("image_v2", abs(p.image));
        JsonArray images = new JsonArray();
        images.add(abs(p.image));
        for (String extra : p.moreImages) images.add(abs(extra));
        o.add("all_images", images);
        o.addProperty("video_url", p.videoUrl);
        o.addProperty("vendor_id", v.id);
        o.addProperty("vendor_product_id", String.valueOf(vendorProductId(v, p)));
        o.addProperty("category_id", p.category.id);
        o.addProperty("category_name", p.category.name);
        o.addProperty("category_desc", p.category.desc);
        o.addProperty("brand", p.brand == null ? null : p.brand.slug);
        o.addProperty("brand_name", p.brand == null ? null : p.brand.name);
        o.addProperty("unit", p.unit);
        o.addProperty("weight", p.weight);
        o.addProperty("max_purchase_limit", p.maxLimit);
        o.addProperty("stock", inStock);
        o.addProperty("vendor_status", inStock > 0 ? 1 : 0);
        o.addProperty("availability", inStock > 0 ? "in stock" : "out of stock");
        o.addProperty("is_current_vendor", true);
        o.addProperty("is_promo_blocked", p.promoBlocked ? 1 : 0);
        o.addProperty("sort_weight", p.sortWeight);
        boolean deal = dealActive(p);
        o.addProperty("is_deal", deal ? 1 : 0);
        o.addProperty("deal_percentage", deal ? p.dealPct : 0);
        o.addProperty("deal_title", deal ? p.dealTitle : null);
        // A product on flash deal only still carries an expiry, so deal lists that drop expired items keep it.
        o.addProperty("deal_expiry", deal ? ts(p.dealEnds) : flashActive(p) ? ts(p.flash.end) : null);
        o.addProperty("you_save", deal ? p.price - discounted(p.price, p.dealPct) : 0);
        if (p.flash != null && now() < p.flash.end) {
            JsonObject f = new JsonObject();
            f.addProperty("id", p.flash.id);
            f.addProperty("title", p.flash.title);
            f.addProperty("start_time", ts(p.flash.start));
            f.addProperty("end_time", ts(p.flash.end));
            f.addProperty("percentage", p.flash.pct);
            f.addProperty("allowed_quantity", p.flash.allowed);
            f.addProperty("price", discounted(p.price, p.flash.pct));
            f.addProperty("vendor_product_id", vendorProductId(v, p));
            f.addProperty("status", 1);
            o.add("flash_deal", f);
        }
        o.addProperty("state", flashActive(p) ? "with_flash_deal" : deal ? "with_deal" : "normal");
        boolean reminded = c != null && stockReminders.containsKey(c.id + ":" + vendorProductId(v, p));
        o.addProperty("reminder_exists", reminded ? 1 : -1);
        return o;
    }

    static int vendorProductId(Vendor v, Product p) {
        return v.id * 100000 + p.id;
    }

    Product productByVendorProductId(String vpid) {
        try {
            int n = Integer.parseInt(vpid.trim());
            Product p = products.get(n % 100000);
            return p != null && vendors.containsKey(n / 100000) ? p : products.get(n);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    JsonObject customerJson(Customer c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name);
        o.addProperty("email", c.email);
        o.addProperty("phone_number", c.phone);
        o.addProperty("gender", c.gender);
        o.addProperty("dob", c.dob);
        o.addProperty("address", c.location);
        o.addProperty("address_2", c.address);
        o.addProperty("location_coordinates", c.coords);
        Vendor v = c.vendorId == null ? null : vendors.get(c.vendorId);
        o.addProperty("vendor_id", v == null ? 0 : v.id);
        o.add("vendor", v == null ? null : vendorJson(v));
        o.addProperty("onesignal_id", c.onesignalId);
        o.addProperty("device_id", c.deviceUid);
        o.addProperty("wallet_amount", c.wallet);
        o.addProperty("manual_amount", 0);
        o.addProperty("referral_code", c.referralCode);
        o.addProperty("referent_reward", settingNum("referent_reward", 0));
        o.addProperty("referee_reward", settingNum("referee_reward", 0));
        o.addProperty("free_deliveries", c.freeDeliveries);
        o.addProperty("is_member", isMember(c));
        o.addProperty("photo_url", c.photoUrl);
        o.addProperty("email_source", c.emailSource);
        o.addProperty("verified", 1);
        o.addProperty("is_verified", 1);
        o.addProperty("verified_by", 1);
        o.addProperty("is_ios", 0);
        o.addProperty("discount_fcm", 0);
        o.addProperty("promotion_expiring_in_days", 0);
        return o;
    }

    JsonObject orderLineJson(Order o, OrderLine l) {
        JsonObject j = productJson(l.p, vendors.get(o.vendorId), null);
        j.addProperty("order_item_id", l.itemId);
        j.addProperty("quantity", l.qty);
        j.addProperty("shopper_quantity", l.qty);
        j.addProperty("new_quantity", l.qty);
        j.addProperty("price", l.listPrice);
        j.addProperty("old_subtotal", l.listPrice * l.qty);
        // What a deal line cost when it was ordered: the receipt shows these beside the struck list price.
        for (String deal : new String[] {"old_deal", "old_flash_deal"}) {
            j.addProperty(deal + "_price", l.total / l.qty);
            j.addProperty(deal + "_subtotal", l.total);
        }
        j.addProperty("you_save", l.listPrice * l.qty - l.total);
        j.addProperty("new_price", 0);
        j.addProperty("is_cancelled", o.status.equals("cancelled") ? 1 : 0);
        return j;
    }

    JsonObject orderJson(Order o) {
        Vendor v = vendors.get(o.vendorId);
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("order_id", o.id);
        j.addProperty("display_id", o.displayId);
        j.addProperty("status", o.status);
        j.addProperty("created_at", o.createdAt);
        j.addProperty("date", o.slotStart.substring(0, 10) + " 00:00:00");
        j.addProperty("delivery_start_time", o.slotStart);
        j.addProperty("delivery_end_time", o.slotEnd);
        j.addProperty("time_slot", o.slotStart.substring(11, 16) + " - " + o.slotEnd.substring(11, 16));
        j.addProperty("sub_total", o.subTotal);
        j.addProperty("delivery_charges", o.delivery);
        j.addProperty("promo_code", o.promoCode);
        j.addProperty("promo_discount", o.promoDiscount);
        j.addProperty("cashback", o.cashbackPromised);
        j.addProperty("wallet_amount_used", o.walletUsed);
        j.addProperty("application_total", o.total);
        j.addProperty("amount", o.payable);
        j.addProperty("payment_mode", o.paymentMode);
        j.addProperty("transaction_status", o.transactionStatus);
        j.addProperty("payment_status_message", o.paymentMessage);
        j.addProperty("should_retry_payment", o.retry ? 1 : 0);
        j.addProperty("notes", o.notes);
        j.addProperty("comment", o.notes); // the note the app shows as the instruction
        j.addProperty("address", o.address);
        j.addProperty("location", o.location);
        j.addProperty("location_coordinates", o.coords);
        j.addProperty("vendor_id", o.vendorId);
        j.addProperty("vendor_name", v.name);
        j.addProperty("vendor_image", abs(v.image));
        int items = 0;
        JsonArray found = new JsonArray();
        for (OrderLine l : o.lines) {
            found.add(orderLineJson(o, l));
            items += l.qty;
        }
        JsonObject orderItems = new JsonObject();
        orderItems.add("found", found);
        orderItems.add("not_found", new JsonArray());
        j.add("order_items", orderItems);
        j.addProperty("total_items", items);
        JsonArray logs = new JsonArray();
        for (String[] l : o.logs) {
            JsonObject x = new JsonObject();
            x.addProperty("status", l[0]);
            x.addProperty("created_at", l[1]);
            logs.add(x);
        }
        j.add("logs", logs);
        boolean delivered = o.status.equals("delivered");
        j.addProperty("rating", o.rating);
        j.addProperty("rating_declined", o.ratingDeclined ? 1 : 0);
        j.addProperty("can_rate", delivered && o.rating == 0 && !o.ratingDeclined ? 1 : 0);
        j.addProperty("can_create_ticket", delivered && o.ticketId == null ? 1 : 0);
        j.addProperty("zendesk_ticket_id", o.ticketId == null ? 0 : o.ticketId);
        j.addProperty("ticket_from_dispute_center", o.ticketId != null);
        return j;
    }

    /** The last-order shape the rating dialog reads (models.ResponseLastOrder). */
    JsonObject lastOrderJson(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("user_id", o.customerId);
        j.addProperty("display_id", o.displayId);
        j.addProperty("vendor_id", o.vendorId);
        j.addProperty("application_total", o.total);
        j.addProperty("delivery_charges", (int) o.delivery);
        j.addProperty("promo_discount", o.promoDiscount);
        j.addProperty("promo_code", o.promoCode);
        j.addProperty("notes", o.notes);
        j.addProperty("status", o.status);
        j.addProperty("rating", (int) o.rating);
        j.addProperty("rating_declined", o.ratingDeclined ? 1 : 0);
        j.addProperty("created_at", o.createdAt);
        j.addProperty("updated_at", o.logs.get(o.logs.size() - 1)[1]);
        j.addProperty("delivery_time", o.slotStart); // RatingDialog parses "yyyy-MM-dd HH:mm:ss"
        j.addProperty("ticket_from_dispute_center", o.ticketId != null);
        return j;
    }

    /** Laravel-style page: {current_page, data, last_page, per_page, total, from, to, next_page_url, prev_page_url}. */
    static JsonObject page(List<JsonObject> all, int page, int perPage) {
        if (page < 1) page = 1;
        if (perPage < 1) perPage = 10;
        int total = all.size();
        int last = Math.max(1, (total + perPage - 1) / perPage);
        int from = (page - 1) * perPage;
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(total, from + perPage); i++) data.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("current_page", page);
        o.add("data", data);
        o.addProperty("last_page", last);
        o.addProperty("per_page", perPage);
        o.addProperty("total", total);
        // For a page past the end, or an empty list, from comes out as 0 and to as the bare
        // offset, where Laravel's paginator gives null for both.
        o.addProperty("from", data.size() == 0 ? 0 : from + 1);
        o.addProperty("to", from + data.size());
        // The page links are bare "?page=N" query strings. Laravel builds full URLs from the
        // request path and also returns first_page_url, last_page_url and path, which this page
        // leaves out.
        o.addProperty("next_page_url", page < last ? "?page=" + (page + 1) : null);
        o.addProperty("prev_page_url", page > 1 ? "?page=" + (page - 1) : null);
        return o;
    }

    /** Optional extras on every product list: q (search text) and sort (price_asc, price_desc, name_asc, name_desc, discount, popular). */
    List<Product> filterSort(List<Product> list, String q, String sort) {
        List<Product> out = new ArrayList<>();
        String needle = q == null ? null : q.toLowerCase(Locale.ROOT).trim();
        for (Product p : list) {
            if (needle == null || matches(p, needle)) out.add(p);
        }
        Comparator<Product> cmp;
        String s = sort == null ? "" : sort.toLowerCase(Locale.ROOT);
        switch (s) {
            case "price_asc": case "price_low_high": case "low_to_high":
                cmp = Comparator.comparingDouble(this::unitPrice); break;
            case "price_desc": case "price_high_low": case "high_to_low":
                cmp = Comparator.comparingDouble(this::unitPrice).reversed(); break;
            case "name_asc": case "a_z":
                cmp = Comparator.comparing(p -> p.name.toLowerCase(Locale.ROOT)); break;
            case "name_desc": case "z_a":
                cmp = Comparator.comparing((Product p) -> p.name.toLowerCase(Locale.ROOT)).reversed(); break;
            case "discount":
                cmp = Comparator.comparingDouble((Product p) -> p.price - unitPrice(p)).reversed(); break;
            case "popular":
                cmp = Comparator.comparingInt((Product p) -> p.sold).reversed()
                        .thenComparing(Comparator.comparingDouble((Product p) -> p.sortWeight).reversed()); break;
            default:
                cmp = Comparator.comparingDouble((Product p) -> p.sortWeight).reversed();
        }
        out.sort(cmp.thenComparingInt(p -> p.id));
        return out;
    }

    private boolean matches(Product p, String needle) {
        for (String word : needle.split("\\s+")) {
            String hay = (p.name + " " + p.nameUr + " " + p.category.name + " " + (p.brand == null ? "" : p.brand.name))
                    .toLowerCase(Locale.ROOT);
            if (!hay.contains(word)) return false;
        }
        return true;
    }

    List<JsonObject> productJsons(List<Product> list, Vendor v, Customer c) {
        List<JsonObject> out = new ArrayList<>();
        for (Product p : list) out.add(productJson(p, v, c));
        return out;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }
}
