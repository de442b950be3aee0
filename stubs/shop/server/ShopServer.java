// Stand-in for the shop's backend (the endpoints of app.api.ApiService): a small in-memory HTTP server on 127.0.0.1,
// seeded from shop-data.json. Point the app at it with -Dshop.api.baseUrl=<url()>; tests use start(0), url(), stop().
package shop.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopServer {

    /** Default data file, relative to the project root (the working directory of `mvn test` and of the README's run). */
    public static final String DEFAULT_DATA = "stubs/shop/server/shop-data.json";

    private static volatile ShopServer current;

    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;
    private final String url;
    private final List<Route> routes = new ArrayList<>();

    private ShopServer(int port, String dataFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(Store.loadSeed(dataFile), url);
        AuthRoutes.register(this);
        CustomerRoutes.register(this);
        CatalogRoutes.register(this);
        OrderRoutes.register(this);
        SubscriptionRoutes.register(this);
        SupportRoutes.register(this);
        BillingRoutes.register(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with the default data file (or -Dshop.server.data). */
    public static ShopServer start(int port) throws IOException {
        return start(port, null);
    }

    public static ShopServer start(int port, String dataFile) throws IOException {
        ShopServer s = new ShopServer(port, dataFile);
        s.http.start();
        current = s;
        return s;
    }

    /** The last server started in this JVM (for tests that did not start it themselves), or null. */
    public static ShopServer current() {
        return current;
    }

    /** Base URL with trailing slash, e.g. http://127.0.0.1:41234/ - the value for -Dshop.api.baseUrl. */
    public String url() {
        return url;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (current == this) current = null;
    }

    // ---- settings and hooks that only tests call ----

    /** Lifetime of newly issued access tokens (default -Dshop.server.tokenTtlSeconds, else 3600). */
    public void setAccessTokenTtlSeconds(long seconds) {
        synchronized (store) { store.accessTtlSeconds = seconds; }
    }

    /** Makes every access token issued so far expired, so the next call answers 401 and the app must refresh. */
    public void expireAccessTokens() {
        synchronized (store) { store.expireAccessTokens(); }
    }

    /** The code of the newest OTP sent to this phone number (as the app sends it, e.g. "3001234567"), or null. */
    public String lastOtp(String phone) {
        synchronized (store) { return store.lastOtpCode(phone); }
    }

    /** The stored customer with this phone number, as v4/customer/info answers it, or null. */
    public String customer(String phone) {
        synchronized (store) {
            Store.Customer c = store.customerByPhone(phone);
            return c == null ? null : store.customerJson(c).toString();
        }
    }

    /** Billing stand-in: card verification, card charges and payment confirmations succeed only after this is set true. */
    public void setPaymentsApproved(boolean approved) {
        synchronized (store) { store.paymentsApproved = approved; }
    }

    /** Stands in for the store staff: credits (or, negative, debits) the wallet of the customer with this phone number. */
    public void creditWallet(String phone, double amount) {
        synchronized (store) { store.credit(store.customerByPhone(phone), amount, "credit", "Credit from the store"); }
    }

    /** How many saved cards the customer with this phone number has on the server. */
    public int cardCount(String phone) {
        synchronized (store) {
            Store.Customer c = store.customerByPhone(phone);
            return (int) store.cards.values().stream().filter(card -> c != null && card.customerId == c.id).count();
        }
    }

    /** An order's payment state on the server (cod, unpaid, paid, declined, refunded), or null when there is none. */
    public String paymentState(int orderId) {
        synchronized (store) { Store.Order o = store.orders.get(orderId); return o == null ? null : o.transactionStatus; }
    }

    /** Stands in for the store staff: moves an order to a status (pending, confirmed, in progress, dispatched, delivered, ...). */
    public void setOrderStatus(int orderId, String status) {
        synchronized (store) { store.setOrderStatus(orderId, status); }
    }

    /** Stands in for the support desk: sets a ticket's status (new, open, pending, solved). */
    public void setTicketStatus(int ticketId, String status) {
        synchronized (store) { store.setTicketStatus(ticketId, status); }
    }

    /** Stands in for someone who already has an account (in Gulberg, Lahore): returns their invite code. */
    public String addCustomer(String phone, String name) {
        int id = addCustomer(phone, name, "Gulberg III, Lahore, Pakistan", "31.5204,74.3587");
        synchronized (store) { return store.customers.get(id).referralCode; }
    }

    /** A customer who signed up earlier (on another phone), living at the coordinates ("lat,lng"); returns the id. */
    public int addCustomer(String phone, String name, String address, String coords) {
        synchronized (store) {
            Store.Customer c = new Store.Customer();
            c.id = store.nextCustomerId++;
            c.phone = Store.normalizePhone(phone);
            c.name = name;
            c.location = address;
            c.address = address;
            c.coords = coords;
            Store.Vendor v = store.vendorAt(coords);
            c.vendorId = v == null ? null : v.id;
            c.referralCode = AuthRoutes.referralCode(store, c);
            store.customers.put(c.id, c);
            return c.id;
        }
    }

    // ---- router ----

    enum Access { PUBLIC, USER }

    interface Handler {
        Reply handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Access access;
        final Handler handler;

        Route(String method, String path, Access access, Handler handler) {
            this.method = method;
            this.access = access;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder rx = new StringBuilder();
            int last = 0;
            while (m.find()) {
                rx.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            rx.append(Pattern.quote(path.substring(last)));
            pattern = Pattern.compile(rx.toString());
        }
    }

    void get(String path, Access access, Handler h) {
        routes.add(new Route("GET", path, access, h));
    }

    void post(String path, Access access, Handler h) {
        routes.add(new Route("POST", path, access, h));
    }

    void put(String path, Access access, Handler h) {
        routes.add(new Route("PUT", path, access, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Req.BadRequest e) {
            reply = Reply.fail(e.field, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, "Server error: " + e);
        }
        byte[] bytes = reply.bytes();
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.location != null) ex.getResponseHeaders().set("Location", reply.location);
        ex.sendResponseHeaders(reply.code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath();
        while (path.startsWith("/")) path = path.substring(1);
        path = URLDecoder.decode(path, StandardCharsets.UTF_8);
        String method = ex.getRequestMethod().toUpperCase();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(method)) continue;
            Map<String, String> pathParams = new LinkedHashMap<>();
            for (int i = 0; i < route.names.size(); i++) pathParams.put(route.names.get(i), m.group(i + 1));
            Req req = new Req(method, path, ex.getRequestURI().getRawQuery(), readBody(ex.getRequestBody()),
                    ex.getRequestHeaders(), pathParams);
            synchronized (store) {
                req.customer = store.customerForAccessToken(req.bearer());
                req.deviceKey = req.header("X-Device-Request-Key");
                if (route.access == Access.USER && req.customer == null) return Reply.unauthorized();
                return route.handler.handle(req);
            }
        }
        return pathKnown ? Reply.error(405, "Method not allowed") : Reply.error(404, "Not found: " + path);
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Runs on its own: java -cp ... shop.server.ShopServer [port] [data file]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String data = args.length > 1 ? args[1] : null;
        ShopServer s = start(port, data);
        System.out.println("shop server listening on " + s.url() + " (data: " + s.store.seedSource + ")");
    }

    static JsonObject obj() {
        return new JsonObject();
    }
}
