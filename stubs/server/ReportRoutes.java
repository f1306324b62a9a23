// Paths of the reports, business data, shift handover, settings, info and help screens: sales lists
// and details, returns, the order detail's card confirms and MaoTai bottles, today's figures and
// statistics by pay method, shift statistics and records, cash deposits, staff, info columns, help
// videos and the BI reports sign-in. Figures come from the orders the server keeps, profits from the
// goods' cost prices.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.ShopServer.GSON;
import static server.ShopServer.db;
import static server.ShopServer.fail;
import static server.ShopServer.find;
import static server.ShopServer.list;
import static server.ShopServer.num;
import static server.ShopServer.on;
import static server.ShopServer.str;

final class ReportRoutes {

    private ReportRoutes() {
    }

    /** Adds this area's seed (info columns, help videos, integral-mall records and their orders) once per start, beside what is kept already. */
    private static void seeded() throws Exception {
        if (!db.has("headlines")) {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                    System.getProperty("server.data", "stubs/server/data.json")).resolveSibling("report-data.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            seed.entrySet().forEach(e -> list(e.getKey()).addAll(e.getValue().getAsJsonArray().deepCopy()));
        }
    }

    static void register() {
        on("/qcy/clouderp-store/api/commodity/getProdOrOperatorOrderList", ReportRoutes::orderList);
        on("/qcy/clouderp-store/api/commodity/getOrderCommodityInfo", r -> {
            JsonObject o = order(r.p("orderId"));
            return o == null ? fail("001", "订单不存在") : lines(o);
        });
        on("/qcy/clouderp-store/api/shop/cancelSalesByOrderId", r -> {
            JsonObject o = order(r.p("orderId"));
            if (o == null || "-1".equals(str(o, "status"))) {
                return fail("001", o == null ? "订单不存在" : "订单已退货");
            }
            for (JsonElement e : lines(o)) {
                returnLine(o, e.getAsJsonObject(), r.p("comment"));
            }
            return "退货成功";
        });
        on("/qcy/clouderp-store/api/shop/cancelSalesByOrderItemId", r -> {
            JsonObject o = order(r.p("orderId"));
            JsonObject line = null;
            for (JsonElement e : o == null ? new JsonArray() : lines(o)) {
                if (String.valueOf(r.p("id")).equals(str(e.getAsJsonObject(), "id"))) {
                    line = e.getAsJsonObject();
                }
            }
            if (line == null || "-1".equals(str(line, "state"))) {
                return fail("001", line == null ? "商品不存在" : "商品已退货");
            }
            returnLine(o, line, r.p("comment"));
            return "退货成功";
        });
        on("/qcy/clouderp-goods/api/product/getUpdatedPrice", r -> list("promotions"));
        // BI sign-in: one of 300 shared report accounts, "ktytshop" + shopId % 300, answers a token
        on("/qcy/clouderp-admin/ktCommon/singleLogin", r -> {
            if (!("ktytshop" + Long.parseLong(str(db.getAsJsonObject("shop"), "shopId")) % 300).equals(r.p("phone"))) {
                return fail("100", "用户不存在");
            }
            JsonObject token = new JsonObject();
            token.addProperty("ssoToken", ShopServer.newId("SSO"));
            return ShopServer.ok("200", token);
        });
        on("/qcy/clouderp-store/api/shop/getSaleStatistics", ReportRoutes::saleStatistics);
        on("/qcy/clouderp-store/api/commodity/todayShopSale", r -> todayShopSale());
        on("/qcy/clouderp-store/api/commodity/getSaleProdDetail", r -> prodSummary(r.p("beginDate"), r.p("endDate")));
        on("/qcy/clouderp-pay/api/pay/appQrPayStatusByOrder", r -> {
            JsonObject o = order(r.p("orderId"));
            JsonObject d = new JsonObject();
            d.addProperty("success", o != null && !"0".equals(status(o)));
            d.addProperty("tranType", o == null ? "" : tranType(o));
            return d;
        });
        // the order detail's card button: the MaoTai voucher the sale used is used up, the reservation
        // order it sold is confirmed; each once, for a done sale that stored it
        on("/qcy/clouderp-pay/api/pay/voucherUseup", r -> confirm(r, "coupons", "coupon_id", r.p("cardId")));
        on("/qcy/clouderp-pay/api/pay/orderConfirmToLb", r -> confirm(r, "appointments", "id", r.p("orderId")));
        // the MaoTai bottles of a sale, by the inner codes it stored (its innerSecurityCode, or the
        // codes an offline upload puts in the bottle line's productCode)
        on("/qcy/clouderp-store/api/shop/getPreciousInfoByOrderId", r -> {
            tillSeed(r);
            JsonObject o = order(r.p("orderId"));
            JsonArray out = new JsonArray();
            java.util.Set<String> codes = new java.util.LinkedHashSet<>();
            if (o != null) {
                codes.addAll(Arrays.asList(String.valueOf(str(o, "innerSecurityCode")).split(",")));
                for (JsonElement e : lines(o)) {
                    codes.addAll(Arrays.asList(String.valueOf(str(e.getAsJsonObject(), "productCode")).split(",")));
                }
            }
            for (String code : codes) {
                JsonObject c = find("innerCodes", "innerSecurityCode", code);
                if (c != null) {
                    JsonObject v = c.deepCopy();
                    v.addProperty("innerSecurityCod", code);
                    v.addProperty("userName", userName(str(o, "userId")));
                    out.add(v);
                }
            }
            return out;
        });
        on("/qcy/clouderp-store/api/commodity/getIntegralMallChangeList", r -> {
            seeded();
            JsonArray rows = new JsonArray();
            for (JsonElement e : list("integralOrders")) {
                JsonObject x = e.getAsJsonObject();
                if (matches(r.p("status"), str(x, "status")) && matches(r.p("orderNo"), str(x, "id"))
                        && inRange(str(x, "operatorTime"), r.p("beginDate"), r.p("endDate"))) {
                    rows.add(x);
                }
            }
            JsonObject d = new JsonObject();
            d.add("data", page(rows, (int) num(r.p("page")), (int) num(r.p("limit"))));
            d.addProperty("count", rows.size());
            return d;
        });
        on("/qcy/clouderp-store/v1.0/plus/prod/sales/ranking/page", r -> {
            boolean cgt = "1".equals(r.equal("queryProductType"));
            Map<String, JsonObject> byCode = new LinkedHashMap<>();
            for (JsonElement e : prodSummary(today(), today())) {
                JsonObject s = e.getAsJsonObject();
                if (cigarette(str(s, "barCode")) == cgt) {
                    byCode.put(str(s, "barCode"), s);
                }
            }
            List<JsonObject> sorted = new ArrayList<>(byCode.values());
            sorted.sort((a, b) -> Double.compare(num(str(b, "totalQuantity")), num(str(a, "totalQuantity"))));
            JsonArray rows = new JsonArray();
            for (JsonObject s : sorted) {
                JsonObject x = new JsonObject();
                x.addProperty("barCode", str(s, "barCode"));
                x.addProperty("productName", str(s, "prodName"));
                x.addProperty("totalQuantity", num(str(s, "totalQuantity")));
                x.addProperty("cigaretteSale", num(str(s, "totalPrice")));
                x.addProperty("index", rows.size() + 1);
                rows.add(x);
            }
            int index = r.json.has("pageIndex") ? r.json.get("pageIndex").getAsInt() : 1;
            int size = r.json.has("pageSize") ? r.json.get("pageSize").getAsInt() : 10;
            JsonObject d = new JsonObject();
            d.addProperty("count", rows.size());
            d.add("list", page(rows, index, size));
            return d;
        });
        // business info charts: orders per time slot, revenue, top goods of the period
        on("/qcy/clouderp-store/api/commodity/getPosSaleStatistics", r -> {
            Map<Integer, int[]> slots = new java.util.TreeMap<>();
            for (JsonObject o : period(r.p("selectType"), 0)) {
                int[] v = slots.computeIfAbsent(slot(r.p("selectType"), millis(o)), k -> new int[2]);
                boolean cgt = false;
                for (JsonElement e : lines(o)) {
                    cgt |= cigarette(str(e.getAsJsonObject(), "barCode"));
                }
                v[cgt ? 0 : 1]++;
            }
            JsonArray out = new JsonArray();
            slots.forEach((k, v) -> {
                JsonObject x = new JsonObject();
                x.addProperty("timeZones", String.valueOf(k));
                x.addProperty("tobaccoOrders", String.valueOf(v[0]));
                x.addProperty("normalOrders", String.valueOf(v[1]));
                out.add(x);
            });
            return out;
        });
        // per kind of goods (1 cigarettes, 2 others): sales, gross profit at cost price, cost and the
        // amount per order, for the period and, as yes…, for the one before it
        on("/qcy/clouderp-store/api/commodity/getRevenueStatistics", r -> {
            double[][] now = revenue(period(r.p("selectType"), 0));
            double[][] before = revenue(period(r.p("selectType"), 1));
            JsonArray out = new JsonArray();
            for (int i = 0; i < 2; i++) {
                JsonObject x = new JsonObject();
                x.addProperty("orderType", String.valueOf(i + 1));
                x.addProperty("totalAmt", now[i][0]);
                x.addProperty("profit", now[i][1]);
                x.addProperty("totalCstAmt", now[i][2]);
                x.addProperty("price", now[i][3] == 0 ? 0 : now[i][0] / now[i][3]);
                x.addProperty("yesTotalAmt", before[i][0]);
                x.addProperty("yesProfit", before[i][1]);
                x.addProperty("yesPrice", before[i][3] == 0 ? 0 : before[i][0] / before[i][3]);
                out.add(x);
            }
            return out;
        });
        for (String top : new String[]{"getBrandTop10", "getBrandProfitTop10", "getCategoryTop10"}) {
            on("/qcy/clouderp-store/api/commodity/" + top, r -> {
                Map<String, double[]> sums = new LinkedHashMap<>();
                for (JsonObject o : period(r.p("selectType"), 0)) {
                    for (JsonElement e : lines(o)) {
                        JsonObject l = e.getAsJsonObject();
                        JsonObject g = ShopServer.product(str(l, "barCode"));
                        String key = top.startsWith("getCategory") ? (g == null ? "" : str(g, "prodTypeName")) : str(l, "prodName");
                        double[] v = sums.computeIfAbsent(key, k -> new double[2]);
                        v[0] += lineAmt(l);
                        v[1] += g == null ? 0 : lineAmt(l) - num(str(g, "cstPrice")) * num(str(l, "quantity"));
                    }
                }
                int by = top.equals("getBrandProfitTop10") ? 1 : 0;
                JsonArray out = new JsonArray();
                sums.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue()[by], a.getValue()[by])).limit(10).forEach(en -> {
                    JsonObject x = new JsonObject();
                    x.addProperty(top.startsWith("getCategory") ? "typeName" : "productName", en.getKey());
                    x.addProperty("totalSales", en.getValue()[0]);
                    x.addProperty("profit", en.getValue()[1]);
                    out.add(x);
                });
                return out;
            });
        }
        // shift handover
        on("/qcy/clouderp-store/v1.0/plus/hoff/prod/order/inout/statistics", r -> inout(shiftOrders(r)));
        on("/qcy/clouderp-store/v1.0/plus/hoff/prod/order/pay/type/statistics", r -> byType(shiftOrders(r)));
        on("/qcy/clouderp-oc/v1.0/plus/shop/handing/off/user/page", ReportRoutes::shiftPage);
        on("/qcy/clouderp-oc/v1.0/plus/save/shop/handingoff/user", r -> {
            JsonObject p = r.pojo().getAsJsonObject();
            list("shifts").add(shift(str(p, "userId"), (long) num(str(p, "hoffStartTime")), System.currentTimeMillis(), str(p, "hoffDeviceNo")));
            // the handover ends the shift the login opened
            JsonObject a = find("accounts", "userId", str(p, "userId"));
            if (a != null) {
                a.remove("loginTime");
            }
            return true;
        });
        // staff
        on("/qcy/clouderp-store/v1.0/plus/get/master/shop/emp", r -> {
            JsonObject shop = db.getAsJsonObject("shop");
            JsonObject m = new JsonObject();
            m.addProperty("userMobile", str(shop, "mobile"));
            m.addProperty("address", str(shop, "address"));
            return m;
        });
        on("/qcy/clouderp-store/v1.0/plus/get/shop/emp/page", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : list("accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (!"003".equals(str(a, "empType"))) {
                    rows.add(emp(a));
                }
            }
            JsonObject page = new JsonObject();
            page.add("list", rows);
            page.addProperty("total", rows.size());
            page.addProperty("pages", 1);
            return page;
        });
        on("/qcy/clouderp-store/v1.0/plus/save/shop/emp", r -> {
            JsonObject p = r.pojo().getAsJsonObject();
            if (find("accounts", "mobile", str(p, "userMobile")) != null) {
                return fail("20001", "手机号已存在");
            }
            JsonObject a = new JsonObject();
            a.addProperty("userId", ShopServer.newId("U"));
            a.addProperty("userName", str(p, "userName"));
            a.addProperty("mobile", str(p, "userMobile"));
            a.addProperty("password", "");
            a.addProperty("empType", str(p, "empType"));
            list("accounts").add(a);
            return emp(a);
        });
        on("/qcy/clouderp-store/v1.0/plus/update/shop/emp", r -> {
            JsonObject p = r.pojo().getAsJsonObject();
            JsonObject a = find("accounts", "userId", str(p, "id"));
            if (a == null) {
                return fail("20001", "店员不存在");
            }
            a.addProperty("userName", str(p, "userName"));
            a.addProperty("mobile", str(p, "userMobile"));
            a.addProperty("empType", str(p, "empType"));
            return true;
        });
        on("/qcy/clouderp-store/v1.0/plus/del/shop/emp", r -> {
            JsonObject a = find("accounts", "userId", str(r.pojo().getAsJsonObject(), "id"));
            return a != null && list("accounts").remove(a) ? (Object) true : fail("20001", "店员不存在");
        });
        // cash deposit and fund reconciliation
        on("/qcy/clouderp-store/api/shop/getShopSaleAmt", r -> shopSaleAmt());
        on("/qcy/clouderp-store/api/shop/saveShopSaleAmt", r -> {
            JsonObject s = new JsonObject();
            for (String k : new String[]{"userId", "cashAmt", "posAmt", "wxAmt", "alipayAmt", "unionpayAmt", "totalAmt", "surplus",
                    "handInCash", "remark", "monthDeposit", "stateDate"}) {
                s.addProperty(k, r.p(k));
            }
            JsonObject sys = shopSaleAmt();
            for (String k : new String[]{"sysCashAmt", "sysPosAmt", "sysWxAmt", "sysAlipayAmt", "sysUnionpayAmt"}) {
                s.add(k, sys.get(k));
            }
            s.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
            list("deposits").add(s);
            return ShopServer.ok("000", s);
        });
        on("/qcy/clouderp-store/api/shop/getShopSaleAmtRecordList", r -> page(newestFirst(list("deposits")), (int) num(r.p("pageIndex")), (int) num(r.p("pageSize"))));
        on("/qcy/clouderp-admin/pos/ktMoneyPaySave", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : list("deposits")) {
                JsonObject d = e.getAsJsonObject();
                if (inRange(str(d, "stateDate"), r.p("startTime"), r.p("endTime"))) {
                    JsonObject c = new JsonObject();
                    c.addProperty("state_date", str(d, "stateDate"));
                    c.addProperty("cash_amt", str(d, "cashAmt"));
                    c.addProperty("sys_cash_amt", str(d, "sysCashAmt"));
                    c.addProperty("hand_in_cash", str(d, "handInCash"));
                    rows.add(c);
                }
            }
            int limit = Math.max(1, (int) num(r.p("limit")));
            int pageNo = Math.max(1, (int) num(r.p("offset")));
            JsonObject data = new JsonObject();
            data.add("rows", page(rows, pageNo, limit));
            data.addProperty("total", rows.size());
            return data;
        });
        on("/qcy/clouderp-pay/api/pay/getStradeSummary", r -> {
            JsonObject sum = new JsonObject();
            Map<String, Double> byType = channelSums(today(), today());
            sum.addProperty("wechat_money", money(byType.getOrDefault("wx", 0d)));
            sum.addProperty("alipay_money", money(byType.getOrDefault("ali", 0d)));
            return GSON.toJson(sum);
        });
        // sales flow
        on("/qcy/clouderp-admin/pos/getSaleInfo", r -> {
            JsonArray rows = new JsonArray();
            double qty = 0;
            double sum = 0;
            for (JsonObject o : orders(r.p("startTime"), r.p("endTime"))) {
                if ("-1".equals(status(o)) || "0".equals(status(o)) || !matches(r.p("tranType"), flowCode(tranType(o)))) {
                    continue;
                }
                for (JsonElement e : lines(o)) {
                    JsonObject l = e.getAsJsonObject();
                    JsonObject g = ShopServer.product(str(l, "barCode"));
                    if (!matches(r.p("prodType"), g == null ? null : str(g, "prodTypeId")) || "-1".equals(str(l, "state"))) {
                        continue;
                    }
                    JsonObject f = new JsonObject();
                    f.addProperty("id", String.valueOf(rows.size() + 1));
                    f.addProperty("product_name", str(l, "prodName"));
                    f.addProperty("spec", g == null ? "" : str(g, "spec"));
                    f.addProperty("price", str(l, "price"));
                    f.addProperty("quantity", str(l, "quantity"));
                    f.addProperty("salesum", money(lineAmt(l)));
                    f.addProperty("user_name", userName(str(o, "userId")));
                    f.addProperty("tran_type", flowCode(tranType(o)));
                    f.addProperty("operator_time", time(o));
                    rows.add(f);
                    qty += num(str(l, "quantity"));
                    sum += lineAmt(l);
                }
            }
            int begin = Math.max(1, (int) num(r.p("beginNum")));
            int end = Math.min(rows.size(), (int) num(r.p("endNum")));
            JsonArray pageRows = new JsonArray();
            for (int i = begin - 1; i < end; i++) {
                pageRows.add(rows.get(i));
            }
            JsonObject count = new JsonObject();
            count.addProperty("salequantity", money(qty));
            count.addProperty("salesum", money(sum));
            count.addProperty("salecount", rows.size());
            JsonArray counts = new JsonArray();
            counts.add(count);
            JsonObject d = new JsonObject();
            d.add("data", pageRows);
            d.addProperty("count", GSON.toJson(counts));
            return d;
        });
        // info columns
        on("/qcy/clouderp-oc/v1.0/plus/pos/page/headline/slot/info", r -> {
            seeded();
            JsonArray rows = headlines(r.equal("infoColumnCode"), null);
            int unread = 0;
            for (JsonElement e : rows) {
                unread += e.getAsJsonObject().has("read") ? 0 : 1;
            }
            JsonObject w = new JsonObject();
            JsonObject page = new JsonObject();
            page.add("list", rows);
            page.addProperty("total", rows.size());
            page.addProperty("pages", 1);
            w.add("page", page);
            w.addProperty("monthNoRead", String.valueOf(unread));
            w.addProperty("monthCount", String.valueOf(rows.size()));
            return w;
        });
        on("/qcy/clouderp-oc/v1.0/info-slot/cust/column/content/page", r -> {
            seeded();
            JsonArray rows = headlines(r.equal("infoColumnCode"), r.equal("infoShowTitle"));
            int size = Math.max(1, r.json.has("pageSize") ? r.json.get("pageSize").getAsInt() : 10);
            int index = r.json.has("pageIndex") ? r.json.get("pageIndex").getAsInt() : 1;
            JsonObject page = new JsonObject();
            page.add("list", page(rows, index, size));
            page.addProperty("total", rows.size());
            page.addProperty("pages", (rows.size() + size - 1) / size);
            return page;
        });
        on("/qcy/clouderp-oc/v1.0/info-slot/cust/column/content/detail", r -> {
            seeded();
            JsonObject h = find("headlines", "infoSlotId", r.equal("infoSlotId"));
            if (h == null) {
                return fail("20001", "资讯不存在");
            }
            JsonObject d = new JsonObject();
            d.addProperty("infoSlotId", str(h, "infoSlotId"));
            d.addProperty("infoThemeName", str(h, "infoShowTitle"));
            d.addProperty("contentType", "1");
            d.addProperty("htmlCode", "<p>" + str(h, "slotColumnText") + "</p>");
            d.addProperty("releaseTime", str(h, "releaseTime"));
            return d;
        });
        on("/qcy/clouderp-oc/v1.0/info-slot/cust/column/content/read", r -> {
            JsonObject h = find("headlines", "infoSlotId", str(r.pojo().getAsJsonObject(), "infoSlotId"));
            if (h != null) {
                h.addProperty("read", true);
            }
            return true;
        });
        // help and study videos, settings
        on("/qcy/clouderp-common/api/common/link/getFaqList", r -> {
            seeded();
            JsonArray rows = new JsonArray();
            for (JsonElement e : list("faqs")) {
                JsonObject f = e.getAsJsonObject();
                if (String.valueOf(r.p("linkGroupId")).equals(str(f, "linkGroupId")) && String.valueOf(r.p("linkType")).equals(str(f, "linkType"))) {
                    rows.add(f);
                }
            }
            return rows;
        });
        on("/qcy/clouderp-admin/upload/saveClickTimes", r -> {
            JsonObject f = find("faqs", "id", r.p("videoId"));
            if (f != null) {
                f.addProperty("clicks", num(str(f, "clicks")) + 1);
            }
            return true;
        });
        on("/qcy/clouderp-uc/api/user/saveUserSettings", r -> {
            JsonObject s = db.getAsJsonObject("settings");
            for (String k : new String[]{"allowNegativeSales", "allowNegativeSalesNormal"}) {
                if (r.p(k) != null) {
                    s.addProperty(k, r.p(k));
                }
            }
            return s;
        });
    }

    /** Marks the voucher or reservation order (in list, by key) that a done sale stored as its cardId as used. */
    private static Object confirm(ShopServer.Req r, String list, String key, String id) throws Exception {
        tillSeed(r);
        JsonObject card = find(list, key, id);
        JsonObject o = find("orders", "cardId", id);
        if (card == null || o == null || !"1".equals(status(o))) {
            return fail("100", card == null ? "卡券不存在" : "未查询到该卡券的已完成订单");
        }
        if (card.has("usedOrderId")) {
            return fail("100", "该卡券已确认");
        }
        card.addProperty("usedOrderId", str(o, "orderId"));
        JsonObject d = new JsonObject();
        d.addProperty("code", "000");
        d.addProperty("msg", "确认成功");
        d.add("data", card);
        return new ShopServer.Reply(GSON.toJson(d), "application/json;charset=UTF-8");
    }

    /** The till's seed (vouchers, MaoTai inner codes, reservation orders) loads on its first use: ask it once so it is there. */
    private static void tillSeed(ShopServer.Req r) throws Exception {
        ShopServer.route("/qcy/clouderp-store/api/shop/getShopReceive").handle(r);
    }

    // ---- orders ----

    private static JsonObject order(String orderId) {
        return find("orders", "orderId", orderId);
    }

    /** The shop's orders whose day lies in [begin, end] ("yyyy-MM-dd"; an empty end leaves that side open). */
    private static List<JsonObject> orders(String begin, String end) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list("orders")) {
            if (inRange(day(e.getAsJsonObject()), begin, end)) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort((a, b) -> Long.compare(millis(b), millis(a)));
        return out;
    }

    private static boolean inRange(String day, String begin, String end) {
        day = ymd(day);
        return (begin == null || begin.isEmpty() || day.compareTo(ymd(begin)) >= 0)
                && (end == null || end.isEmpty() || day.compareTo(ymd(end)) <= 0);
    }

    /** "yyyy-MM-dd ..." or "yyyyMMdd..." as yyyyMMdd. */
    private static String ymd(String date) {
        String digits = date == null ? "" : date.replace("-", "");
        return digits.substring(0, Math.min(8, digits.length()));
    }

    private static long millis(JsonObject o) {
        return (long) num(str(o, "time"));
    }

    private static String day(JsonObject o) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis(o)));
    }

    private static String time(JsonObject o) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis(o)));
    }

    private static String today() {
        return now("yyyy-MM-dd");
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** 0 unpaid (a pay record that is not paid yet), -1 all returned, otherwise as kept (1 done). */
    private static String status(JsonObject o) {
        if ("-1".equals(str(o, "status"))) {
            return "-1";
        }
        for (JsonElement e : list("payments")) {
            JsonObject p = e.getAsJsonObject();
            if (p.getAsJsonArray("ids").toString().contains("\"" + str(o, "orderId") + "\"") && !p.get("paid").getAsBoolean()
                    && !"7".equals(str(p, "type"))) {
                return "0";
            }
        }
        return str(o, "status") == null ? "1" : str(o, "status");
    }

    /** The pay method: as the order names it, else as its payment names it, else cash (7). */
    private static String tranType(JsonObject o) {
        if (str(o, "tranType") != null && !str(o, "tranType").isEmpty()) {
            return str(o, "tranType");
        }
        for (JsonElement e : list("payments")) {
            JsonObject p = e.getAsJsonObject();
            if (p.getAsJsonArray("ids").toString().contains("\"" + str(o, "orderId") + "\"") && str(p, "type") != null) {
                return str(p, "type");
            }
        }
        return "7";
    }

    /** A pay code as the sales flow names it: the till's WeChat / Alipay codes 20-23 as 13-16 (主扫 / 被扫). */
    private static String flowCode(String code) {
        int i = Arrays.asList("20", "21", "22", "23").indexOf(code);
        return i < 0 ? code : String.valueOf(13 + i);
    }

    private static String tranTypeName(String code) {
        JsonObject t = find("payTypes", "code", code);
        return t != null ? str(t, "text") : "-1".equals(code) ? "签单" : code;
    }

    private static double amt(JsonObject o) {
        return str(o, "amt") != null ? num(str(o, "amt")) : num(str(o, "totalPrice")) - num(str(o, "benefitPrice"));
    }

    private static double refund(JsonObject o) {
        return num(str(o, "refundAmt"));
    }

    private static String userName(String userId) {
        JsonObject a = find("accounts", "userId", userId);
        return a == null ? "" : str(a, "userName");
    }

    /** The order's goods lines (ShopDetelInfo), each given an id and a state on first use. */
    private static JsonArray lines(JsonObject o) {
        JsonArray lines = o.getAsJsonArray("prodList");
        for (int i = 0; i < lines.size(); i++) {
            JsonObject l = lines.get(i).getAsJsonObject();
            if (!l.has("id")) {
                l.addProperty("id", str(o, "orderId") + "-" + (i + 1));
                l.addProperty("state", "1");
                if (!l.has("price") || num(str(l, "price")) == 0) {
                    l.addProperty("price", str(l, "rtlPrice"));
                }
                if (!l.has("benefitAmt")) {
                    l.addProperty("benefitAmt", "0");
                }
            }
        }
        return lines;
    }

    private static double lineAmt(JsonObject l) {
        return (num(str(l, "price")) - num(str(l, "benefitAmt"))) * num(str(l, "quantity"));
    }

    /** A line's goods at the good's cost price (none for a good the shop does not know). */
    private static double cost(JsonObject l) {
        JsonObject g = ShopServer.product(str(l, "barCode"));
        return g == null ? 0 : num(str(g, "cstPrice")) * num(str(l, "quantity"));
    }

    /** Returns one line: its goods go back on stock and its amount adds to the order's refund. */
    private static void returnLine(JsonObject o, JsonObject line, String comment) {
        if ("-1".equals(str(line, "state"))) {
            return;
        }
        line.addProperty("state", "-1");
        ShopServer.changeStock(str(line, "barCode"), num(str(line, "quantity")));
        o.addProperty("refundAmt", money(refund(o) + lineAmt(line)));
        o.addProperty("remark", comment == null ? "" : comment);
        boolean all = true;
        for (JsonElement e : lines(o)) {
            all &= "-1".equals(str(e.getAsJsonObject(), "state"));
        }
        if (all) {
            o.addProperty("status", "-1");
        }
    }

    private static JsonObject row(JsonObject o) {
        JsonObject c = new JsonObject();
        c.addProperty("orderId", str(o, "orderId"));
        c.addProperty("shopId", str(o, "shopId"));
        c.addProperty("amt", money(amt(o)));
        c.addProperty("totalPrice", str(o, "totalPrice"));
        c.addProperty("benefitPrice", str(o, "benefitPrice"));
        c.addProperty("refundAmt", money(refund(o)));
        c.addProperty("userName", userName(str(o, "userId")));
        c.addProperty("operatorTime", time(o));
        c.addProperty("rowNum", lines(o).size());
        c.addProperty("mobile", str(o, "customerMobile"));
        c.addProperty("customerName", str(o, "customerName"));
        c.addProperty("customerMobile", str(o, "customerMobile"));
        c.addProperty("status", status(o));
        c.addProperty("remark", str(o, "remark"));
        c.addProperty("tranType", tranType(o));
        c.addProperty("tranTypeName", tranTypeName(tranType(o)));
        c.addProperty("creditFlag", str(o, "creditFlag"));
        c.addProperty("cardId", str(o, "cardId"));
        return c;
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    /** The sales list: status holds the statuses left out; a salesman sees only his own orders. */
    private static Object orderList(ShopServer.Req r) {
        List<String> skip = Arrays.asList(String.valueOf(r.p("status")).split(","));
        String user = r.p("userId") != null ? r.p("userId") : r.p("operator");
        String filter = r.p("filters");
        JsonArray rows = new JsonArray();
        double total = 0;
        for (JsonObject o : orders(r.p("beginDate"), r.p("endDate"))) {
            JsonObject c = row(o);
            boolean credit = "-1".equals(tranType(o));
            if (skip.contains(str(c, "status")) || !matches(r.p("tranType"), str(c, "tranType"))
                    || ("003002".equals(r.p("userType")) || user != null && !user.isEmpty()) && !matches(user, str(o, "userId"))
                    || filter != null && !filter.isEmpty() && !str(c, "orderId").contains(filter) && !str(c, "userName").contains(filter)
                    || "1".equals(r.p("credit")) && (!credit || !matches(r.p("creditFlag"), str(o, "creditFlag") == null ? "1" : str(o, "creditFlag")))) {
                continue;
            }
            rows.add(c);
            total += amt(o) - refund(o);
        }
        // this answer carries its figures beside code, not under data
        JsonObject d = new JsonObject();
        d.addProperty("code", "000");
        d.addProperty("msg", "success");
        d.addProperty("count", String.valueOf(rows.size()));
        d.addProperty("totalAmt", money(total));
        int pageSize = (int) num(r.p("pageSize"));
        d.addProperty("countPage", pageSize <= 0 ? 1 : (rows.size() + pageSize - 1) / pageSize);
        d.add("list", page(rows, (int) num(r.p("page")), pageSize));
        return new ShopServer.Reply(GSON.toJson(d), "application/json;charset=UTF-8");
    }

    private static Object saleStatistics(ShopServer.Req r) {
        Map<String, double[]> emps = new LinkedHashMap<>();
        Map<String, double[]> methods = new LinkedHashMap<>();
        double qty = 0;
        double total = 0;
        double profit = 0;
        for (JsonObject o : orders(r.p("beginDate"), r.p("endDate"))) {
            if ("-1".equals(status(o)) || "0".equals(status(o)) || !matches(r.p("userId"), str(o, "userId"))) {
                continue;
            }
            double net = amt(o) - refund(o);
            qty++;
            total += net;
            profit += num(str(o, "totalProfit"));
            add(emps, str(o, "userId"), net);
            add(methods, tranType(o), net);
        }
        JsonArray empList = new JsonArray();
        emps.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue()[1], a.getValue()[1])).forEach(e -> {
            JsonObject x = new JsonObject();
            x.addProperty("userId", e.getKey());
            x.addProperty("userName", userName(e.getKey()));
            x.addProperty("quantity", String.valueOf((int) e.getValue()[0]));
            x.addProperty("totalAmt", money(e.getValue()[1]));
            empList.add(x);
        });
        JsonArray methodList = new JsonArray();
        methods.forEach((k, v) -> {
            JsonObject x = new JsonObject();
            x.addProperty("tranType", k);
            x.addProperty("text", tranTypeName(k));
            x.addProperty("quantity", String.valueOf((int) v[0]));
            x.addProperty("totalAmt", money(v[1]));
            methodList.add(x);
        });
        JsonObject d = new JsonObject();
        d.addProperty("quantity", String.valueOf((int) qty));
        d.addProperty("totalAmt", money(total));
        d.addProperty("profit", money(profit));
        d.add("empList", empList);
        d.add("methodList", methodList);
        return d;
    }

    private static void add(Map<String, double[]> m, String key, double amt) {
        double[] v = m.computeIfAbsent(key == null ? "" : key, k -> new double[2]);
        v[0]++;
        v[1] += amt;
    }

    private static JsonObject todayShopSale() {
        double cgtSale = 0;
        double otherSale = 0;
        double cgtQty = 0;
        double cgtProfit = 0;
        double otherProfit = 0;
        int orders = 0;
        int cgtOrders = 0;
        int otherOrders = 0;
        for (JsonObject o : orders(today(), today())) {
            if ("-1".equals(status(o)) || "0".equals(status(o))) {
                continue;
            }
            orders++;
            boolean cgt = false;
            boolean other = false;
            for (JsonElement e : lines(o)) {
                JsonObject l = e.getAsJsonObject();
                if ("-1".equals(str(l, "state"))) {
                    continue;
                }
                if (cigarette(str(l, "barCode"))) {
                    cgt = true;
                    cgtSale += lineAmt(l);
                    cgtQty += num(str(l, "quantity"));
                    cgtProfit += lineAmt(l) - cost(l);
                } else {
                    other = true;
                    otherSale += lineAmt(l);
                    otherProfit += lineAmt(l) - cost(l);
                }
            }
            cgtOrders += cgt ? 1 : 0;
            otherOrders += other ? 1 : 0;
        }
        JsonObject d = new JsonObject();
        d.addProperty("orderTotalNum", String.valueOf(orders));
        d.addProperty("cigaretteOrderTotalNum", String.valueOf(cgtOrders));
        d.addProperty("otherOrderTotalNum", String.valueOf(otherOrders));
        d.addProperty("cigaretteSale", money(cgtSale));
        d.addProperty("otherSale", money(otherSale));
        d.addProperty("cigaretteQuantity", money(cgtQty));
        d.addProperty("cigaretteProfit", money(cgtProfit));
        d.addProperty("otherProfit", money(otherProfit));
        // the ranking of the shops that sold today: the one shop kept here, first of one, once it sold
        String rank = orders > 0 ? "1" : "0";
        d.addProperty("shopSaleRanking", rank);
        d.addProperty("totalShopSaleRanking", rank);
        return d;
    }

    private static boolean cigarette(String barCode) {
        JsonObject g = ShopServer.product(barCode);
        return g != null && String.valueOf(str(g, "prodTypeId")).startsWith("05");
    }

    private static JsonArray prodSummary(String begin, String end) {
        Map<String, JsonObject> byCode = new LinkedHashMap<>();
        for (JsonObject o : orders(begin, end)) {
            if ("-1".equals(status(o)) || "0".equals(status(o))) {
                continue;
            }
            for (JsonElement e : lines(o)) {
                JsonObject l = e.getAsJsonObject();
                if ("-1".equals(str(l, "state"))) {
                    continue;
                }
                JsonObject s = byCode.computeIfAbsent(str(l, "barCode"), k -> {
                    JsonObject x = new JsonObject();
                    JsonObject g = ShopServer.product(k);
                    x.addProperty("barCode", k);
                    x.addProperty("prodName", str(l, "prodName"));
                    x.addProperty("rtlPrice", str(l, "price"));
                    x.addProperty("stock", g == null ? "0" : str(g, "stock"));
                    x.addProperty("prodTypeId", g == null ? "" : str(g, "prodTypeId"));
                    x.addProperty("totalQuantity", "0");
                    x.addProperty("totalPrice", "0");
                    return x;
                });
                s.addProperty("totalQuantity", money(num(str(s, "totalQuantity")) + num(str(l, "quantity"))));
                s.addProperty("totalPrice", money(num(str(s, "totalPrice")) + lineAmt(l)));
                JsonObject g = ShopServer.product(str(l, "barCode"));
                s.addProperty("profitAmt", money(num(str(s, "profitAmt")) + lineAmt(l) - (g == null ? 0 : num(str(g, "cstPrice")) * num(str(l, "quantity")))));
            }
        }
        // the stock at the end of the days (now, less what moved since), what came in over them and the stock before them
        String after = end == null || end.isEmpty() ? null
                : java.time.LocalDate.parse(ymd(end), java.time.format.DateTimeFormatter.BASIC_ISO_DATE).plusDays(1).toString();
        for (JsonObject s : byCode.values()) {
            double[] since = after == null ? new double[2] : moved(str(s, "barCode"), after, null);
            double closing = num(str(s, "stock")) - since[0] + since[1];
            double in = moved(str(s, "barCode"), begin, end)[0];
            s.addProperty("betweenEndStock", money(closing));
            s.addProperty("betweenStock", money(in));
            s.addProperty("betweenBeginStock", money(closing - in + num(str(s, "totalQuantity"))));
        }
        JsonArray out = new JsonArray();
        byCode.values().forEach(out::add);
        return out;
    }

    /** A good's quantities stocked in and sold (done sales, lines not returned) over the days [begin, end]. */
    private static double[] moved(String barCode, String begin, String end) {
        double[] v = new double[2];
        for (JsonElement e : list("inStocks")) {
            JsonObject bill = e.getAsJsonObject();
            for (JsonElement l : inRange(day(bill), begin, end) ? bill.getAsJsonArray("prodList") : new JsonArray()) {
                v[0] += barCode.equals(str(l.getAsJsonObject(), "barCode")) ? num(str(l.getAsJsonObject(), "quantity")) : 0;
            }
        }
        for (JsonObject o : orders(begin, end)) {
            for (JsonElement l : "-1".equals(status(o)) || "0".equals(status(o)) ? new JsonArray() : lines(o)) {
                boolean sold = barCode.equals(str(l.getAsJsonObject(), "barCode")) && !"-1".equals(str(l.getAsJsonObject(), "state"));
                v[1] += sold ? num(str(l.getAsJsonObject(), "quantity")) : 0;
            }
        }
        return v;
    }

    /** The done orders of the current day (hh24), week (D), month (dd) or year (mm); back 1: of the one before. */
    private static List<JsonObject> period(String selectType, int back) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        int unit = java.util.Calendar.DAY_OF_MONTH;
        if ("D".equals(selectType)) {
            c.setFirstDayOfWeek(java.util.Calendar.MONDAY);
            c.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
            unit = java.util.Calendar.WEEK_OF_YEAR;
        } else if ("dd".equals(selectType)) {
            c.set(java.util.Calendar.DAY_OF_MONTH, 1);
            unit = java.util.Calendar.MONTH;
        } else if ("mm".equals(selectType)) {
            c.set(java.util.Calendar.DAY_OF_YEAR, 1);
            unit = java.util.Calendar.YEAR;
        }
        java.util.Calendar end = java.util.Calendar.getInstance();
        if (back > 0) {
            end = (java.util.Calendar) c.clone();
            end.add(java.util.Calendar.DAY_OF_MONTH, -1);
            c.add(unit, -1);
        }
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders(ymd.format(c.getTime()), ymd.format(end.getTime()))) {
            if (!"-1".equals(status(o)) && !"0".equals(status(o))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Per kind of goods (cigarettes, others): sales, gross profit, cost and the number of orders holding such goods. */
    private static double[][] revenue(List<JsonObject> orders) {
        double[][] v = new double[2][4];
        for (JsonObject o : orders) {
            boolean[] kinds = new boolean[2];
            for (JsonElement e : lines(o)) {
                JsonObject l = e.getAsJsonObject();
                if (!"-1".equals(str(l, "state"))) {
                    int i = cigarette(str(l, "barCode")) ? 0 : 1;
                    v[i][0] += lineAmt(l);
                    v[i][1] += lineAmt(l) - cost(l);
                    v[i][2] += cost(l);
                    kinds[i] = true;
                }
            }
            for (int i = 0; i < 2; i++) {
                v[i][3] += kinds[i] ? 1 : 0;
            }
        }
        return v;
    }

    /** The chart slot of a time: its hour (1 for 0:00-0:59 … 24), weekday (Sunday 1), day of month or month. */
    private static int slot(String selectType, long time) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(time);
        return "D".equals(selectType) ? c.get(java.util.Calendar.DAY_OF_WEEK) : "dd".equals(selectType) ? c.get(java.util.Calendar.DAY_OF_MONTH)
                : "mm".equals(selectType) ? c.get(java.util.Calendar.MONTH) + 1 : c.get(java.util.Calendar.HOUR_OF_DAY) + 1;
    }

    // ---- shifts ----

    private static List<JsonObject> shiftOrders(ShopServer.Req r) {
        return between(r.equal("userId"), (long) num(r.equal("startTime")), (long) num(r.equal("endTime")));
    }

    private static List<JsonObject> between(String userId, long start, long end) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders(null, null)) {
            if (millis(o) >= start && millis(o) <= end && matches(userId, str(o, "userId")) && !"0".equals(status(o))) {
                out.add(o);
            }
        }
        return out;
    }

    /** [income, refunds]: the income row's amt and orderQty, the refund row's refundAmt and cnt. */
    private static JsonArray inout(List<JsonObject> orders) {
        double amt = 0;
        double refund = 0;
        int refunds = 0;
        for (JsonObject o : orders) {
            amt += amt(o);
            refund += refund(o);
            refunds += refund(o) > 0 ? 1 : 0;
        }
        JsonArray out = new JsonArray();
        JsonObject in = new JsonObject();
        in.addProperty("amt", money(amt));
        in.addProperty("orderQty", String.valueOf(orders.size()));
        in.addProperty("refundAmt", "0");
        in.addProperty("cnt", String.valueOf(orders.size()));
        JsonObject back = new JsonObject();
        back.addProperty("amt", "0");
        back.addProperty("orderQty", String.valueOf(refunds));
        back.addProperty("refundAmt", money(refund));
        back.addProperty("cnt", String.valueOf(refunds));
        out.add(in);
        out.add(back);
        return out;
    }

    private static JsonArray byType(List<JsonObject> orders) {
        Map<String, double[]> m = new LinkedHashMap<>();
        for (JsonObject o : orders) {
            double[] v = m.computeIfAbsent(tranType(o), k -> new double[3]);
            v[0] += amt(o);
            v[1] += refund(o);
            v[2]++;
        }
        JsonArray out = new JsonArray();
        m.forEach((k, v) -> {
            JsonObject x = new JsonObject();
            x.addProperty("tranType", k);
            x.addProperty("tranTypeName", tranTypeName(k));
            x.addProperty("totalPrice", money(v[0]));
            x.addProperty("refundAmt", money(v[1]));
            x.addProperty("amt", money(v[0] - v[1]));
            x.addProperty("cnt", String.valueOf((int) v[2]));
            out.add(x);
        });
        return out;
    }

    /** A shift record: the cashier's takings less refunds between start and end. */
    private static JsonObject shift(String userId, long start, long end, String device) {
        JsonObject s = new JsonObject();
        s.addProperty("userId", userId);
        s.addProperty("userName", userName(userId));
        s.addProperty("hoffStartTime", String.valueOf(start));
        s.addProperty("hoffEndTime", String.valueOf(end));
        s.addProperty("hoffDeviceNo", device == null ? "" : device);
        JsonArray in = inout(between(userId, start, end));
        double total = num(str(in.get(0).getAsJsonObject(), "amt")) - num(str(in.get(1).getAsJsonObject(), "refundAmt"));
        s.addProperty("hoffTotalPrice", money(total));
        s.addProperty("hoffRealAmount", money(total));
        return s;
    }

    /** The handed-over shifts, newest first, after the cashier's own open shift (from the login up to now, on the asking device). */
    private static Object shiftPage(ShopServer.Req r) {
        long start = (long) num(r.equal("hoffStartTime"));
        long end = r.equal("hoffEndTime") == null ? Long.MAX_VALUE : (long) num(r.equal("hoffEndTime"));
        JsonArray rows = new JsonArray();
        JsonObject account = find("accounts", "userId", r.equal("userId"));
        long now = System.currentTimeMillis();
        if (account != null && account.has("loginTime") && now >= start && now <= end) {
            rows.add(shift(str(account, "userId"), (long) num(str(account, "loginTime")), now, r.header("udid")));
        }
        for (int i = list("shifts").size() - 1; i >= 0; i--) {
            JsonObject s = list("shifts").get(i).getAsJsonObject();
            long t = (long) num(str(s, "hoffEndTime"));
            if (t >= start && t <= end && matches(r.equal("userId"), str(s, "userId"))) {
                rows.add(s);
            }
        }
        int index = r.json.has("pageIndex") ? r.json.get("pageIndex").getAsInt() : 1;
        int size = r.json.has("pageSize") ? r.json.get("pageSize").getAsInt() : 8;
        JsonObject d = new JsonObject();
        d.addProperty("count", rows.size());
        d.add("list", page(rows, index, size));
        return d;
    }

    // ---- the rest ----

    private static JsonObject emp(JsonObject a) {
        JsonObject e = new JsonObject();
        e.addProperty("id", str(a, "userId"));
        e.addProperty("userName", str(a, "userName"));
        e.addProperty("userMobile", str(a, "mobile"));
        e.addProperty("empType", str(a, "empType"));
        return e;
    }

    /** Today's takings by channel (the system side of a cash deposit) and yesterday's surplus. */
    private static JsonObject shopSaleAmt() {
        Map<String, Double> sums = channelSums(today(), today());
        JsonObject d = new JsonObject();
        d.addProperty("sysCashAmt", money(sums.getOrDefault("cash", 0d)));
        d.addProperty("sysPosAmt", money(sums.getOrDefault("pos", 0d)));
        d.addProperty("sysWxAmt", money(sums.getOrDefault("wx", 0d)));
        d.addProperty("sysAlipayAmt", money(sums.getOrDefault("ali", 0d)));
        d.addProperty("sysUnionpayAmt", money(sums.getOrDefault("union", 0d)));
        JsonArray deposits = list("deposits");
        d.addProperty("yesterDaySurplus", deposits.size() == 0 ? "0" : str(deposits.get(deposits.size() - 1).getAsJsonObject(), "surplus"));
        d.addProperty("stateDate", today());
        return d;
    }

    private static Map<String, Double> channelSums(String begin, String end) {
        Map<String, Double> m = new LinkedHashMap<>();
        for (JsonObject o : orders(begin, end)) {
            if ("-1".equals(status(o)) || "0".equals(status(o))) {
                continue;
            }
            String t = tranType(o);
            String ch = "7".equals(t) ? "cash" : "6".equals(t) || "8".equals(t) ? "pos"
                    : Arrays.asList("1", "2", "9", "11", "13", "14", "20", "21").contains(t) ? "wx"
                    : Arrays.asList("10", "12", "15", "16", "22", "23").contains(t) ? "ali" : "union";
            m.merge(ch, amt(o) - refund(o), Double::sum);
        }
        return m;
    }

    private static JsonArray headlines(String columns, String title) {
        JsonArray out = new JsonArray();
        List<String> codes = columns == null ? null : Arrays.asList(columns.split(","));
        for (JsonElement e : list("headlines")) {
            JsonObject h = e.getAsJsonObject();
            if ((codes == null || codes.contains(str(h, "infoColumnCode")))
                    && (title == null || title.isEmpty() || String.valueOf(str(h, "infoShowTitle")).contains(title))) {
                out.add(h);
            }
        }
        return out;
    }

    private static JsonArray newestFirst(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** Page pageIndex (1-based) of pageSize rows; a size of 0 gives all rows. */
    private static JsonArray page(JsonArray rows, int pageIndex, int pageSize) {
        if (pageSize <= 0) {
            return rows;
        }
        JsonArray out = new JsonArray();
        for (int i = (Math.max(1, pageIndex) - 1) * pageSize; i < rows.size() && out.size() < pageSize; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }
}
