// Part of the shop backend stand-in (shop.server.ShopServer): help and complaints - FAQs, feedback options, order
// report tags, support tickets with photo uploads and appeals, product complaints; also serves image files.
package shop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static shop.server.ShopServer.Access.PUBLIC;
import static shop.server.ShopServer.Access.USER;

final class SupportRoutes {

    static void register(ShopServer s) {
        Store st = s.store;

        s.get("v2/faqs", PUBLIC, r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : st.faqSections) {
                JsonObject section = e.getAsJsonObject().deepCopy();
                for (JsonElement f : Store.arr(section, "faqs")) f.getAsJsonObject().addProperty("faq_section_id", Store.num(section, "id"));
                a.add(section);
            }
            return Reply.ok(a);
        });

        s.get("v1/feedbacks", PUBLIC, r -> Reply.ok(feedbackList(st)));

        // Reasons a shopper can report about a product: the product list reads "listing", the
        // product detail screen "detail".
        s.get("v1/complaints/all", PUBLIC, r -> {
            JsonObject o = new JsonObject();
            o.add("listing", st.complaintOptions.deepCopy());
            o.add("detail", st.complaintOptions.deepCopy());
            return Reply.ok(o);
        });

        // {device_request_key, complaint_id, category_id, desc}
        s.post("v1/complaints/log", PUBLIC, r -> {
            String id = r.sRequired("complaint_id");
            JsonElement option = null;
            for (JsonElement e : st.complaintOptions) if (id.equals(Store.str(e, "id"))) option = e;
            if (option == null) return Reply.fail("complaint_id", "The selected complaint is invalid.");
            JsonObject c = new JsonObject();
            c.addProperty("complaint_id", id);
            c.addProperty("complaint", Store.str(option, "name"));
            c.addProperty("category_id", r.s("category_id"));
            c.addProperty("desc", r.s("desc"));
            c.addProperty("device_request_key", r.s("device_request_key") != null ? r.s("device_request_key") : r.deviceKey);
            c.addProperty("customer_id", r.customer == null ? 0 : r.customer.id);
            c.addProperty("created_at", Store.ts(st.now()));
            st.complaints.add(c);
            return Reply.ok("Thanks! Your feedback has been recorded.");
        });

        // ?order_id&feedbackIds=1,2 -> {order_items: [the order's items], tags: [{title, question}]} for the chosen reasons
        // (every reason's tag when none is chosen, as "Report a problem" asks).
        s.get("v1/order/report/tags", USER, r -> {
            Store.Order o = OrderRoutes.find(st, r, r.qRequired("order_id"));
            if (o == null) return Reply.fail("order_id", "Order not found.");
            String ids = r.q("feedbackIds") == null ? "" : r.q("feedbackIds");
            Set<String> titles = new LinkedHashSet<>();
            JsonArray tags = new JsonArray();
            for (String part : ids.split(",")) {
                for (JsonElement f : st.feedbackOptions) {
                    if (!ids.isEmpty() && !part.trim().equals(Store.str(f, "id"))) continue; // none chosen: all the order's tags
                    JsonObject tag = f.getAsJsonObject().getAsJsonObject("tag");
                    if (titles.add(Store.str(tag, "title"))) tags.add(tag.deepCopy());
                }
            }
            if (tags.size() == 0) return Reply.fail("feedbackIds", "Please choose what went wrong.");
            JsonArray items = new JsonArray();
            for (Store.OrderLine l : o.lines) items.add(st.orderLineJson(o, l));
            JsonObject data = new JsonObject();
            data.add("order_items", items);
            data.add("tags", tags);
            return Reply.ok(data);
        });

        // {order_id, base64image, order_item_id, tag} -> {ZENDESK: token, url}; the token goes into the ticket's image_tokens.
        s.post("v1/upload/ticket/image", USER, r -> {
            Store.Order o = OrderRoutes.find(st, r, r.sRequired("order_id"));
            if (o == null) return Reply.fail("order_id", "Order not found.");
            byte[] bytes;
            try {
                String b64 = r.sRequired("base64image");
                if (b64.startsWith("data:")) b64 = b64.substring(b64.indexOf(',') + 1);
                bytes = Base64.getMimeDecoder().decode(b64);
            } catch (IllegalArgumentException e) {
                return Reply.fail("base64image", "The image could not be read.");
            }
            if (bytes.length == 0) return Reply.fail("base64image", "The image is empty.");
            boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            Store.Upload u = st.saveUpload(bytes, png ? "png" : "jpg");
            u.orderId = o.id;
            u.orderItemId = r.i("order_item_id") == null ? 0 : r.i("order_item_id");
            u.tag = r.s("tag");
            JsonObject data = new JsonObject();
            data.addProperty("ZENDESK", u.token);
            data.addProperty("url", u.url);
            return Reply.ok(data);
        });

        // {order_id, "<tag title>": {order_item_id: "1,2", image_tokens: "a,b", comments}, ..., comments, delivered: 1|0}
        s.post("v1/customer/ticket/generate", USER, r -> {
            Store.Order o = OrderRoutes.find(st, r, r.sRequired("order_id"));
            if (o == null) return Reply.fail("order_id", "Order not found.");
            Store.Ticket t = new Store.Ticket();
            t.customerId = r.customer.id;
            t.orderId = o.id;
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                if (!e.getValue().isJsonObject()) continue;
                JsonObject part = e.getValue().getAsJsonObject();
                List<String> names = new ArrayList<>(), units = new ArrayList<>();
                String itemIds = part.has("order_item_id") ? part.get("order_item_id").getAsString() : "";
                for (String id : itemIds.split(",")) {
                    for (Store.OrderLine l : o.lines) {
                        if (id.trim().equals(String.valueOf(l.itemId))) {
                            names.add(l.p.name);
                            units.add(l.qty + " x " + l.p.unit);
                        }
                    }
                }
                JsonObject tag = new JsonObject();
                tag.addProperty("title", e.getKey());
                tag.addProperty("Product Names", String.join(",,", names)); // TicketDetailExpandableAdapter splits on ",,"
                tag.addProperty("Product Unit", String.join(",,", units));
                tag.addProperty("Comments", part.has("comments") ? part.get("comments").getAsString() : "");
                t.tags.add(tag);
                String tokens = part.has("image_tokens") ? part.get("image_tokens").getAsString() : "";
                for (String token : tokens.split(",")) {
                    Store.Upload u = st.uploads.get(token.trim());
                    if (u != null) t.attachments.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(u.url);
                }
            }
            boolean delivered = r.s("delivered") == null || r.bool("delivered");
            if (!delivered) {
                JsonObject tag = new JsonObject();
                tag.addProperty("title", "Not delivered");
                tag.addProperty("Comments", r.s("comments") == null ? "" : r.s("comments"));
                t.tags.add(tag);
            }
            if (t.tags.isEmpty() && r.s("comments") == null) return Reply.fail("comments", "Please tell us what went wrong.");
            t.id = st.nextTicketId++;
            List<String> titles = new ArrayList<>();
            for (JsonObject tag : t.tags) titles.add(tag.get("title").getAsString());
            t.subject = "Order " + o.displayId + (titles.isEmpty() ? "" : " - " + String.join(", ", titles));
            t.description = r.s("comments") == null ? "" : r.s("comments");
            t.status = "new";
            t.priority = titles.contains("Not delivered") ? "high" : "normal";
            t.createdAt = Store.iso(st.now());
            t.updatedAt = t.createdAt;
            st.tickets.put(t.id, t);
            o.ticketId = t.id;
            return Reply.ok("Thank you. Your ticket #" + t.id + " has been created.");
        });

        // {details: [tickets]}, newest first.
        s.get("v2/customer/tickets", USER, r -> {
            JsonArray list = new JsonArray();
            List<Store.Ticket> mine = new ArrayList<>();
            for (Store.Ticket t : st.tickets.values()) if (t.customerId == r.customer.id) mine.add(0, t);
            for (Store.Ticket t : mine) list.add(ticketJson(st, t));
            JsonObject data = new JsonObject();
            data.add("details", list);
            return Reply.ok(data);
        });

        // ?ticket_id -> {details, order_rating, feedbacks, tags, attachments}
        s.get("v1/customer/tickets/detail", USER, r -> {
            Store.Ticket t = st.tickets.get(r.qIntRequired("ticket_id"));
            if (t == null || t.customerId != r.customer.id) return Reply.fail("ticket_id", "Ticket not found.");
            Store.Order o = st.orders.get(t.orderId);
            JsonObject data = new JsonObject();
            data.add("details", ticketJson(st, t));
            JsonObject rating = new JsonObject();
            rating.addProperty("title", "Rating");
            rating.addProperty("rating", o.rating > 0 ? (int) o.rating : -1);
            rating.addProperty("feedback_names", feedbackNames(st, o.feedbackIds));
            data.add("order_rating", rating);
            JsonObject feedbacks = new JsonObject();
            feedbacks.addProperty("title", "Feedback");
            feedbacks.addProperty("feedback_names", feedbackNames(st, o.feedbackIds));
            data.add("feedbacks", feedbacks);
            JsonArray tags = new JsonArray();
            for (JsonObject tag : t.tags) tags.add(tag.deepCopy());
            data.add("tags", tags);
            JsonObject attachments = new JsonObject();
            for (String kind : new String[]{"Damage", "Different", "Quality"}) {
                JsonArray urls = new JsonArray();
                for (String url : t.attachments.getOrDefault(kind, new ArrayList<>())) urls.add(url);
                attachments.add(kind, urls);
            }
            data.add("attachments", attachments);
            return Reply.ok(data);
        });

        // {ticket_id, appeal_text}: reopens a solved ticket.
        s.post("v1/customer/ticket/appeal/review", USER, r -> {
            Integer id = r.i("ticket_id");
            Store.Ticket t = id == null ? null : st.tickets.get(id);
            if (t == null || t.customerId != r.customer.id) return Reply.fail("ticket_id", "Ticket not found.");
            String text = r.sRequired("appeal_text");
            if (!t.status.equals("solved")) return Reply.fail("ticket_id", "Only solved tickets can be appealed.");
            t.appeal = text;
            t.status = "open";
            t.updatedAt = Store.iso(st.now());
            return Reply.ok("Your appeal has been submitted. We will get back to you soon.");
        });

        // Image files named by the data (products, categories, sliders, ...): a placeholder picture; uploads as stored.
        s.get("images/{kind}/{file}", PUBLIC, r -> Reply.bytes(Store.placeholderPng(), "image/png"));
        s.get("uploads/{file}", PUBLIC, r -> {
            String file = r.pathParams.get("file");
            Store.Upload u = st.uploads.get(file.contains(".") ? file.substring(0, file.indexOf('.')) : file);
            if (u == null) return Reply.error(404, "Not found");
            return Reply.bytes(u.bytes, u.url.endsWith(".png") ? "image/png" : "image/jpeg");
        });
    }

    static JsonArray feedbackList(Store st) {
        JsonArray a = new JsonArray();
        for (JsonElement e : st.feedbackOptions) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.num(e, "id"));
            o.addProperty("name", Store.str(e, "name"));
            o.addProperty("name_ur", Store.str(e, "name_ur"));
            a.add(o);
        }
        return a;
    }

    static String feedbackNames(Store st, String ids) {
        if (ids == null || ids.isBlank()) return null;
        List<String> names = new ArrayList<>();
        for (String id : ids.split(",")) {
            for (JsonElement e : st.feedbackOptions) if (id.trim().equals(Store.str(e, "id"))) names.add(Store.str(e, "name"));
        }
        return names.isEmpty() ? null : String.join(", ", names);
    }

    /** Shaped like models.SupportTicketModel (a Zendesk ticket); dates in ISO 8601, which Gson reads into Date. */
    static JsonObject ticketJson(Store st, Store.Ticket t) {
        Store.Order o = st.orders.get(t.orderId);
        JsonObject j = new JsonObject();
        j.addProperty("id", t.id);
        j.addProperty("subject", t.subject);
        j.addProperty("raw_subject", t.subject);
        j.addProperty("description", t.description);
        j.addProperty("status", t.status);
        j.addProperty("priority", t.priority);
        j.addProperty("created_at", t.createdAt);
        j.addProperty("updated_at", t.updatedAt);
        j.addProperty("OrderId", o == null ? "" : o.displayId);
        j.addProperty("url", st.baseUrl + "v1/customer/tickets/detail?ticket_id=" + t.id);
        j.addProperty("is_public", true);
        j.addProperty("allow_attachments", true);
        JsonArray tags = new JsonArray();
        for (JsonObject tag : t.tags) tags.add(tag.get("title").getAsString());
        j.add("tags", tags);
        JsonObject via = new JsonObject();
        via.addProperty("channel", "mobile");
        j.add("via", via);
        return j;
    }
}
