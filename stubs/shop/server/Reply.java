// Part of the shop backend stand-in (shop.server.ShopServer): one answer in the envelope app.api.ResponseCallback parses -
// {"status":"success","data":...}, {"status":"fail","data":{field:[message]} or "message"}, {"status":"error","message":...}.
package shop.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;

final class Reply {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final int code;
    final String contentType;
    /** Where a redirect (302) sends the browser, or null. */
    String location;
    private final JsonObject json;
    private final byte[] raw;

    private Reply(int code, JsonObject json) {
        this.code = code;
        this.json = json;
        this.raw = null;
        this.contentType = "application/json; charset=utf-8";
    }

    private Reply(int code, byte[] raw, String contentType) {
        this.code = code;
        this.json = null;
        this.raw = raw;
        this.contentType = contentType;
    }

    static Reply ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return new Reply(200, o);
    }

    static Reply ok(String message) {
        return ok(new JsonPrimitive(message));
    }

    /** Success with extra top-level keys beside data (read by onPreParse callbacks). */
    static Reply ok(JsonElement data, String extraKey, JsonElement extra) {
        Reply r = ok(data);
        r.json.add(extraKey, extra);
        return r;
    }

    /** Validation failure: data {field: [message]}; ResponseCallback shows the message and passes the object on. */
    static Reply fail(String field, String message) {
        JsonObject errors = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(message);
        errors.add(field, list);
        return failData(errors);
    }

    /** Failure whose data is a plain message. */
    static Reply failText(String message) {
        return failData(new JsonPrimitive(message));
    }

    static Reply failData(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "fail");
        o.add("data", data);
        return new Reply(200, o);
    }

    static Reply error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("message", message);
        return new Reply(code, o);
    }

    static Reply unauthorized() {
        return error(401, "Unauthenticated.");
    }

    static Reply tooMany(String message) {
        return error(429, message);
    }

    static Reply bytes(byte[] raw, String contentType) {
        return new Reply(200, raw, contentType);
    }

    /** A page that sends the browser on to the given address (the 3-D Secure page's outcome). */
    static Reply redirect(String location) {
        Reply r = new Reply(302, new byte[0], "text/html; charset=utf-8");
        r.location = location;
        return r;
    }

    byte[] bytes() {
        return raw != null ? raw : GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
    }
}
