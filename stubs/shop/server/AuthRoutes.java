// Part of the shop backend stand-in (shop.server.ShopServer): phone sign-in - OTP by SMS or call, login and register
// issuing random access and refresh tokens, the token refresh TokenAuthenticator calls, and device registration.
package shop.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static shop.server.ShopServer.Access.PUBLIC;
import static shop.server.ShopServer.Access.USER;

final class AuthRoutes {

    static final long OTP_TTL_MS = 5 * 60_000L;
    static final int OTP_MAX_PER_WINDOW = Integer.getInteger("shop.server.otpPerWindow", 10);
    static final long OTP_WINDOW_MS = 10 * 60_000L;
    static final int OTP_MAX_ATTEMPTS = 5;

    static void register(ShopServer s) {
        Store st = s.store;

        // {phone_number, type: sms|call} -> {access_token, phone_number, type, expires_in}; 429 when asked too often.
        s.post("v1/otp/generate", PUBLIC, r -> {
            String phone = Store.normalizePhone(r.sRequired("phone_number"));
            if (phone.length() != 10 || !phone.startsWith("3")) {
                return Reply.fail("phone_number", "Please enter a valid mobile number.");
            }
            String type = r.s("type") == null ? "sms" : r.s("type").toLowerCase(Locale.US);
            if (!type.equals("sms") && !type.equals("call")) return Reply.fail("type", "The selected type is invalid.");
            List<Long> recent = st.otpRequests.computeIfAbsent(phone, k -> new ArrayList<>());
            recent.removeIf(t -> t < st.now() - OTP_WINDOW_MS);
            if (recent.size() >= OTP_MAX_PER_WINDOW) return Reply.tooMany("Too many OTP requests. Please try again later.");
            recent.add(st.now());
            st.otps.values().removeIf(o -> o.phone.equals(phone) && !o.used);
            Store.Otp otp = new Store.Otp();
            otp.phone = phone;
            otp.code = String.format("%06d", st.random.nextInt(1000000)); // the app takes a 6-digit PIN (PinEntryTextListener)
            otp.token = st.hex(24);
            otp.created = st.now();
            otp.expires = st.now() + OTP_TTL_MS;
            st.otps.put(otp.token, otp);
            // No SMS gateway here: the code goes to the server log (and to tests through ShopServer.lastOtp).
            System.err.println("[shop-server] OTP for " + phone + " by " + type + ": " + otp.code);
            JsonObject data = new JsonObject();
            data.addProperty("access_token", otp.token);
            data.addProperty("phone_number", phone);
            data.addProperty("type", type);
            data.addProperty("expires_in", OTP_TTL_MS / 1000);
            return Reply.ok(data);
        });

        // {phone_number, access_token (from OTP), otp_code, ...} -> {auth, customer};
        // unknown number -> fail {phone_number: [...]} (the app then opens sign-up with the same token and code).
        s.post("v6/customer/login", PUBLIC, r -> {
            String phone = Store.normalizePhone(r.sRequired("phone_number"));
            Reply bad = checkOtp(st, r, phone);
            if (bad != null) return bad;
            Store.Customer c = st.customerByPhone(phone);
            if (c == null) return Reply.fail("phone_number", "No account exists for this number. Please sign up.");
            st.otps.get(r.s("access_token")).used = true;
            if (r.s("onesignal_id") != null) c.onesignalId = r.s("onesignal_id");
            if (r.s("device_uid") != null) c.deviceUid = r.s("device_uid");
            return Reply.ok(session(st, c));
        });

        // {name, phone_number, access_token, otp_code, location, address, location_coordinates, email, gender, dob, ...}
        s.post("v6/customer/register", PUBLIC, r -> {
            String phone = Store.normalizePhone(r.sRequired("phone_number"));
            String name = r.sRequired("name");
            Reply bad = checkOtp(st, r, phone);
            if (bad != null) return bad;
            if (st.customerByPhone(phone) != null) return Reply.fail("phone_number", "This number is already registered.");
            String email = r.s("email");
            if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Reply.fail("email", "The email must be a valid email address.");
            }
            Store.Customer c = new Store.Customer();
            c.id = st.nextCustomerId++;
            c.phone = phone;
            c.name = name;
            c.email = email;
            c.emailSource = r.s("email_source");
            c.gender = r.s("gender");
            c.dob = r.s("dob");
            c.photoUrl = r.s("photo_url");
            c.location = r.s("location");
            c.address = r.s("address");
            c.coords = r.s("location_coordinates");
            Store.Vendor v = st.vendorAt(c.coords);
            c.vendorId = v == null ? null : v.id;
            c.onesignalId = r.s("onesignal_id");
            c.deviceUid = r.s("device_uid");
            c.referralCode = referralCode(st, c);
            double gift = st.settingNum("signup_wallet_gift", 0);
            if (gift > 0) st.credit(c, gift, "signup_gift", "Welcome gift");
            st.customers.put(c.id, c);
            st.otps.get(r.s("access_token")).used = true;
            return Reply.ok(session(st, c));
        });

        // {refresh_token} -> new {access_token, refresh_token, ...}; 401 when unknown or expired (the app then gives up).
        s.post("v1/customer/refresh/token", PUBLIC, r -> {
            String token = r.s("refresh_token");
            Store.Token t = token == null ? null : st.refreshTokens.remove(token);
            if (t == null || t.expires <= st.now() || !st.customers.containsKey(t.customerId)) return Reply.unauthorized();
            return Reply.ok(st.issueTokens(st.customers.get(t.customerId)));
        });

        // {vendor_id, platform, build_version, os_version, device_model, onesignal_id, language, ad_id, device_uid} -> {device_request_key}
        s.post("v3/user/device", PUBLIC, r -> {
            String uid = r.s("device_uid") != null ? r.s("device_uid") : r.s("onesignal_id");
            JsonObject device = null;
            String key = null;
            for (var e : st.devices.entrySet()) {
                if (uid != null && uid.equals(Store.str(e.getValue(), "device_uid"))) {
                    key = e.getKey();
                    device = e.getValue();
                }
            }
            if (device == null) {
                key = st.hex(20);
                device = new JsonObject();
            }
            for (String f : new String[]{"vendor_id", "platform", "build_version", "os_version", "device_model",
                    "onesignal_id", "language", "ad_id", "device_uid"}) {
                if (r.s(f) != null) device.addProperty(f, r.s(f));
            }
            if (r.customer != null) device.addProperty("customer_id", r.customer.id);
            st.devices.put(key, device);
            JsonObject data = new JsonObject();
            data.addProperty("device_request_key", key);
            return Reply.ok(data);
        });

        // PUT {onesignal_id} -> stores the push id on the customer
        s.put("v1/customer/onesignalid", USER, r -> {
            r.customer.onesignalId = r.s("onesignal_id");
            return Reply.ok("Push id updated.");
        });
    }

    /** Checks access_token and otp_code against a live OTP for this phone; null when valid. */
    static Reply checkOtp(Store st, Req r, String phone) {
        String token = r.s("access_token");
        Store.Otp otp = token == null ? null : st.otps.get(token);
        if (otp == null || otp.used || !otp.phone.equals(phone)) {
            return Reply.fail("access_token", "Your verification session is invalid. Please request a new code.");
        }
        if (otp.expires <= st.now()) return Reply.fail("otp_code", "The code has expired. Please request a new one.");
        String code = r.s("otp_code");
        if (code == null) return Reply.fail("otp_code", "The otp code field is required.");
        if (otp.attempts >= OTP_MAX_ATTEMPTS) return Reply.fail("otp_code", "Too many wrong codes. Please request a new one.");
        if (!String.format("%06d", parseCode(code)).equals(otp.code)) {
            otp.attempts++;
            return Reply.fail("otp_code", "The code you entered is incorrect.");
        }
        return null;
    }

    private static int parseCode(String code) {
        try {
            return (int) Double.parseDouble(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static JsonObject session(Store st, Store.Customer c) {
        JsonObject data = new JsonObject();
        data.add("auth", st.issueTokens(c));
        data.add("customer", st.customerJson(c));
        return data;
    }

    static String referralCode(Store st, Store.Customer c) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ";
        String prefix = c.name.replaceAll("[^A-Za-z]", "").toUpperCase(Locale.US);
        prefix = prefix.length() >= 3 ? prefix.substring(0, 3) : (prefix + "SHP").substring(0, 3);
        String code;
        do {
            code = prefix + c.id + letters.charAt(st.random.nextInt(letters.length())) + letters.charAt(st.random.nextInt(letters.length()));
        } while (st.customerByReferralCode(code) != null);
        return code;
    }
}
