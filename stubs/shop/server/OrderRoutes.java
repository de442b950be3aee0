// Part of the shop backend stand-in (shop.server.ShopServer): cart pricing, promo codes, delivery slots, and orders -
// create, history, detail, last / last delivered, cancel, rating, and the payment confirmation after checkout.
package shop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static shop.server.ShopServer.Access.PUBLIC;
import static shop.server.ShopServer.Access.USER;

final class OrderRoutes {

    static void register(ShopServer s) {
        Store st = s.store;

        // Cart pricing. Body: {vendor_id, product_ids: [ids] or "1,2,3", optional quantities: {"id": qty} or
        // products: [{id, quantity}], promo_code, payment_mode, use_wallet}. data = the products as priced now (with
        // quantity / new_quantity / state when quantities were sent); "cart_footer" beside data carries the totals
        // under CartFooter's names, "unavailable_ids" the ids that no longer exist.
        s.post("v2/products/fetch/by/vendor-id/product-ids", PUBLIC, r -> {
            Store.Vendor v = st.vendor(r.i("vendor_id") == null ? defaultVendor(r) : r.i("vendor_id"));
            boolean withQty = r.has("products") || r.has("quantities");
            List<int[]> wanted = wanted(st, r, withQty);
            JsonArray unavailable = new JsonArray();
            List<int[]> known = new ArrayList<>();
            for (int[] w : wanted) {
                if (st.products.containsKey(w[0])) known.add(w);
                else unavailable.add(w[0]);
            }
            List<Store.Line> lines = st.priceLines(v, known);
            JsonArray data = new JsonArray();
            for (Store.Line l : lines) {
                JsonObject p = st.productJson(l.p, v, r.customer);
                if (withQty) {
                    p.addProperty("quantity", l.qty);
                    p.addProperty("new_quantity", l.qty);
                    p.addProperty("old_subtotal", l.total);
                    p.addProperty("state", l.state);
                }
                data.add(p);
            }
            Store.Totals t = st.totals(r.customer, v, lines, r.s("promo_code"), r.s("payment_mode"), r.bool("use_wallet"));
            JsonObject footer = footer(st, v, t);
            footer.add("unavailable_ids", unavailable);
            return Reply.ok(data, "cart_footer", footer);
        });

        // {code, optional amount (or sub_total), payment_mode} -> the promo's terms, with discount_amount when amount is given.
        s.post("v8/customer/promocode/check", USER, r -> {
            String code = r.sRequired("code").toUpperCase(Locale.US);
            Store.Promo p = st.promos.get(code);
            Double amount = r.d("amount") != null ? r.d("amount") : r.d("sub_total");
            String problem = st.promoProblem(p, r.customer, amount, r.s("payment_mode"));
            if (problem != null) return Reply.fail("code", problem);
            JsonObject o = new JsonObject();
            o.addProperty("code", p.code);
            o.addProperty("title", p.title);
            o.addProperty("type", p.type);
            o.addProperty("discount", p.discount);
            o.addProperty("max_discount", p.maxDiscount > 0 ? String.valueOf(p.maxDiscount) : "null");
            o.addProperty("min_order_amount", String.valueOf(p.minOrder));
            o.addProperty("end_date", Store.ts(p.ends));
            o.addProperty("payment_mode", p.paymentMode == null ? "any" : p.paymentMode);
            o.addProperty("message", p.message);
            if (amount != null) o.addProperty("discount_amount", st.promoValue(p, amount));
            return Reply.ok(o);
        });

        // Delivery days with their time slots ({date, timeSlots: [{start, end, message, is_available}]}).
        s.get("v1/slot/details", PUBLIC, r -> {
            Store.Vendor v = st.vendor(r.qInt("vendor_id", defaultVendor(r)));
            return Reply.ok(Store.array(st.deliveryOptions(v)));
        });

        // Body: {vendor_id, products: [{id (or product_id / vendor_product_id), quantity}], delivery_start_time
        // ("yyyy-MM-dd HH:mm:ss" of a free slot; first free slot when absent), payment_mode: cash|card|easy_paisa,
        // card_id (card), promo_code, use_wallet, notes, address, location, location_coordinates} -> the order.
        s.post("v12/order/create", USER, r -> {
            Store.Customer c = r.customer;
            Store.Vendor v = st.vendor(r.i("vendor_id") == null ? defaultVendor(r) : r.i("vendor_id"));
            List<int[]> wanted = wanted(st, r, true);
            if (wanted.isEmpty()) return Reply.fail("products", "Your cart is empty.");
            for (int[] w : wanted) {
                if (!st.products.containsKey(w[0])) return Reply.fail("products", "A product in your cart is no longer available.");
                if (w[1] <= 0) return Reply.fail("products", "Quantities must be at least 1.");
            }
            List<Store.Line> lines = st.priceLines(v, wanted);
            for (Store.Line l : lines) {
                if (l.qty < l.requested) {
                    return Reply.fail("products", l.qty == 0 ? l.p.name + " is out of stock."
                            : "Only " + l.qty + " of " + l.p.name + " can be ordered.");
                }
            }
            String mode = paymentMode(r.s("payment_mode"));
            if (mode == null) return Reply.fail("payment_mode", "The selected payment mode is invalid.");
            Store.Card card = null;
            if (mode.equals("card")) {
                Integer cardId = r.i("card_id");
                card = cardId == null ? null : st.cards.get(cardId);
                if (card == null || card.customerId != c.id) return Reply.fail("card_id", "Please choose one of your saved cards.");
            }
            Store.Totals t = st.totals(c, v, lines, r.s("promo_code"), mode, r.bool("use_wallet"));
            if (t.promoProblem != null) return Reply.fail("promo_code", t.promoProblem);
            double min = st.settingNum("min_order_amount", 0);
            if (t.subTotal < min) return Reply.fail("amount", "The minimum order amount is Rs. " + (long) min + ".");
            JsonObject slot = st.freeSlot(v, r.s("delivery_start_time") != null ? r.s("delivery_start_time") : r.s("start_time"));
            if (slot == null) return Reply.fail("delivery_start_time", "This delivery slot is not available. Please pick another.");

            Store.Order o = new Store.Order();
            o.id = st.nextOrderId++;
            o.displayId = String.valueOf(o.id); // the app reads display ids with Integer.parseInt
            o.customerId = c.id;
            o.vendorId = v.id;
            o.createdAt = Store.ts(st.now());
            o.slotStart = Store.str(slot, "start");
            o.slotEnd = Store.str(slot, "end");
            o.paymentMode = mode;
            o.notes = r.s("notes") != null ? r.s("notes") : r.s("instructions");
            o.location = r.s("location") != null ? r.s("location") : c.location;
            o.address = r.s("address") != null ? r.s("address") : c.address;
            o.coords = r.s("location_coordinates") != null ? r.s("location_coordinates") : c.coords;
            for (Store.Line l : lines) {
                Store.OrderLine ol = new Store.OrderLine();
                ol.itemId = st.nextOrderItemId++;
                ol.p = l.p;
                ol.qty = l.qty;
                ol.listPrice = l.p.price;
                ol.total = l.total;
                o.lines.add(ol);
                st.addStock(v.id, l.p, -l.qty);
                l.p.sold += l.qty;
            }
            o.subTotal = t.subTotal;
            o.delivery = t.delivery;
            o.promoCode = t.promoCode;
            o.promoDiscount = t.promoDiscount;
            o.cashbackPromised = t.cashback;
            o.walletUsed = t.wallet;
            o.total = t.total;
            o.payable = t.payable;
            o.freeDeliveryUsed = t.freeDeliveryUsed;
            if (t.freeDeliveryUsed) c.freeDeliveries--;
            if (t.delivery == 0 && st.isMember(c) && t.subTotal < v.freeAfter) {
                c.membership.freeDeliveries++;
                c.membership.saved = Store.round2(c.membership.saved + v.deliveryCharges);
            }
            if (t.promoCode != null) c.promoUses.merge(t.promoCode, 1, Integer::sum);
            if (t.wallet > 0) st.credit(c, -t.wallet, "order", "Paid for order " + o.displayId);
            st.slotBookings.merge(v.id + "|" + o.slotStart, 1, Integer::sum);
            st.log(o, "pending");
            boolean approved = false;
            if (mode.equals("cash")) {
                o.transactionStatus = "cod";
                o.paymentMessage = "Cash on delivery.";
            } else if (o.payable <= 0) {
                o.transactionStatus = "paid";
                approved = true;
            } else if (mode.equals("card")) {
                // The card payment goes through its 3-D Secure page (BillingRoutes), which decides it.
                o.transactionStatus = "unpaid";
                o.retry = true;
                o.paymentMessage = "Waiting for 3-D Secure.";
            } else {
                o.transactionStatus = "unpaid";
                o.retry = true;
                o.paymentMessage = "Waiting for your Easypaisa payment.";
            }
            st.orders.put(o.id, o);
            JsonObject data = st.orderJson(o);
            data.addProperty("approved", approved);
            data.addProperty("payment_status", approved ? "payment_success" : mode.equals("cash") ? "cash_on_delivery"
                    : "payment_pending");
            if (!approved && mode.equals("card")) data.add("paymentResponse", BillingRoutes.threeDs(st, o));
            return Reply.ok(data);
        });

        s.get("v5/orders/history", USER, r -> {
            List<JsonObject> list = new ArrayList<>();
            for (Store.Order o : st.orders.values()) if (o.customerId == r.customer.id) list.add(0, st.orderJson(o));
            return Reply.ok(Store.array(list));
        });

        s.get("v4/order/detail/{id}", USER, r -> {
            Store.Order o = find(st, r, r.pathParams.get("id"));
            return o == null ? Reply.fail("order_id", "Order not found.") : Reply.ok(st.orderJson(o));
        });

        // The newest order, or data null when there is none.
        s.get("v2/last/order", USER, r -> {
            Store.Order o = st.lastOrder(r.customer, null);
            return Reply.ok(o == null ? null : st.orderJson(o));
        });

        // The newest delivered order, or an empty object when there is none (HelpCenterOrderCallback parses data as
        // an Order and reads it unconditionally, so null or a fail message would crash it).
        s.get("v1/last/delivered/order", USER, r -> {
            Store.Order o = st.lastOrder(r.customer, "delivered");
            return Reply.ok(o == null ? new JsonObject() : st.orderJson(o));
        });

        // {lastDeliveredOrder (only while the newest delivered order is unrated), feedback: [options]}
        s.get("v1/order/last/israted", USER, r -> {
            JsonObject data = new JsonObject();
            Store.Order o = st.lastOrder(r.customer, "delivered");
            if (o != null && o.rating == 0 && !o.ratingDeclined) data.add("lastDeliveredOrder", st.lastOrderJson(o));
            data.add("feedback", SupportRoutes.feedbackList(st));
            return Reply.ok(data);
        });

        // {order_id, reason or comments} -> a message: only pending or confirmed orders; stock, wallet and slot are given back.
        s.post("v1/order/cancel", USER, r -> {
            Store.Order o = find(st, r, r.sRequired("order_id"));
            if (o == null) return Reply.fail("order_id", "Order not found.");
            if (!o.status.equals("pending") && !o.status.equals("confirmed")) {
                return Reply.fail("order_id", "This order is " + o.status + " and can no longer be cancelled.");
            }
            String reason = r.s("reason") != null ? r.s("reason") : r.s("comments") != null ? r.s("comments") : r.s("feedback");
            st.cancelOrder(o, "cancelled", reason);
            return Reply.ok("Your order " + o.displayId + " has been cancelled."); // OrderDetailCallback reads a message
        });

        // {order_id, rating 1..5, rating_declined 0|1, feedbackIds "1,2"}: once per delivered order.
        s.post("v1/order/giverating", USER, r -> {
            Store.Order o = find(st, r, r.sRequired("order_id"));
            if (o == null) return Reply.fail("order_id", "Order not found.");
            if (!o.status.equals("delivered")) return Reply.fail("order_id", "Only delivered orders can be rated.");
            if (o.rating > 0 || o.ratingDeclined) return Reply.fail("order_id", "This order has already been rated.");
            if (r.bool("rating_declined")) {
                o.ratingDeclined = true;
                return Reply.ok("Okay, we will not ask again for this order.");
            }
            Integer rating = r.i("rating");
            if (rating == null || rating < 1 || rating > 5) return Reply.fail("rating", "The rating must be between 1 and 5.");
            o.rating = rating;
            o.feedbackIds = r.s("feedbackIds");
            return Reply.ok("Thank you for your feedback.");
        });

        // {order_id, retry_payment, payment_id}: billing stand-in confirmation of a card / Easypaisa payment.
        s.post("v1/update/order/checkout", USER, r -> {
            Store.Order o = find(st, r, r.sRequired("order_id"));
            if (o == null) return Reply.fail("order_id", "Order not found.");
            JsonObject data = new JsonObject();
            data.addProperty("order_id", o.id);
            if (o.status.equals("cancelled") || o.status.equals("declined")) {
                return Reply.fail("order_id", "This order is " + o.status + ".");
            }
            if (!o.transactionStatus.equals("paid") && !o.transactionStatus.equals("cod")) {
                if (st.paymentsApproved) {
                    o.transactionStatus = "paid";
                    o.retry = false;
                    o.paymentMessage = "Payment received.";
                } else {
                    decline(o, "The payment was not completed.");
                }
            }
            String status = o.transactionStatus.equals("paid") ? "payment_success"
                    : o.transactionStatus.equals("cod") ? "payment_success" : "payment_failure";
            data.addProperty("payment_status", status);
            data.addProperty("message", o.paymentMessage);
            data.addProperty("payment_id", r.s("payment_id"));
            return Reply.ok(data);
        });
    }

    static void decline(Store.Order o, String message) {
        o.transactionStatus = "declined";
        o.retry = true;
        o.paymentMessage = message;
    }

    static String paymentMode(String raw) {
        if (raw == null) return "cash";
        String m = raw.toLowerCase(Locale.US).replace(" ", "_");
        switch (m) {
            case "cash": case "cod": case "cash_on_delivery": return "cash";
            case "card": case "existingcard": case "credit_card": return "card";
            case "easy_paisa": case "easypaisa": case "easypay": return "easy_paisa";
            default: return null;
        }
    }

    static int defaultVendor(Req r) {
        return r.customer != null && r.customer.vendorId != null ? r.customer.vendorId : 0;
    }

    /** An order of the signed-in customer, by id or display id. */
    static Store.Order find(Store st, Req r, String key) {
        if (key == null) return null;
        Store.Order o = null;
        try {
            o = st.orders.get((int) Double.parseDouble(key.trim()));
        } catch (NumberFormatException e) {
            for (Store.Order x : st.orders.values()) if (x.displayId.equalsIgnoreCase(key.trim())) o = x;
        }
        return o != null && o.customerId == r.customer.id ? o : null;
    }

    /** {product id, quantity} pairs from products: [{id|product_id|vendor_product_id, quantity}] or product_ids + quantities. */
    static List<int[]> wanted(Store st, Req r, boolean withQty) {
        List<int[]> out = new ArrayList<>();
        JsonElement products = r.b("products");
        if (products != null && products.isJsonArray()) {
            for (JsonElement e : products.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                JsonObject p = e.getAsJsonObject();
                int id;
                if (p.has("id") || p.has("product_id")) id = (p.has("id") ? p.get("id") : p.get("product_id")).getAsInt();
                else if (p.has("vendor_product_id")) {
                    Store.Product x = st.productByVendorProductId(p.get("vendor_product_id").getAsString());
                    id = x == null ? -1 : x.id;
                } else throw new Req.BadRequest("products", "Each product needs an id.");
                int qty = p.has("quantity") ? (int) p.get("quantity").getAsDouble() : 1;
                out.add(new int[]{id, qty});
            }
            return out;
        }
        JsonElement ids = r.b("product_ids");
        List<Integer> idList = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) idList.add(e.getAsInt());
        } else if (ids != null) {
            for (String part : ids.getAsString().split(",")) if (!part.isBlank()) idList.add(Integer.parseInt(part.trim()));
        } else if (!withQty) {
            throw new Req.BadRequest("product_ids", "The product ids field is required.");
        }
        JsonElement q = r.b("quantities");
        for (int id : idList) {
            int qty = 1;
            if (q != null && q.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : q.getAsJsonObject().entrySet()) {
                    if (e.getKey().equals(String.valueOf(id))) qty = (int) e.getValue().getAsDouble();
                }
            }
            out.add(new int[]{id, qty});
        }
        return out;
    }

    /** Totals under models.CartFooter's field names, plus the promo outcome. */
    static JsonObject footer(Store st, Store.Vendor v, Store.Totals t) {
        JsonObject f = new JsonObject();
        f.addProperty("subTotal", t.subTotal);
        f.addProperty("deliveryCharges", t.delivery);
        f.addProperty("promoDiscount", t.promoDiscount);
        f.addProperty("walletAmount", t.wallet);
        f.addProperty("totalAmount", t.payable);
        f.addProperty("promoCode", t.promoCode);
        f.addProperty("deliveryFreeAfter", (int) v.freeAfter);
        f.addProperty("promotionNote", t.promoProblem != null ? t.promoProblem : t.note);
        f.addProperty("cashback", t.cashback);
        f.addProperty("applicationTotal", t.total);
        f.addProperty("minOrderAmount", st.settingNum("min_order_amount", 0));
        return f;
    }
}
