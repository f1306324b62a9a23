// Stand-in for the shop back end the app talks to (its user, store, goods, order, pay, log and
// terminal services, the UnionPay QR gateway and the bank box gateway). A small HTTP server on the
// JDK's com.sun.net.httpserver, holding its data in memory, seeded from data.json beside this file.
// Each area registers its paths in its own class (see AREAS); payments other than cash stay unpaid
// until a test calls markPaid.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class ShopServer {

    /** Area classes with a static register(); a screen part adds its class here. */
    private static final List<String> AREAS = List.of("server.StartRoutes", "server.PayRoutes", "server.GoodsRoutes", "server.OrderRoutes", "server.CashierRoutes", "server.ReportRoutes");

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A reply that is not the usual {code, msg, data} success envelope. */
    static final class Reply {
        final String body;
        final String type;

        Reply(String body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static final Map<String, Long> ACCESS = new ConcurrentHashMap<>();
    private static final Map<String, String> OWNER = new ConcurrentHashMap<>();
    private static final Map<String, String> REFRESH = new ConcurrentHashMap<>();
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();
    private static HttpServer http;
    static String baseUrl;
    /** The shop's data: seeded from data.json, changed by the requests. */
    static JsonObject db;

    private ShopServer() {
    }

    /** Starts the server once on a free loopback port (or -Dserver.port), (re)seeds its data, returns its base URL. */
    public static synchronized String start() {
        try {
            db = JsonParser.parseString(new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            ACCESS.clear();
            OWNER.clear();
            REFRESH.clear();
            SMS.clear();
            if (http == null) {
                for (String area : AREAS) {
                    Class.forName(area).getDeclaredMethod("register").invoke(null);
                }
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("server.port", 0)), 0);
                http.createContext("/", ShopServer::serve);
                http.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "shop-server");
                    t.setDaemon(true);
                    return t;
                }));
                http.start();
                baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
            }
            pointApp();
            return baseUrl;
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in did not start", e);
        }
    }

    /** Points the app's server and gateway addresses here, when the app runs beside it. */
    private static void pointApp() {
        String box = baseUrl + "/bank-box-gateway/box/v1";
        set("com.torvolia.unionpay.network.HttpContants", "BASE_URL", baseUrl, "BASE_URL_USER", baseUrl, "APP_URL", baseUrl,
                "APP_URL_PUB", baseUrl, "BASE_FILE_URL", baseUrl + "/file/", "UNION_PAY_TRADE", baseUrl + "/pay/gateway",
                "AUTOLOGIN_URL", baseUrl + "/qcy/clouderp-admin/sys/user/autoLogin");
        set("proguard.ftsafe.config.Config", "bankBaseUrl", baseUrl, "sendPayUrl", box + "/send/pay",
                "queryPayResultUrl", box + "/query/payResult", "sessionKeyRefreshUrl", box + "/send/sessionKeyRefresh");
    }

    private static void set(String className, String... namesAndValues) {
        try {
            Class<?> c = Class.forName(className);
            for (int i = 0; i < namesAndValues.length; i += 2) {
                c.getField(namesAndValues[i]).set(null, namesAndValues[i + 1]);
            }
        } catch (ReflectiveOperationException ignored) {
            // started alone: there is no app to point
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start());
        Thread.currentThread().join();
    }

    private static File dataFile() {
        String path = System.getProperty("server.data");
        return new File(path != null ? path : "stubs/server/data.json");
    }

    // ---- calls for tests ----

    /** Marks a payment paid; the orderNo may be the app's order id, its order index or the pay order id. */
    public static void markPaid(String orderNo) {
        JsonObject p = payment(orderNo);
        p.addProperty("paid", true);
    }

    /** Lets every access token run out, so the next call answers 40001. */
    public static void expireAccessTokens() {
        ACCESS.replaceAll((k, v) -> 0L);
    }

    /** Sets the pay models the terminal takes, e.g. "5" (WeChat) or "6" (Alipay) on the shop's own receive code. */
    public static void setCashModels(String models) {
        db.getAsJsonObject("terminal").addProperty("canCashModels", models);
    }

    /** The last SMS code sent to a mobile (what the phone would show). */
    public static String smsCode(String mobile) {
        return SMS.get(mobile);
    }

    // ---- for the area classes ----

    static void on(String path, Handler h) {
        ROUTES.put(path.replace("//", "/"), h);
    }

    /** The handler an area registered for a path, for an area that answers part of it itself. */
    static Handler route(String path) {
        return ROUTES.get(path);
    }

    static Reply fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", JsonNull.INSTANCE);
        return new Reply(GSON.toJson(o), "application/json;charset=UTF-8");
    }

    static Reply ok(String code, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", "success");
        o.add("data", data);
        return new Reply(GSON.toJson(o), "application/json;charset=UTF-8");
    }

    static Reply xml(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder("<xml>");
        fields.forEach((k, v) -> sb.append('<').append(k).append("><![CDATA[").append(v).append("]]></").append(k).append('>'));
        return new Reply(sb.append("</xml>").toString(), "text/xml;charset=UTF-8");
    }

    static JsonArray list(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    static JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null
                : o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : o.get(key).toString();
    }

    static double num(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The payment record known under any of these ids (adding the others), made on first use; unpaid until markPaid or paid in cash. */
    static synchronized JsonObject payment(String... ids) {
        JsonObject found = null;
        for (JsonElement e : list("payments")) {
            for (String id : ids) {
                if (id != null && e.getAsJsonObject().getAsJsonArray("ids").contains(new JsonPrimitive(id))) {
                    found = e.getAsJsonObject();
                }
            }
        }
        if (found == null) {
            found = new JsonObject();
            String pay = "QP" + System.nanoTime();
            found.addProperty("qcpayOrderId", pay);
            found.addProperty("paid", false);
            found.add("ids", new JsonArray());
            found.getAsJsonArray("ids").add(pay);
            list("payments").add(found);
        }
        for (String id : ids) {
            if (id != null && !id.isEmpty() && !found.getAsJsonArray("ids").contains(new JsonPrimitive(id))) {
                found.getAsJsonArray("ids").add(id);
            }
        }
        return found;
    }

    static String newId(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    /** Issues a token set for an account of the shop, as login and refresh answer it. */
    static JsonObject issueTokens(JsonObject account) {
        String access = newId("AT");
        String refresh = newId("RT");
        JsonObject terminal = db.getAsJsonObject("terminal");
        long expire = (long) num(str(terminal, "accessExpire"));
        ACCESS.put(access, System.currentTimeMillis() + expire * 1000);
        OWNER.put(access, str(account, "userId"));
        REFRESH.put(refresh, str(account, "userId"));
        JsonObject t = new JsonObject();
        t.addProperty("access_token", access);
        t.addProperty("refresh_token", refresh);
        t.addProperty("session_key", newId(""));
        t.addProperty("access_expire", String.valueOf(expire));
        t.addProperty("refresh_expire", str(terminal, "refreshExpire"));
        t.addProperty("serialNumber", str(terminal, "serialNumber"));
        t.addProperty("userId", str(account, "userId"));
        return t;
    }

    /** The account a refresh token was issued to. */
    static String refreshOwner(String token) {
        return token == null ? null : REFRESH.get(token);
    }

    static void sms(String mobile, String code) {
        SMS.put(mobile, code);
    }

    /** Checks an SMS code as the app sends it: through its own encoder when that is at hand. */
    static boolean smsMatches(String mobile, String sent) {
        String code = SMS.get(mobile);
        if (code == null || sent == null) {
            return false;
        }
        try {
            Method encode = Class.forName("com.torvolia.unionpay.util.OrgEncode").getMethod("encodeDes", String.class);
            if (sent.equals(encode.invoke(null, code))) {
                return true;
            }
        } catch (Throwable ignored) {
            // not running beside the app: the code comes as typed
        }
        return sent.equals(code);
    }

    // ---- the shop's goods, stock and orders, shared by the areas ----

    /** A good of the shop by its bar code or its pack code. */
    static JsonObject product(String code) {
        JsonObject g = find("goods", "barCode", code);
        return g != null ? g : find("goods", "productCode", code);
    }

    static void changeStock(String code, double delta) {
        JsonObject g = product(code);
        if (g != null) {
            g.addProperty("stock", num(str(g, "stock")) + delta);
        }
    }

    /** Keeps a sale (its prodList as sent: an array or its JSON text) and takes its goods off stock. */
    static JsonObject saveOrder(JsonObject order) {
        JsonObject o = withList(order, "prodList");
        o.addProperty("status", "1");
        o.addProperty("time", order.has("update_time") ? str(order, "update_time") : String.valueOf(System.currentTimeMillis()));
        for (JsonElement e : o.getAsJsonArray("prodList")) {
            changeStock(str(e.getAsJsonObject(), "barCode"), -num(str(e.getAsJsonObject(), "quantity")));
        }
        list("orders").add(o);
        return o;
    }

    /** Keeps a stock-in bill and adds its quantities to stock. */
    static JsonObject inStock(JsonObject bill) {
        JsonObject o = withList(bill, "prodList");
        o.addProperty("instockId", newId("IN"));
        o.addProperty("time", String.valueOf(System.currentTimeMillis()));
        for (JsonElement e : o.getAsJsonArray("prodList")) {
            changeStock(str(e.getAsJsonObject(), "barCode"), num(str(e.getAsJsonObject(), "quantity")));
        }
        list("inStocks").add(o);
        return o;
    }

    /** Keeps a stock-take and sets each counted good's stock to the count. */
    static JsonObject takeStock(JsonObject bill) {
        JsonObject o = withList(bill, "takeStockItemList");
        o.addProperty("takeId", newId("TK"));
        o.addProperty("time", String.valueOf(System.currentTimeMillis()));
        for (JsonElement e : o.getAsJsonArray("takeStockItemList")) {
            JsonObject g = product(str(e.getAsJsonObject(), "barCode"));
            if (g != null) {
                g.addProperty("stock", num(str(e.getAsJsonObject(), "takeNumber")));
            }
        }
        list("takeStocks").add(o);
        return o;
    }

    private static JsonObject withList(JsonObject bill, String key) {
        JsonObject o = bill.deepCopy();
        JsonElement l = o.get(key);
        if (l == null || l.isJsonNull()) {
            o.add(key, new JsonArray());
        } else if (l.isJsonPrimitive()) {
            o.add(key, JsonParser.parseString(l.getAsString()));
        }
        return o;
    }

    // ---- the request ----

    public static final class Req {
        final String method;
        final String path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, List<String>> headers;
        JsonObject json = new JsonObject();
        String text = "";

        Req(HttpExchange ex) throws Exception {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath().replace("//", "/");
            headers = ex.getRequestHeaders();
            form(ex.getRequestURI().getRawQuery());
            text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String t = text.trim();
            if (t.startsWith("{") || t.startsWith("[")) {
                json = parse(t);
            } else if (!t.startsWith("<")) {
                form(t);
            }
            if (p.containsKey("query")) {
                json = parse(p.get("query"));
            }
        }

        private void form(String s) throws Exception {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }

        private static JsonObject parse(String s) {
            try {
                JsonElement e = JsonParser.parseString(s);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (Exception e) {
                return new JsonObject();
            }
        }

        /** A form or query parameter. */
        String p(String name) {
            return p.get(name);
        }

        /** The "equal" condition of a query= parameter. */
        JsonElement equal() {
            return json.has("equal") ? json.get("equal") : JsonNull.INSTANCE;
        }

        /** A field of the equal condition (or the condition itself when it is a plain value). */
        String equal(String key) {
            JsonElement e = equal();
            return e.isJsonObject() ? (key == null ? null : str(e.getAsJsonObject(), key)) : e.isJsonPrimitive() ? e.getAsString() : null;
        }

        /** The "pojo" of a JSON body. */
        JsonElement pojo() {
            return json.has("pojo") ? json.get("pojo") : JsonNull.INSTANCE;
        }

        String header(String name) {
            List<String> v = headers.get(name);
            return v == null || v.isEmpty() ? null : v.get(v.size() - 1);
        }

        /** The account the access token belongs to; null when there is none. */
        JsonObject account() {
            String auth = header("Authorization");
            return auth == null ? null : find("accounts", "userId", OWNER.get(auth.substring(auth.indexOf(' ') + 1)));
        }
    }

    // ---- serving ----

    private static void serve(HttpExchange ex) {
        String body;
        String type = "application/json;charset=UTF-8";
        try {
            Req r = new Req(ex);
            Handler h = ROUTES.get(r.path);
            Object out;
            if (h == null) {
                out = fail("404", "no such path: " + r.path);
            } else if (!r.path.contains("/open-src/") && !r.path.startsWith("/pay/") && !r.path.contains("/bank-box-gateway/")
                    && !r.path.equals("/qcy/clouderp-uc/api/login/mobile/sendSMS") && !tokenValid(r)) {
                out = fail("40001", "access token expired");
            } else {
                synchronized (ShopServer.class) {
                    out = h.handle(r);
                }
            }
            if (out instanceof Reply) {
                body = ((Reply) out).body;
                type = ((Reply) out).type;
            } else {
                JsonObject o = new JsonObject();
                o.addProperty("code", r.path.contains("/v1.0/") ? "20000" : "000");
                o.addProperty("msg", "success");
                o.add("data", out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out));
                body = GSON.toJson(o);
            }
        } catch (Exception e) {
            body = fail("500", String.valueOf(e)).body;
        }
        try {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (Exception ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private static boolean tokenValid(Req r) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return false;
        }
        Long until = ACCESS.get(auth.substring(7));
        return until != null && until > System.currentTimeMillis();
    }

    /** The amount a gateway was asked to charge for a payment, in cents (for tests). */
    public static String charged(String orderNo) {
        return str(payment(orderNo), "txnAmt");
    }
}
