// Stand-in paths of the shop back end for cigarette ordering (the mall's goods, limits, cart, org
// rule, orders and pay check; the legacy order calls and bank quick pay, which answers unpaid until
// a test calls ShopServer.markPaid), the order report and retailer score, members and points (list,
// edit, integral goods, the exchange paid with points, records, pick-up) and EMS parcels.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import static server.ShopServer.db;
import static server.ShopServer.fail;
import static server.ShopServer.find;
import static server.ShopServer.list;
import static server.ShopServer.num;
import static server.ShopServer.on;
import static server.ShopServer.str;

public final class OrderRoutes {

    private static final String RECORDS = "/qcy/clouderp-store/api/commodity/getIntegralMallChangeList";

    private OrderRoutes() {
    }

    /** The seed of this area (org rule, integral goods, member points, parcel companies), added to the shop's data once per start. */
    private static JsonObject seeded() throws Exception {
        if (!db.has("orgRule")) {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                    System.getProperty("server.data", "stubs/server/data.json")).resolveSibling("order-data.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            seed.entrySet().forEach(e -> db.add(e.getKey(), e.getValue().deepCopy()));
        }
        return db;
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /** A mall good as the app reads it (QCCgtProduct), with the shop's cart line when there is one. */
    private static JsonObject good(JsonObject g, JsonObject line) {
        JsonObject o = g.deepCopy();
        if (!o.has("isColMulti")) {
            o.addProperty("isColMulti", "1");
        }
        if (!o.has("isTop15")) {
            o.addProperty("isTop15", "0");
        }
        if (line != null) {
            o.add("quantity", line.get("quantity"));
            o.add("reqQty", line.get("reqQty"));
        }
        return o;
    }

    private static JsonArray cart(String custCode) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("cart")) {
            if (custCode != null && custCode.equals(str(e.getAsJsonObject(), "licenseKey"))) {
                out.add(e);
            }
        }
        return out;
    }

    private static void putCart(JsonObject line) {
        JsonObject old = null;
        for (JsonElement e : cart(str(line, "licenseKey"))) {
            if (str(line, "productCode").equals(str(e.getAsJsonObject(), "productCode"))) {
                old = e.getAsJsonObject();
            }
        }
        if (old != null) {
            list("cart").remove(old);
        }
        list("cart").add(line);
    }

    /** The pieces of the licence holder's live (not cancelled) orders. */
    private static int ordered(String custCode) {
        int n = 0;
        for (JsonElement e : list("mallOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (custCode.equals(str(o, "custCode")) && !"13".equals(str(o, "orderStatus"))) {
                n += (int) num(str(o, "ordQtySum"));
            }
        }
        return n;
    }

    private static JsonObject liveOrder(String custCode) {
        for (JsonElement e : list("mallOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (custCode != null && custCode.equals(str(o, "custCode")) && !"13".equals(str(o, "orderStatus"))) {
                return o;
            }
        }
        return null;
    }

    /** Fills an order from its items as sent ({productCode, qty, reqQty}); the quantities are cut to each good's limit. */
    private static Object fillOrder(JsonObject o, JsonArray items) {
        JsonArray lines = new JsonArray();
        double amt = 0;
        int qty = 0;
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            JsonObject g = find("mallGoods", "productCode", str(i, "productCode"));
            if (g == null) {
                return fail("1011001", "商品不存在：" + str(i, "productCode"));
            }
            int q = (int) Math.min(num(str(i, "qty")), num(str(g, "maxQty")));
            JsonObject l = new JsonObject();
            l.addProperty("productCode", str(g, "productCode"));
            l.addProperty("productName", str(g, "productName"));
            l.addProperty("price", str(g, "cstPrice"));
            l.addProperty("rtlPrice", str(g, "rtlPrice"));
            l.addProperty("amount", String.valueOf(q * num(str(g, "cstPrice"))));
            l.addProperty("qty", String.valueOf(q));
            l.addProperty("reqQty", str(i, "reqQty") == null ? String.valueOf(q) : str(i, "reqQty"));
            l.addProperty("isColMulti", g.has("isColMulti") ? str(g, "isColMulti") : "1");
            l.addProperty("isTop15", g.has("isTop15") ? str(g, "isTop15") : "0");
            lines.add(l);
            amt += q * num(str(g, "cstPrice"));
            qty += q;
        }
        o.add("orderItemList", lines);
        o.addProperty("ordAmtSum", String.valueOf(amt));
        o.addProperty("ordQtySum", String.valueOf(qty));
        o.addProperty("categoryQty", String.valueOf(lines.size()));
        return o;
    }

    /** The period order as the legacy calls read it (OrderDetail). */
    private static JsonObject periodOrder(JsonObject o) {
        JsonObject d = new JsonObject();
        d.addProperty("custCode", str(o, "custCode"));
        d.addProperty("coNum", str(o, "orderNo"));
        d.addProperty("status", str(o, "orderStatus"));
        // paid once it waits for delivery (1) or is done (12)
        d.addProperty("pmtStatus", "1".equals(str(o, "orderStatus")) || "12".equals(str(o, "orderStatus")) ? "1" : "0");
        d.addProperty("type", str(o, "type"));
        d.addProperty("orderDate", str(o, "orderDay"));
        d.addProperty("ordQtySum", (int) num(str(o, "ordQtySum")));
        d.addProperty("ordAmtSum", num(str(o, "ordAmtSum")));
        JsonArray items = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("orderItemList")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject i = new JsonObject();
            i.addProperty("productCode", str(l, "productCode"));
            i.addProperty("productName", str(l, "productName"));
            i.addProperty("price", num(str(l, "price")));
            i.addProperty("ordQty", (long) num(str(l, "qty")));
            i.addProperty("reqQty", (long) num(str(l, "reqQty")));
            i.addProperty("ordAmt", num(str(l, "amount")));
            i.addProperty("isColMulti", str(l, "isColMulti"));
            items.add(i);
        }
        d.add("items", items);
        return d;
    }

    static void register() {
        // ---- the cigarette mall ----
        on("/qcy/clouderp-order/v1.0/sale-order/tobacco/prod/purchase/list", r -> {
            JsonObject q = r.pojo().getAsJsonObject();
            int type = (int) num(str(q, "purchaseType"));
            JsonArray out = new JsonArray();
            for (JsonElement e : list("mallGoods")) {
                JsonObject g = good(e.getAsJsonObject(), null);
                boolean bought = false;
                for (JsonElement o : list("mallOrders")) {
                    bought |= o.toString().contains("\"" + str(g, "productCode") + "\"");
                }
                if (type == 1) {
                    // 本期: each good with the quantity the period allows it
                    g.add("limitQtyHide", g.get("maxQty"));
                } else if (type == 2 && !bought || type == 3 && !"1".equals(str(g, "isTop15"))) {
                    continue;
                }
                out.add(g);
            }
            return out;
        });
        on("/qcy/clouderp-order/v1.0/sale-order/tobacco/prod/purchase/count", r -> {
            JsonObject cust = db.getAsJsonObject("cust");
            JsonObject o = new JsonObject();
            int total = (int) num(str(cust, "totalQty"));
            o.addProperty("totalQty", total);
            o.addProperty("canQty", total - ordered(r.equal(null)));
            return o;
        });
        on("/qcy/clouderp-order/api/cgt/order/getCgtLmt", r -> {
            JsonObject g = find("mallGoods", "productCode", r.p("productCode"));
            if (g == null) {
                return fail("1011001", "商品不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("qtyLmt", str(g, "maxQty"));
            return o;
        });
        on("/qcy/clouderp-order/v1.0/sale-order/get/shopping/cart/tobacco/prod/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : cart(r.equal(null))) {
                JsonObject g = find("mallGoods", "productCode", str(e.getAsJsonObject(), "productCode"));
                if (g != null) {
                    out.add(good(g, e.getAsJsonObject()));
                }
            }
            return out;
        });
        on("/qcy/clouderp-order/v1.0/sale-order/save/shopping/cart/tobacco/prod", r -> {
            putCart(r.pojo().getAsJsonObject());
            return true;
        });
        on("/qcy/clouderp-order/v1.0/sale-order/save/shopping/cart/tobacco/prod/batch", r -> {
            for (JsonElement e : r.pojo().getAsJsonArray()) {
                putCart(e.getAsJsonObject());
            }
            return true;
        });
        on("/qcy/clouderp-order/v1.0/sale-order/clear/save/shopping/cart/tobacco/prod/batch", r -> {
            JsonArray lines = r.pojo().getAsJsonArray();
            if (lines.size() > 0) {
                for (JsonElement e : cart(str(lines.get(0).getAsJsonObject(), "licenseKey"))) {
                    list("cart").remove(e);
                }
            }
            for (JsonElement e : lines) {
                putCart(e.getAsJsonObject());
            }
            return true;
        });
        on("/qcy/clouderp-order/v1.0/sale-order/del/shopping/cart/tobacco/prod", r -> {
            JsonObject q = r.pojo().getAsJsonObject();
            for (String code : str(q, "productCode").split(",")) {
                for (JsonElement e : cart(str(q, "licenseKey"))) {
                    if (code.equals(str(e.getAsJsonObject(), "productCode"))) {
                        list("cart").remove(e);
                    }
                }
            }
            return true;
        });
        on("/qcy/clouderp-order/api/cgt/order/getOrgOrderRule", r -> {
            JsonObject rule = seeded().getAsJsonObject("orgRule").deepCopy();
            rule.addProperty("orgCode", r.p("orgCode"));
            return rule;
        });
        on("/qcy/clouderp-order/api/cgt/order/getOrdersByPeriod", r -> {
            JsonObject o = liveOrder(r.p("custCode"));
            return o == null ? fail("1011007", "当期没有订单") : periodOrder(o);
        });

        // ---- orders ----
        on("/qcy/clouderp-order/v1.0/sale-order/save/tobacco/prod/order", r -> {
            JsonObject q = r.pojo().getAsJsonObject();
            String custCode = str(q, "custCode");
            if (liveOrder(custCode) != null) {
                return fail("1011008", "当期已有订单");
            }
            JsonObject o = new JsonObject();
            o.addProperty("orderNo", "CO" + System.currentTimeMillis());
            o.addProperty("custCode", custCode);
            o.addProperty("orderDate", String.valueOf(System.currentTimeMillis()));
            o.addProperty("orderDay", today());
            o.addProperty("orderStatus", "0");
            o.addProperty("canPayFlag", "1");
            o.addProperty("type", "10");
            Object filled = fillOrder(o, q.getAsJsonArray("orderItemList"));
            if (filled != o) {
                return filled;
            }
            if (num(str(o, "ordQtySum")) > num(str(db.getAsJsonObject("cust"), "totalQty")) - ordered(custCode)) {
                return fail("1011009", "超过可订量");
            }
            list("mallOrders").add(o);
            return str(o, "orderNo");
        });
        on("/qcy/clouderp-order/v1.0/sale-order/update/tobacco/prod/order", r -> {
            JsonObject q = r.pojo().getAsJsonObject();
            JsonObject o = find("mallOrders", "orderNo", str(q, "orderNo"));
            if (o == null || !"0".equals(str(o, "orderStatus"))) {
                return fail("1011010", "订单不可修改");
            }
            Object filled = fillOrder(o, q.getAsJsonArray("orderItemList"));
            return filled == o ? str(o, "orderNo") : filled;
        });
        on("/qcy/clouderp-order/v1.0/sale-order/cancel/tobacco/prod/order", r -> {
            JsonObject o = find("mallOrders", "orderNo", str(r.pojo().getAsJsonObject(), "orderNo"));
            if (o == null) {
                return fail("1011011", "订单不存在");
            }
            o.addProperty("orderStatus", "13");
            return true;
        });
        on("/qcy/clouderp-order/v1.0/sale-order/get/tobacco/prod/order/page", r -> {
            JsonObject q = r.json;
            int index = Math.max(1, (int) num(str(q, "pageIndex")));
            int size = Math.max(1, (int) num(str(q, "pageSize")));
            String begin = r.equal("beginDate");
            String end = r.equal("endDate");
            String no = r.equal("orderNo");
            String status = r.equal("orderStatus");
            JsonArray hits = new JsonArray();
            for (int i = list("mallOrders").size() - 1; i >= 0; i--) {
                JsonObject o = list("mallOrders").get(i).getAsJsonObject();
                String day = str(o, "orderDay");
                if (str(o, "custCode").equals(r.equal("custCode")) && (no == null || no.isEmpty() || str(o, "orderNo").contains(no))
                        && (status == null || status.isEmpty() || status.equals(str(o, "orderStatus")))
                        && (begin == null || begin.isEmpty() || day.compareTo(begin) >= 0) && (end == null || end.isEmpty() || day.compareTo(end) < 0)) {
                    hits.add(o);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = (index - 1) * size; i < Math.min(hits.size(), index * size); i++) {
                page.add(hits.get(i));
            }
            JsonObject out = new JsonObject();
            out.addProperty("count", hits.size());
            out.add("list", page);
            return out;
        });
        on("/qcy/clouderp-order/v1.0/sale-order/get/tobacco/prod/order/detail", r -> {
            JsonObject o = find("mallOrders", "orderNo", r.equal("orderNo"));
            return o == null ? fail("20001", "没有该订单") : o;
        });
        on("/qcy/clouderp-pay/v1.0/plus/qcpay/order/status/check", r -> {
            JsonObject p = ShopServer.payment(str(r.pojo().getAsJsonObject(), "bizOrderId"));
            return p.get("paid").getAsBoolean() ? true : fail("1012001", "订单未支付");
        });
        // ---- the legacy pay screens: the bank quick pay answers unpaid until a test marks the order paid ----
        on("/qcy/clouderp-order/api/cgt/order/getMerchant", r -> seeded().getAsJsonObject("merchant"));
        on("/qcy/clouderp-pay/api/pay/getHistoryBindedBankCard", r -> seeded().getAsJsonArray("bankCards"));
        on("/qcy/clouderp-pay/api/pay/getSmsVerificationCode", r -> {
            ShopServer.sms(r.p("nbr"), String.valueOf(100000 + new java.util.Random().nextInt(900000)));
            return "";
        });
        on("/qcy/clouderp-order/api/cgt/order/payOrder", r -> {
            JsonObject q = JsonParser.parseString(r.p("data")).getAsJsonObject();
            JsonObject o = find("mallOrders", "orderNo", str(q, "coNum"));
            seeded();
            JsonObject card = find("bankCards", "bindId", str(q, "bindId"));
            if (o == null || card == null) {
                return fail("1012003", o == null ? "订单不存在" : "银行卡不存在");
            }
            if (!ShopServer.smsMatches(str(card, "nbr"), str(q, "smsCode"))) {
                return fail("1012002", "验证码错误");
            }
            if (!ShopServer.payment(str(q, "coNum")).get("paid").getAsBoolean()) {
                return fail("1012001", "订单未支付");
            }
            o.addProperty("orderStatus", "1");
            return str(q, "coNum");
        });
        // ---- order report ----
        on("/qcy/clouderp-store/api/commodity/getSplOrderProdList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list("mallOrders")) {
                JsonObject o = e.getAsJsonObject();
                String day = str(o, "orderDay");
                if (!str(o, "custCode").equals(r.p("custCode")) || "13".equals(str(o, "orderStatus"))
                        || day.compareTo(r.p("beginDate")) < 0 || day.compareTo(r.p("endDate")) > 0) {
                    continue;
                }
                for (JsonElement l : o.getAsJsonArray("orderItemList")) {
                    JsonObject line = l.getAsJsonObject();
                    JsonObject g = find("mallGoods", "productCode", str(line, "productCode"));
                    JsonObject row = new JsonObject();
                    row.addProperty("prodName", str(line, "productName"));
                    row.addProperty("vfyQty", str(line, "qty"));
                    row.addProperty("amount", str(line, "amount"));
                    row.addProperty("stock", str(g, "stock"));
                    out.add(row);
                }
            }
            return out;
        });

        // ---- retailer score: a licence's sheet counts for each past day; today's is not made yet ----
        on("/qcy/clouderp-admin/count/getScanScoreDetails", r -> {
            seeded();
            JsonObject sheet = find("scanScores", "custCode", r.p("custCode"));
            if (sheet == null) {
                return fail("20001", "没有该烟证号的评分");
            }
            boolean made = String.valueOf(r.p("startTime")).compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0;
            JsonObject out = new JsonObject();
            double total = 0;
            for (String part : new String[]{"normalData", "addData", "delData"}) {
                JsonArray rows = new JsonArray();
                if (made) {
                    JsonObject row = sheet.getAsJsonObject(part);
                    rows.add(row);
                    // the total adds the normal and bonus points and takes off each deduction not cancelled
                    for (String k : row.keySet()) {
                        if (!k.endsWith("Val") && !k.equals("id") && !k.equals("shopId") && !k.equals("cancleData")
                                && !String.valueOf(str(row, "cancleData")).contains(k)) {
                            total += part.equals("delData") ? -num(str(row, k)) : num(str(row, k));
                        }
                    }
                }
                out.add(part, rows);
                out.add(part + "Val", rows);
            }
            JsonArray totals = new JsonArray();
            if (made) {
                JsonObject t = new JsonObject();
                t.addProperty("totalScore", String.valueOf((long) total));
                totals.add(t);
            }
            out.add("totalData", totals);
            out.addProperty("orgCode", str(sheet, "orgCode"));
            return out;
        });

        // ---- members and points ----
        on("/qcy/clouderp-admin/pos/getUserInfoV2", r -> {
            JsonArray rows = new JsonArray();
            double points = 0;
            int n = 0;
            int begin = (int) num(r.p("beginNum"));
            int end = (int) num(r.p("endNum"));
            for (JsonElement e : list("members")) {
                JsonObject m = e.getAsJsonObject();
                if (r.p("mobile") != null && !str(m, "mobile").contains(r.p("mobile"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                String[][] cols = {{"user_id", "userId"}, {"user_name", "userName"}, {"mobile", "mobile"}, {"age", "age"},
                        {"sex", "sex"}, {"user_code", "userCode"}, {"integral", "points"}, {"create_time", "createTime"}};
                for (String[] c : cols) {
                    row.addProperty(c[0], m.has(c[1]) ? str(m, c[1]) : "");
                }
                points += num(str(m, "points"));
                // the rows beginNum to endNum (from 1) of the matches; the totals count them all
                n++;
                if (n >= begin && n <= end) {
                    rows.add(row);
                }
            }
            JsonObject count = new JsonObject();
            count.addProperty("countuser", String.valueOf(n));
            count.addProperty("countintegral", String.valueOf((long) points));
            JsonArray counts = new JsonArray();
            counts.add(count);
            JsonObject out = new JsonObject();
            out.add("data", rows);
            out.add("count", counts);
            return out;
        });
        on("/qcy/clouderp-admin/pos/updateUserInfoByUserId", r -> {
            JsonObject m = find("members", "userId", r.p("userId"));
            if (m == null) {
                return fail("100", "会员不存在");
            }
            m.addProperty("userName", r.p("userName"));
            // 0 男, 1 女, as the list shows it
            m.addProperty("sex", "0".equals(r.p("sex")) ? "男" : "女");
            m.addProperty("age", r.p("age"));
            m.addProperty("userCode", r.p("userCode"));
            return "修改成功";
        });
        on("/qcy/clouderp-uc/api/coin/getUserCoins", r -> {
            JsonObject m = find("members", "userId", r.p("userId"));
            if (m == null) {
                return fail("100", "会员不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("integral", (int) num(str(m, "points")));
            return o;
        });
        on("/qcy/clouderp-goods/api/product/getShopExchangeProd", r -> seeded().getAsJsonArray("integralGoods"));
        on("/qcy/clouderp-common/api/common/link/sendSMSCode", r -> {
            String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
            ShopServer.sms(r.p("mobile"), code);
            JsonObject o = new JsonObject();
            // the app checks the typed code against this digest (its util.MD5)
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            for (byte b : md.digest(code.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            o.addProperty("verifyCode", hex.toString());
            return o;
        });

        // a points payment (type 30) pays an exchange order with the member's points; the other types are the pay gateway's
        ShopServer.Handler pay = ShopServer.route("/qcy/clouderp-pay/api/pay/getQrCode");
        on("/qcy/clouderp-pay/api/pay/getQrCode", r -> "30".equals(r.p("type")) ? redeem(r) : pay.handle(r));

        // ---- EMS parcels ----
        on("/qcy/clouderp-store/api/shop/getDeliveryCompanyList", r -> seeded().getAsJsonArray("deliveryCompanies"));
        on("/qcy/clouderp-store/api/shop/getPackageList", r -> {
            int index = Math.max(1, (int) num(r.p("pageIndex")));
            int size = Math.max(1, (int) num(r.p("pageSize")));
            JsonArray hits = new JsonArray();
            for (JsonElement e : list("packages")) {
                JsonObject o = e.getAsJsonObject();
                String f = r.p("filter");
                if ((r.p("status") == null || r.p("status").equals(str(o, "status")))
                        && (r.p("deliverCompanyCode") == null || r.p("deliverCompanyCode").equals(str(o, "deliverCompanyCode")))
                        && (f == null || f.isEmpty() || str(o, "packageCode").contains(f) || str(o, "customerMobile").contains(f))
                        && (r.p("beginDate") == null || str(o, "createTime").startsWith(r.p("beginDate")))) {
                    hits.add(o);
                }
            }
            JsonArray page = new JsonArray();
            for (int i = (index - 1) * size; i < Math.min(hits.size(), index * size); i++) {
                page.add(hits.get(i));
            }
            return page;
        });
        on("/qcy/clouderp-store/api/shop/getPackageInfo", r -> {
            JsonObject o = find("packages", "packageCode", r.p("packageCode"));
            return o == null ? new com.google.gson.JsonPrimitive("") : o;
        });
        on("/qcy/clouderp-store/api/shop/savePackageInfo", r -> {
            JsonObject o = find("packages", "packageCode", r.p("packageCode"));
            if (o == null) {
                o = new JsonObject();
                o.addProperty("id", ShopServer.newId("PK"));
                o.addProperty("status", "1");
                o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                list("packages").add(o);
            }
            for (String k : new String[]{"packageCode", "customerMobile", "deliverCompanyCode", "deliverCompanyName", "shelveCode", "remark"}) {
                o.addProperty(k, r.p(k));
            }
            return "保存成功";
        });
        on("/qcy/clouderp-store/api/shop/updatePackageStatus", r -> {
            JsonObject o = find("packages", "id", r.p("id"));
            if (o == null) {
                return fail("100", "包裹不存在");
            }
            o.addProperty("status", r.p("status"));
            return "出库成功";
        });
        // ---- the legacy ordering screens ----
        on("/qcy/clouderp-order/api/cgt/order/getCust", r -> db.getAsJsonObject("cust"));
        on("/qcy/clouderp-order/api/cgt/order/getCustOrderTime", r -> {
            JsonObject cust = db.getAsJsonObject("cust");
            JsonObject o = new JsonObject();
            o.addProperty("beginDate", str(cust, "beginDate"));
            o.addProperty("endDate", str(cust, "endDate"));
            o.addProperty("beginTime", str(cust, "orderBeginTime"));
            return o;
        });
        on("/qcy/clouderp-order/api/cgt/other/getCustOrder", r -> {
            JsonObject o = liveOrder(r.p("custCode"));
            return o == null ? fail("20001", "当前没有订单") : periodOrder(o);
        });
        on("/qcy/clouderp-order/api/cgt/order/getProduct", r -> legacyGoods(null));
        on("/qcy/clouderp-store/api/shop/getRecommendOrderV1", r -> legacyGoods("isTop15"));
        on("/qcy/clouderp-store/api/shop/getTightPinSmoke", r -> legacyGoods("tight"));
    }

    /** Takes the points off the member whose SMS code came with the payment, and lists the exchange with the records. */
    private static Object redeem(ShopServer.Req r) throws Exception {
        JsonObject m = find("members", "mobile", r.p("mobile"));
        int points = (int) num(r.p("txnAmt"));
        if (m == null || !ShopServer.smsMatches(r.p("mobile"), r.p("verifyCode"))) {
            return fail("100", m == null ? "会员不存在" : "验证码错误");
        }
        if (num(str(m, "points")) < points) {
            return fail("100", "积分不足");
        }
        m.addProperty("points", (int) num(str(m, "points")) - points);
        // the records list takes its seed on its first use: ask it once so the seeded records come before this exchange
        ShopServer.route(RECORDS).handle(r);
        JsonObject record = new JsonObject();
        record.addProperty("id", r.p("oriOrderId"));
        record.addProperty("customerMobile", r.p("mobile"));
        record.addProperty("operatorTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        record.addProperty("score", String.valueOf(points));
        // handed over at the counter: 已提货
        record.addProperty("status", "3");
        list("integralOrders").add(record);
        JsonObject o = new JsonObject();
        o.addProperty("orderId", r.p("orderId"));
        o.add("integral", m.get("points"));
        return o;
    }

    /** The mall goods as the legacy grid reads them (CgtProduct), each under the price range its price falls in; "isTop15" keeps the recommended ones, "tight" those of the smallest allowance. */
    private static JsonArray legacyGoods(String only) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list("mallGoods")) {
            JsonObject g = e.getAsJsonObject();
            if ("isTop15".equals(only) && !"1".equals(str(g, "isTop15")) || "tight".equals(only) && num(str(g, "maxQty")) > 2) {
                continue;
            }
            JsonObject p = new JsonObject();
            p.addProperty("productCode", str(g, "productCode"));
            p.addProperty("productName", str(g, "productName"));
            p.addProperty("qrCode", str(g, "qrCode"));
            p.addProperty("unit", str(g, "unit"));
            p.addProperty("price", num(str(g, "cstPrice")));
            p.addProperty("rtlPrice", num(str(g, "rtlPrice")));
            p.addProperty("isColMulti", g.has("isColMulti") ? str(g, "isColMulti") : "1");
            p.addProperty("isTop15", g.has("isTop15") ? str(g, "isTop15") : "0");
            p.addProperty("imageUrl", "");
            for (JsonElement f : list("priceRanges")) {
                JsonObject range = f.getAsJsonObject();
                if (num(str(g, "cstPrice")) >= num(str(range, "startValue")) && num(str(g, "cstPrice")) < num(str(range, "endValue"))) {
                    p.addProperty("filter", str(range, "filterKey"));
                }
            }
            out.add(p);
        }
        return out;
    }
}
