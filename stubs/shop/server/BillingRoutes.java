// Part of the shop backend stand-in (shop.server.ShopServer): the billing side - saved cards (list, verify, delete) and
// card payment retries. Billing stand-in: verifications and charges are declined unless a test calls setPaymentsApproved(true).
package shop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

import static shop.server.ShopServer.Access.USER;

final class BillingRoutes {

    static void register(ShopServer s) {
        Store st = s.store;

        // [{id, last4, issuer, scheme}]
        s.get("v1/customer/card/listing", USER, r -> {
            JsonArray a = new JsonArray();
            for (Store.Card c : st.cards.values()) if (c.customerId == r.customer.id) a.add(cardJson(c));
            return Reply.ok(a);
        });

        // {token, scheme}: verifies a tokenised card with a small authorisation; saved only when approved.
        s.post("v2/customer/card/verify", USER, r -> {
            String token = r.sRequired("token");
            String scheme = r.s("scheme") == null ? "card" : r.s("scheme");
            if (!st.paymentsApproved) return Reply.fail("card", "Your card could not be verified. The bank declined it.");
            for (Store.Card c : st.cards.values()) {
                if (c.customerId == r.customer.id && c.token.equals(token)) return Reply.fail("card", "This card is already saved.");
            }
            Store.Card c = new Store.Card();
            c.id = st.nextCardId++;
            c.customerId = r.customer.id;
            c.token = token;
            c.scheme = scheme.toUpperCase(Locale.US);
            String digits = token.replaceAll("[^0-9]", "");
            c.last4 = digits.length() >= 4 ? digits.substring(digits.length() - 4) : "0000";
            c.issuer = "Issuing bank";
            st.cards.put(c.id, c);
            JsonObject o = cardJson(c);
            o.addProperty("approved", true);
            o.addProperty("message", "Your card has been saved.");
            return Reply.ok(o);
        });

        // {card_id} -> {deleted: true, message}
        s.post("v1/customer/card/delete", USER, r -> {
            Integer id = r.i("card_id");
            Store.Card c = id == null ? null : st.cards.get(id);
            if (c == null || c.customerId != r.customer.id) return Reply.fail("card_id", "Card not found.");
            st.cards.remove(id);
            JsonObject o = new JsonObject();
            o.addProperty("deleted", true);
            o.addProperty("message", "Card removed.");
            return Reply.ok(o);
        });

        // {card_id, order_id, cvv}: charges the order's unpaid amount to a saved card.
        // Approved -> {id, approved: true, message}; declined -> fail {message}.
        s.post("v2/customer/card/retry/payment", USER, r -> {
            Integer cardId = r.i("card_id");
            Store.Card card = cardId == null ? null : st.cards.get(cardId);
            if (card == null || card.customerId != r.customer.id) return message("Please choose one of your saved cards.");
            String cvv = r.s("cvv");
            if (cvv == null || !cvv.matches("\\d{3,4}")) return message("Please enter the 3 or 4 digit CVV.");
            Store.Order o = OrderRoutes.find(st, r, r.sRequired("order_id"));
            if (o == null) return message("Order not found.");
            if (o.status.equals("cancelled") || o.status.equals("declined")) return message("This order is " + o.status + ".");
            if (o.transactionStatus.equals("paid")) return message("This order is already paid.");
            if (!st.paymentsApproved) {
                OrderRoutes.decline(o, "Your card payment was declined. Please retry or choose another payment method.");
                return message("Payment declined by the bank.");
            }
            o.paymentMode = "card";
            o.transactionStatus = "paid";
            o.retry = false;
            o.paymentMessage = "Payment received.";
            JsonObject data = new JsonObject();
            data.addProperty("id", String.valueOf(o.id));
            data.addProperty("approved", true);
            data.addProperty("message", "Payment successful.");
            return Reply.ok(data);
        });
    }

    static Reply message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return Reply.failData(o);
    }

    static JsonObject cardJson(Store.Card c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("last4", c.last4);
        o.addProperty("issuer", c.issuer);
        o.addProperty("scheme", c.scheme);
        return o;
    }
}
