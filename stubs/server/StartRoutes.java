// Stand-in paths of the shop back end for the app's start and shell: device whitelist (always
// refused), logins and token refresh, user, shop and licence info, master-data refresh, update
// check and APK download, offline upload, the usage log, the hourly device report and the
// screensaver's sales rankings.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import static server.ShopServer.db;
import static server.ShopServer.fail;
import static server.ShopServer.find;
import static server.ShopServer.list;
import static server.ShopServer.num;
import static server.ShopServer.on;
import static server.ShopServer.str;

public final class StartRoutes {

    private static final String APK_PATH = "/qcy/clouderp-file/v1.0/open-src/apk/qct.apk";

    private StartRoutes() {
    }

    /** Publishes a newer build for every platform: its version info, and the APK served at an open path. */
    public static synchronized void publishVersion(String appVersion, String versionName, String apk) throws Exception {
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk.getBytes(StandardCharsets.UTF_8))));
        for (JsonElement e : list("versions")) {
            JsonObject v = e.getAsJsonObject();
            v.addProperty("appVersion", appVersion);
            v.addProperty("versionName", versionName);
            v.addProperty("apkMd5", md5);
            v.addProperty("downloadUrl", ShopServer.baseUrl + APK_PATH);
            v.addProperty("describe", "新版本");
        }
        db.addProperty("apk", apk);
    }

    /** The device details the app reported last; null before the first report. */
    public static synchronized JsonObject lastDeviceReport() {
        JsonArray reports = list("deviceReports");
        return reports.size() == 0 ? null : reports.get(reports.size() - 1).getAsJsonObject();
    }

    static void register() {
        // a registration check: no device is on the list
        on("/qcy/clouderp-store/v1.0/open-src/pos/model/white", r -> fail("20001", "请找您的客户经理为当前双屏机进行备案!"));

        on("/qcy/clouderp-uc/api/login/mobile/sendSMS", r -> {
            // a face registration sends the code to the new member's phone; a sign-in only to staff
            if (!"face".equals(r.p("type")) && find("accounts", "mobile", r.p("mobile")) == null) {
                return fail("100", "该手机号未注册");
            }
            // the face registration reads the answer as an object holding the code sent
            JsonObject sent = new JsonObject();
            sent.addProperty("verifyCode", String.format("%06d", new Random().nextInt(1000000)));
            ShopServer.sms(r.p("mobile"), str(sent, "verifyCode"));
            return sent;
        });
        on("/qcy/clouderp-uc/v1.0/open-src/app/user/cust/pwd/login", r -> {
            JsonObject cust = db.getAsJsonObject("cust");
            if (!str(cust, "custCode").equals(r.p("custCode")) || !str(cust, "custPwd").equals(r.p("custPwd"))) {
                return fail("20001", "卷烟证号或订货密码错误");
            }
            return login(find("accounts", "empType", "003001"));
        });
        on("/qcy/clouderp-uc/v1.0/open-src/app/emp/login", r -> {
            if (!str(db.getAsJsonObject("cust"), "custCode").equals(r.p("custCode"))) {
                return fail("20001", "卷烟证号错误");
            }
            return staffLogin(r);
        });
        on("/qcy/clouderp-uc/v1.0/open-src/app/user/login", StartRoutes::staffLogin);
        on("/qcy/clouderp-uc/v1.0/open-src/app/refresh/token", r -> {
            String auth = r.header("Authorization");
            String userId = ShopServer.refreshOwner(auth != null && auth.startsWith("Refresh ") ? auth.substring(8) : null);
            return userId == null ? fail("40002", "refresh token invalid") : ShopServer.issueTokens(find("accounts", "userId", userId));
        });

        on("/qcy/clouderp-uc/v1.0/open-src/get/bind/cust/by/localmobile", r ->
                find("accounts", "mobile", r.p("localMobile")) == null ? fail("20001", "未绑定卷烟证号") : custBind());
        on("/qcy/clouderp-store/v1.0/plus/get/bind/cust/by/shop/id", r -> custBind());
        on("/qcy/clouderp-store/api/shop/getshopList", r -> {
            JsonArray shops = new JsonArray();
            JsonObject account = find("accounts", "userId", r.p("userId"));
            if (account != null) {
                shops.add(shopFor(account));
            }
            return shops;
        });
        on("/qcy/clouderp-store/api/shop/getShopInfo", r -> {
            JsonObject account = r.account();
            return r.p("shopId") != null && r.p("shopId").equals(str(db.getAsJsonObject("shop"), "shopId")) && account != null
                    ? shopFor(account) : com.google.gson.JsonNull.INSTANCE;
        });
        on("/qcy/clouderp-uc/api/user/getUserInfo", r -> {
            JsonObject account = find("accounts", "userId", r.p("userId"));
            return account == null ? fail("100", "用户不存在") : user(account);
        });
        on("/qcy/clouderp-uc/api/user/getUserSettings", r -> db.get("settings"));
        on("/qcy/clouderp-pay/v1.0/plus/api/query/store/qrcode", r -> {
            if (!str(db.getAsJsonObject("shop"), "shopId").equals(r.equal("shopId"))) {
                return fail("20001", "店铺不存在");
            }
            JsonObject o = new JsonObject();
            o.add("qrcode", db.getAsJsonObject("terminal").get("qrcode"));
            return o;
        });
        on("/qcy/clouderp-oc/v1.0/plus/get/app/icon/tree", r ->
                str(db.getAsJsonObject("cust"), "custCode").equals(r.equal("custCode")) ? db.get("appIcons") : fail("20001", "卷烟证号错误"));

        // master data
        on("/qcy/clouderp-store/v1.0/plus/prod/type/sub/list/all", r -> list("goodsTypes"));
        on("/qcy/clouderp-store/v1.0/uncode/prod/group/page", r -> {
            int size = (int) Math.max(1, num(str(r.json, "pageSize")));
            int index = (int) Math.max(1, num(str(r.json, "pageIndex")));
            JsonArray all = list("groups");
            JsonArray page = new JsonArray();
            for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) {
                page.add(all.get(i));
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", all.size());
            o.add("list", page);
            return o;
        });
        on("/qcy/clouderp-store/v1.0/uncode/prod/group", r -> {
            JsonObject g = r.pojo().getAsJsonObject().deepCopy();
            if (str(g, "prodGroupId") == null || find("groups", "prodGroupId", str(g, "prodGroupId")) != null) {
                g.addProperty("prodGroupId", ShopServer.newId("G"));
            }
            g.addProperty("prodGroupCode", String.format("%02d", list("groups").size() + 1));
            list("groups").add(g);
            return str(g, "prodGroupId");
        });
        on("/qcy/clouderp-order/v1.0/sale-order/tobacco/prod/type/list", r -> distinct("tobaccoProdTypeId", "tobaccoProdTypeName"));
        on("/qcy/clouderp-order/v1.0/sale-order/tobacco/mfr/list", r -> distinct("mfrId", "mfrName"));
        on("/qcy/clouderp-order/api/cgt/order/getProductFilter", r -> list("priceRanges"));
        on("/qcy/clouderp-store/v1.0/plus/prod/exchange/quantity/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list("exchange")) {
                if (matches(e.getAsJsonObject(), "productCode", r.equal("productCode")) && matches(e.getAsJsonObject(), "qrCode", r.equal("qrCode"))) {
                    out.add(e);
                }
            }
            return out;
        });
        on("/qcy/clouderp-store/v1.0/plus/query/prod/order/and/detail", r -> {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            String today = day.format(new Date((long) num(r.equal("operatorTime"))));
            JsonArray out = new JsonArray();
            for (JsonElement e : list("orders")) {
                if (day.format(new Date((long) num(str(e.getAsJsonObject(), "time")))).equals(today)) {
                    out.add(e);
                }
            }
            return out;
        });
        on("/qcy/clouderp-store/v1.0/plus/get/pay/model/list", r -> list("payTypes"));
        on("/qcy/clouderp-goods/api/product/getShopProductTypeList", r -> {
            Map<String, JsonObject> types = new LinkedHashMap<>();
            for (JsonElement e : list("goods")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject t = types.computeIfAbsent(str(g, "prodTypeId"), id -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("prodTypeId", id);
                    o.addProperty("prodTypeName", str(g, "prodTypeName"));
                    o.add("data", new JsonArray());
                    return o;
                });
                t.getAsJsonArray("data").add(g);
            }
            JsonArray out = new JsonArray();
            types.values().forEach(out::add);
            return out;
        });
        on("/qcy/clouderp-terminal/v1.0/sync/prod/info", r ->
                String.valueOf(str(db.getAsJsonObject("shop"), "shopId").equals(str(r.pojo().getAsJsonObject(), "shopId"))));
        on("/qcy/clouderp-common/api/common/getLastestVersionInfo", r -> {
            JsonObject v = find("versions", "appPlatform", r.p("appPlatform"));
            return v == null ? fail("100", "无版本信息") : v;
        });
        on(APK_PATH, r -> db.has("apk") ? new ShopServer.Reply(str(db, "apk"), "application/vnd.android.package-archive") : fail("404", "无安装包"));
        on("/qcy/clouderp-store/api/shop/saveMachineInfoPerhour", r -> {
            JsonObject report = new JsonObject();
            r.p.forEach(report::addProperty);
            list("deviceReports").add(report);
            return true;
        });
        on("/qcy/clouderp-store/api/commodity/cigaretteSalesRanking", r -> ranking(r, true));
        on("/qcy/clouderp-store/api/commodity/otherSalesRanking", r -> ranking(r, false));

        // uploads
        on("/qcy/clouderp-store/v1.0/plus/update/shop/prod", r -> {
            JsonObject pojo = r.pojo().getAsJsonObject();
            JsonObject found = ShopServer.product(str(pojo, "barCode"));
            JsonObject g = found != null ? found : new JsonObject();
            if (found == null) {
                // a good the shop does not have yet joins its goods, on sale, under a new seqId
                g.addProperty("seqId", ShopServer.newId("P"));
                g.addProperty("productName", str(pojo, "prodName"));
                g.addProperty("shelvesFlag", "1");
                list("goods").add(g);
            }
            pojo.entrySet().forEach(e -> g.add(e.getKey(), e.getValue()));
            // the app keeps the answer as the good's seqId
            return str(g, "seqId");
        });
        on("/qcy/clouderp-store/v1.0/plus/upload/offline/shop/data", r -> {
            JsonArray data = JsonParser.parseString(str(r.pojo().getAsJsonObject(), "dataList")).getAsJsonArray();
            for (JsonElement e : data) {
                upload(e.getAsJsonObject());
            }
            return String.valueOf(data.size());
        });
        on("/qcy/clouderp-log/v1.0/collector/log/app/batch", r -> {
            r.pojo().getAsJsonArray().forEach(list("logs")::add);
            return true;
        });
    }

    private static void upload(JsonObject bill) {
        switch (str(bill, "uploadBillType")) {
            case "shelvesOnOff": {
                JsonObject g = find("goods", "seqId", str(bill, "seqId"));
                g = g != null ? g : ShopServer.product(str(bill, "seqId"));
                if (g != null) {
                    g.addProperty("shelvesFlag", str(bill, "shelvesFlag"));
                }
                break;
            }
            case "updateProd": {
                JsonObject g = ShopServer.product(str(bill, "barCode"));
                if (g != null) {
                    for (String k : new String[]{"prodName", "rtlPrice", "cstPrice", "vipPrice", "stock", "spec", "detailTypeId", "prodGroupId"}) {
                        if (bill.has(k)) {
                            g.add(k, bill.get(k));
                        }
                    }
                }
                break;
            }
            case "takeStock":
                ShopServer.takeStock(bill);
                break;
            case "instock":
                ShopServer.inStock(bill);
                break;
            case "saveOrder":
                ShopServer.saveOrder(bill);
                break;
            default:
                break;
        }
    }

    private static Object login(JsonObject account) {
        // a login opens the account's shift; its handover (ReportRoutes) ends it
        account.addProperty("loginTime", String.valueOf(System.currentTimeMillis()));
        JsonObject o = ShopServer.issueTokens(account);
        o.add("userInfo", user(account));
        o.add("shopInfo", shopFor(account));
        o.add("custInfo", cust());
        return o;
    }

    /** Staff login by mobile with a password, or with the SMS code sent before. */
    private static Object staffLogin(ShopServer.Req r) {
        JsonObject account = find("accounts", "mobile", r.p("mobile"));
        String pwd = r.p("unionPassword");
        boolean ok = account != null && (pwd != null && !pwd.isEmpty() ? pwd.equals(str(account, "password"))
                : ShopServer.smsMatches(r.p("mobile"), r.p("code")));
        return ok ? login(account) : fail("20001", "账号或密码错误");
    }

    static JsonObject user(JsonObject account) {
        JsonObject u = new JsonObject();
        for (String k : new String[]{"userId", "userName", "mobile", "userCode", "headUrl"}) {
            u.add(k, account.get(k));
        }
        u.add("shopId", db.getAsJsonObject("shop").get("shopId"));
        return u;
    }

    /** The shop as one account sees it (ShopsInfo: shop fields, the account's id and role). */
    static JsonObject shopFor(JsonObject account) {
        JsonObject s = db.getAsJsonObject("shop").deepCopy();
        s.add("userId", account.get("userId"));
        s.add("empType", account.get("empType"));
        return s;
    }

    private static JsonObject cust() {
        JsonObject c = db.getAsJsonObject("cust").deepCopy();
        c.remove("custPwd");
        return c;
    }

    private static JsonObject custBind() {
        JsonObject o = new JsonObject();
        o.add("custInfo", cust());
        return o;
    }

    private static JsonArray distinct(String idKey, String nameKey) {
        Map<String, JsonObject> seen = new LinkedHashMap<>();
        for (JsonElement e : list("mallGoods")) {
            JsonObject g = e.getAsJsonObject();
            seen.computeIfAbsent(str(g, idKey), id -> {
                JsonObject o = new JsonObject();
                o.addProperty(idKey, id);
                o.addProperty(nameKey, str(g, nameKey));
                return o;
            });
        }
        JsonArray out = new JsonArray();
        seen.values().forEach(out::add);
        return out;
    }

    /** Today's goods sold, the cigarettes or the rest, most sold first: the home ranking, all on one page. */
    private static JsonArray ranking(ShopServer.Req r, boolean cigarettes) throws Exception {
        JsonObject equal = new JsonObject();
        equal.addProperty("queryProductType", cigarettes ? "1" : "0");
        r.json = new JsonObject();
        r.json.add("equal", equal);
        r.json.addProperty("pageSize", 0);
        return ((JsonObject) ShopServer.route("/qcy/clouderp-store/v1.0/plus/prod/sales/ranking/page").handle(r)).getAsJsonArray("list");
    }

    private static boolean matches(JsonObject o, String key, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(str(o, key));
    }

    /** Sends a group of the goods menu (商品退货 …) as a group that holds no functions: without children. */
    public static synchronized void emptyGoodsMenuGroup(String iconName) {
        for (JsonElement e : db.getAsJsonObject("appIcons").getAsJsonArray("children").get(0).getAsJsonObject().getAsJsonArray("children")) {
            if (iconName.equals(str(e.getAsJsonObject(), "iconName"))) {
                e.getAsJsonObject().remove("children");
            }
        }
    }
}
