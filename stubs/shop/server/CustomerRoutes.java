// Part of the shop backend stand-in (shop.server.ShopServer): the signed-in customer - profile, wallet, referrals,
// invite codes, verification e-mail and the notifications panel.
package shop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static shop.server.ShopServer.Access.PUBLIC;
import static shop.server.ShopServer.Access.USER;

final class CustomerRoutes {

    static void register(ShopServer s) {
        Store st = s.store;

        s.get("v4/customer/info", USER, r -> Reply.ok(st.customerJson(r.customer)));

        // The customer plus the wallet's history.
        s.get("v2/customer/infoWithWalletDetail", USER, r -> {
            JsonObject c = st.customerJson(r.customer);
            JsonArray txs = new JsonArray();
            for (Store.WalletTx tx : r.customer.walletTx) {
                JsonObject t = new JsonObject();
                t.addProperty("type", tx.type);
                t.addProperty("amount", tx.amount);
                t.addProperty("note", tx.note);
                t.addProperty("created_at", tx.createdAt);
                txs.add(t);
            }
            c.add("wallet_transactions", txs);
            return Reply.ok(c);
        });

        // {name, email, gender, dob, photo_url, location, address, location_coordinates} (any subset) -> customer
        s.post("v1/customer/update", USER, r -> {
            Store.Customer c = r.customer;
            String email = r.s("email");
            if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Reply.fail("email", "The email must be a valid email address.");
            }
            String coords = r.s("location_coordinates");
            Store.Vendor v = null;
            if (coords != null) {
                v = st.vendorAt(coords);
                if (v == null) return Reply.fail("location_coordinates", "We do not deliver to this location yet.");
            }
            if (r.s("name") != null) c.name = r.s("name");
            if (email != null) c.email = email;
            if (r.s("email_source") != null) c.emailSource = r.s("email_source");
            if (r.s("gender") != null) c.gender = r.s("gender");
            if (r.s("dob") != null) c.dob = r.s("dob");
            if (r.s("photo_url") != null) c.photoUrl = r.s("photo_url");
            if (r.s("location") != null) c.location = r.s("location");
            if (r.has("address")) c.address = r.s("address");
            if (coords != null) {
                c.coords = coords;
                c.vendorId = v.id;
            }
            return Reply.ok(st.customerJson(c));
        });

        s.get("v1/customer/wallet-amount", USER, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("wallet_amount", r.customer.wallet);
            return Reply.ok(o);
        });

        // Counts of people who used my code and what I earned / can still earn.
        s.get("v1/customer/referral-balance", USER, r -> {
            double reward = st.settingNum("referee_reward", 0);
            int used = 0;
            double earned = 0, potential = 0;
            JsonArray details = new JsonArray();
            for (Store.Customer other : st.customers.values()) {
                if (!r.customer.referralCode.equalsIgnoreCase(String.valueOf(other.referredBy))) continue;
                used++;
                boolean paid = false;
                for (Store.Order o : st.orders.values()) {
                    if (o.customerId == other.id && o.status.equals("delivered")) paid = true;
                }
                if (paid) earned += reward;
                else potential += reward;
                JsonObject d = new JsonObject();
                d.addProperty("name", other.name);
                d.addProperty("referent_reward", paid ? String.valueOf((long) reward) : "0");
                details.add(d);
            }
            JsonObject o = new JsonObject();
            o.addProperty("your_code", r.customer.referralCode);
            o.addProperty("your_code_used", String.valueOf(used));
            o.addProperty("you_can_earn", String.valueOf((long) potential));
            o.addProperty("youve_earned", String.valueOf((long) earned));
            o.add("referent_details", details);
            return Reply.ok(o);
        });

        // {referee_code}: a friend's code, once, before the first order; credits referent_reward to the wallet.
        s.post("v1/customer/invite-code", USER, r -> {
            String code = r.sRequired("referee_code");
            Store.Customer c = r.customer;
            Store.Customer friend = st.customerByReferralCode(code);
            if (friend == null) return Reply.fail("referee_code", "This invite code is invalid.");
            if (friend.id == c.id) return Reply.fail("referee_code", "You cannot use your own invite code.");
            if (c.referredBy != null) return Reply.fail("referee_code", "You have already used an invite code.");
            if (st.ordersOf(c) > 0) return Reply.fail("referee_code", "Invite codes are for new customers only.");
            c.referredBy = friend.referralCode;
            double reward = st.settingNum("referent_reward", 0);
            if (reward > 0) st.credit(c, reward, "referral", "Invite code " + friend.referralCode);
            JsonObject o = new JsonObject();
            o.addProperty("message", "Invite code applied. Rs. " + (long) reward + " added to your wallet.");
            o.addProperty("wallet_amount", c.wallet);
            return Reply.ok(o);
        });

        // {email?}: sends (here: records) a verification mail to the given or stored address.
        s.post("v3/customer/resend/verification/email", USER, r -> {
            String email = r.s("email") != null ? r.s("email") : r.customer.email;
            if (email == null) return Reply.fail("email", "Please add an email address to your profile first.");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.fail("email", "The email must be a valid email address.");
            r.customer.email = email;
            return Reply.ok("A verification email has been sent to " + email + ".");
        });

        // The promotions still running, each with its code: the app shows every entry as a promo to apply.
        s.get("v2/notifications-panel", PUBLIC, r -> {
            List<JsonObject> out = new ArrayList<>();
            long day = 86400_000L;
            int id = 100;
            for (Store.Promo p : st.promos.values()) {
                id++;
                if (p.ends <= st.now()) continue;
                if (r.customer != null && st.promoProblem(p, r.customer, null, null) != null) continue;
                out.add(notification(id, p.code, p.title, p.message + " Use code " + p.code + ".", st.abs(p.image),
                        (st.now() - st.startedAt) / day, Store.ts(p.ends), "all"));
            }
            return Reply.ok(Store.array(out));
        });
    }

    static JsonObject notification(int id, String code, String title, String message, String image, long daysAgo,
                                   String expiry, String audience) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("code", code);
        o.addProperty("panel_message_title", title);
        o.addProperty("panel_message", message);
        o.addProperty("panel_message_image", image);
        o.addProperty("days_ago", daysAgo == 0 ? "Today" : daysAgo + (daysAgo == 1 ? " day ago" : " days ago"));
        o.addProperty("expiry_date", expiry);
        o.addProperty("target_audience", audience);
        return o;
    }
}
