// Part of the shop backend stand-in (shop.server.ShopServer): membership plans - list, subscribe, stats and cancel.
// Members get free delivery and cashback on delivered orders (see Store.totals and Store.deliverRewards).
package shop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static shop.server.ShopServer.Access.PUBLIC;
import static shop.server.ShopServer.Access.USER;

final class SubscriptionRoutes {

    static void register(ShopServer s) {
        Store st = s.store;

        s.get("v1/plans", PUBLIC, r -> {
            JsonArray a = new JsonArray();
            for (Store.Plan p : st.plans.values()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", p.id);
                o.addProperty("name", p.name);
                o.addProperty("price", p.price);
                o.addProperty("discount_fees", p.discountFees);
                o.addProperty("duration", p.duration);
                o.addProperty("cashback_percent", p.cashbackPct);
                JsonArray benefits = new JsonArray();
                benefits.add(benefit("Free delivery", "No delivery charges on any order for " + p.duration + " days"));
                benefits.add(benefit("Cashback", p.cashbackPct + "% back in your wallet on delivered orders"));
                o.add("benefits", benefits);
                a.add(o);
            }
            return Reply.ok(a);
        });

        // {customer_id, plan_id}: charges the plan's price and starts the plan now; one plan at a time.
        // Billing stand-in: the charge is declined unless a test calls setPaymentsApproved(true).
        s.post("v1/customer-plans/create", USER, r -> {
            Reply bad = sameCustomer(r, r.i("customer_id"));
            if (bad != null) return bad;
            Store.Plan plan = r.i("plan_id") == null ? null : st.plans.get(r.i("plan_id"));
            if (plan == null) return Reply.fail("plan_id", "The selected plan is invalid.");
            if (st.isMember(r.customer)) return Reply.fail("plan_id", "You already have an active membership.");
            if (!st.paymentsApproved) return Reply.fail("payment", "Your payment for " + plan.name + " was declined by the bank.");
            Store.Membership m = new Store.Membership();
            m.plan = plan;
            m.start = st.now();
            m.end = m.start + plan.duration * 86400_000L;
            m.active = true;
            r.customer.membership = m;
            return Reply.ok("You are now a " + plan.name + " member.");
        });

        // ?customer_id -> {daysLeft, freeDeliveries, cashBack, savedAmount, plan_name}
        s.get("v1/customer/plan/stats", USER, r -> {
            Reply bad = sameCustomer(r, r.q("customer_id") == null ? null : r.qInt("customer_id", 0));
            if (bad != null) return bad;
            Store.Membership m = r.customer.membership;
            if (m == null || !st.isMember(r.customer)) return Reply.fail("customer_id", "You do not have an active membership.");
            JsonObject o = new JsonObject();
            o.addProperty("daysLeft", (int) Math.ceil((m.end - st.now()) / 86400_000.0));
            o.addProperty("freeDeliveries", m.freeDeliveries);
            o.addProperty("cashBack", (int) Math.round(m.cashback));
            o.addProperty("savedAmount", (int) Math.round(m.saved));
            o.addProperty("plan_name", m.plan.name);
            o.addProperty("plan_id", m.plan.id);
            o.addProperty("ends_at", Store.ts(m.end));
            return Reply.ok(o);
        });

        s.post("v1/customer/plan/cancel", USER, r -> {
            Reply bad = sameCustomer(r, r.i("customer_id"));
            if (bad != null) return bad;
            if (!st.isMember(r.customer)) return Reply.fail("customer_id", "You do not have an active membership.");
            r.customer.membership.active = false;
            return Reply.ok("Your membership has been cancelled.");
        });
    }

    static Reply sameCustomer(Req r, Integer customerId) {
        if (customerId == null) return Reply.fail("customer_id", "The customer id field is required.");
        if (customerId != r.customer.id) return Reply.fail("customer_id", "You can only manage your own membership.");
        return null;
    }

    static JsonObject benefit(String title, String detail) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("detail", detail);
        return o;
    }
}
