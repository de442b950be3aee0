// Part of the shop backend stand-in (shop.server.ShopServer): the billing side - saved cards (list, verify, delete) and
// card payment retries, the 3-D Secure page, and the Easypay payment service the app's Easypay form talks to. Billing
// stand-in: verifications and charges are declined unless a test calls setPaymentsApproved(true).
package shop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import static shop.server.ShopServer.Access.PUBLIC;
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

        // {card_id, order_id, cvv}: charges the order's unpaid amount to a saved card through 3-D Secure.
        // -> {id, paymentResponse: {id, _links.redirect.href}}; a refused request -> fail {message}.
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
            o.paymentMode = "card";
            JsonObject data = new JsonObject();
            data.addProperty("id", String.valueOf(o.id));
            data.add("paymentResponse", threeDs(st, o));
            return Reply.ok(data);
        });
        // Easypay service (the address AppUtils.initEasyPaySdk gives the form): answers {content, ackMessage} as the
        // form's models read them. {creditCard}: the card check; a number that fails the Luhn check is refused.
        s.post("easypay-service/rest/v1/card/check", PUBLIC, r -> {
            String card = r.s("creditCard") == null ? "" : r.s("creditCard");
            if (!card.matches("\\d{16}") || !luhn(card)) return easypay("", "", "Invalid card number.");
            JsonObject content = new JsonObject();
            content.addProperty("binCheckReasonCode", "");
            return easypay(content, "0000", "Success");
        });

        // {orderRefNum (the order's display id), transactionAmount, card fields}: declined unless a test approved
        // payments; an approved one marks the shop's order paid, as the payment service tells the shop.
        s.post("easypay-service/rest/v1/card/payment", PUBLIC, r -> {
            Store.Order o = null;
            for (Store.Order x : st.orders.values()) if (x.displayId.equals(r.s("orderRefNum"))) o = x;
            if (o == null) return easypay(null, "0005", "Unknown order reference.");
            if (o.transactionStatus.equals("paid")) return easypay(null, "0006", "This order is already paid.");
            if (!st.paymentsApproved) {
                OrderRoutes.decline(o, "Your Easypaisa payment was declined. Please retry.");
                return easypay(null, "0001", "Payment declined by the bank.");
            }
            o.transactionStatus = "paid";
            o.retry = false;
            o.paymentMessage = "Payment received.";
            JsonObject content = new JsonObject();
            content.addProperty("orderId", o.displayId);
            content.addProperty("storeId", r.s("storeId"));
            content.addProperty("transactionId", String.valueOf(st.nextEasypayTransaction++));
            content.addProperty("transactionAmount", r.s("transactionAmount"));
            content.addProperty("transactionDateTime", Store.ts(st.now()));
            return easypay(content, "0000", "Payment successful.");
        });

        // {transactionId, rating, comment}: the feedback screen's rating of a payment.
        s.post("easypay-service/rest/v1/feedback", PUBLIC, r -> {
            JsonObject ack = new JsonObject();
            if (r.s("transactionId") == null || r.s("rating") == null || r.s("rating").isEmpty()) {
                ack.addProperty("responseCode", 1);
                ack.addProperty("responseDescription", "A rating is required.");
            } else {
                st.easypayFeedback.add(r.body.deepCopy());
                ack.addProperty("responseCode", 0);
                ack.addProperty("responseDescription", "Thank you for your feedback.");
            }
            JsonObject o = new JsonObject();
            o.add("ackMessage", ack);
            return Reply.bytes(new Gson().toJson(o).getBytes(StandardCharsets.UTF_8), "application/json");
        });

        // The 3-D Secure page of a card payment. Billing stand-in: the bank declines unless a test approved payments;
        // the outcome lands on the success or failure address (AppConfig.successUrl / failureUrl point here).
        s.get("3ds/{id}", PUBLIC, r -> {
            String id = r.pathParams.get("id");
            Integer orderId = st.threeDs.remove(id);
            Store.Order o = orderId == null ? null : st.orders.get(orderId);
            boolean paid = o != null && st.paymentsApproved;
            if (paid) {
                o.transactionStatus = "paid";
                o.retry = false;
                o.paymentMessage = "Payment received.";
            } else if (o != null) {
                OrderRoutes.decline(o, "Your card payment was declined. Please retry or choose another payment method.");
            }
            return Reply.redirect(st.baseUrl + (paid ? SUCCESS_PAGE : FAILURE_PAGE) + "?cko-session-id=" + id);
        });
        s.get(SUCCESS_PAGE, PUBLIC, r -> page("Payment approved."));
        s.get(FAILURE_PAGE, PUBLIC, r -> page("Payment declined."));
    }

    static Reply easypay(Object content, String code, String description) {
        JsonObject o = new JsonObject();
        if (content instanceof JsonObject) o.add("content", (JsonObject) content);
        else if (content instanceof String) o.addProperty("content", (String) content);
        JsonObject ack = new JsonObject();
        ack.addProperty("responseCode", code);
        ack.addProperty("responseDescription", description);
        o.add("ackMessage", ack);
        return Reply.bytes(new Gson().toJson(o).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    static final String SUCCESS_PAGE = "v9/success/checkout-3D";
    static final String FAILURE_PAGE = "v9/failure/checkout-3D";

    /** paymentResponse {id, _links: {redirect: {href}}}: the order's card payment waits for its 3-D Secure page. */
    static JsonObject threeDs(Store st, Store.Order o) {
        String id = "pay_" + st.hex(8);
        st.threeDs.put(id, o.id);
        JsonObject href = new JsonObject();
        href.addProperty("href", st.baseUrl + "3ds/" + id);
        JsonObject links = new JsonObject();
        links.add("redirect", href);
        JsonObject payment = new JsonObject();
        payment.addProperty("id", id);
        payment.add("_links", links);
        return payment;
    }

    static Reply page(String text) {
        return Reply.bytes(("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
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
