// Part of the shop backend stand-in (shop.server.ShopServer): one HTTP request as the handlers see it -
// query and JSON-body parameters (the app's @Query and @Body JsonObject), path parameters and the signed-in customer.
package shop.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Req {

    /** A missing or malformed parameter; answered as a "fail" with {field: [message]}. */
    static final class BadRequest extends RuntimeException {
        final String field;

        BadRequest(String field, String message) {
            super(message);
            this.field = field;
        }
    }

    final String method;
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    final JsonObject body;
    final Map<String, String> pathParams;
    private final Headers headers;
    Store.Customer customer;
    String deviceKey;

    Req(String method, String path, String rawQuery, byte[] rawBody, Headers headers, Map<String, String> pathParams) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.pathParams = pathParams;
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.put(k, v);
            }
        }
        JsonObject parsed = new JsonObject();
        String text = new String(rawBody, StandardCharsets.UTF_8).trim();
        if (!text.isEmpty()) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) parsed = e.getAsJsonObject();
            } catch (RuntimeException e) {
                throw new BadRequest("body", "The request body is not valid JSON.");
            }
        }
        body = parsed;
    }

    String header(String name) {
        return headers.getFirst(name);
    }

    String bearer() {
        String h = header("Authorization");
        if (h == null) return null;
        h = h.trim();
        return h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : null;
    }

    // ---- query parameters ----

    String q(String name) {
        String v = query.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    int qInt(String name, int def) {
        String v = q(name);
        if (v == null) return def;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new BadRequest(name, "The " + name + " must be a number.");
        }
    }

    int qIntRequired(String name) {
        if (q(name) == null) throw new BadRequest(name, "The " + name + " field is required.");
        return qInt(name, 0);
    }

    String qRequired(String name) {
        String v = q(name);
        if (v == null) throw new BadRequest(name, "The " + name + " field is required.");
        return v;
    }

    // ---- JSON body parameters ----

    boolean has(String key) {
        JsonElement e = body.get(key);
        return e != null && !e.isJsonNull();
    }

    JsonElement b(String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    /** A body value as text (numbers and booleans as written), or null when absent or blank. */
    String s(String key) {
        JsonElement e = b(key);
        if (e == null) return null;
        String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        v = v.trim();
        return v.isEmpty() ? null : v;
    }

    String sRequired(String key) {
        String v = s(key);
        if (v == null) throw new BadRequest(key, "The " + key.replace('_', ' ') + " field is required.");
        return v;
    }

    Integer i(String key) {
        String v = s(key);
        if (v == null) return null;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new BadRequest(key, "The " + key.replace('_', ' ') + " must be a number.");
        }
    }

    int iRequired(String key) {
        Integer v = i(key);
        if (v == null) throw new BadRequest(key, "The " + key.replace('_', ' ') + " field is required.");
        return v;
    }

    Double d(String key) {
        String v = s(key);
        if (v == null) return null;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new BadRequest(key, "The " + key.replace('_', ' ') + " must be a number.");
        }
    }

    /** true for true / "true" / 1 / "1" / "yes". */
    boolean bool(String key) {
        String v = s(key);
        return v != null && (v.equalsIgnoreCase("true") || v.equals("1") || v.equalsIgnoreCase("yes"));
    }
}
