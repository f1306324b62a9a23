// Stand-in paths of the shop back end for goods and stock: product lookup and delete, goods types,
// stock analysis, stock-in (save, old scan save, list, detail), online stock-taking (open, count, submit, loss/profit, list),
// purchase returns (save, list, items) and confirming receipt of a cigarette order.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static server.ShopServer.db;
import static server.ShopServer.fail;
import static server.ShopServer.find;
import static server.ShopServer.list;
import static server.ShopServer.num;
import static server.ShopServer.on;
import static server.ShopServer.str;

public final class GoodsRoutes {

    private GoodsRoutes() {
    }

    /** Adds a cigarette order of the licence holder that waits for its receipt to be confirmed. */
    public static synchronized void addCgtOrder(String coNum, String orderDate, String barCode, int qty) {
        JsonObject g = ShopServer.product(barCode);
        JsonObject o = new JsonObject();
        o.addProperty("coNum", coNum);
        o.addProperty("orderDate", orderDate);
        o.addProperty("qty", String.valueOf(qty));
        o.addProperty("amt", String.valueOf(qty * num(str(g, "cstPrice"))));
        o.addProperty("pmtStatus", "1");
        o.addProperty("instockFlag", "0");
        o.addProperty("slsmanCode", str(db.getAsJsonObject("cust"), "slsmanCode"));
        JsonObject item = new JsonObject();
        item.addProperty("barCode", barCode);
        item.addProperty("productName", str(g, "prodName"));
        item.addProperty("price", str(g, "rtlPrice"));
        item.addProperty("qty", String.valueOf(qty));
        item.addProperty("unit", str(g, "spec"));
        item.addProperty("imageUrl", "");
        JsonArray items = new JsonArray();
        items.add(item);
        o.add("items", items);
        list("cgtOrders").add(o);
    }

    static void register() {
        on("/qcy/clouderp-store/v1.0/plus/shop/prod/base/info", r -> {
            String code = r.equal("queryCode");
            JsonObject g = "2".equals(r.equal("prodSalesType")) ? find("goods", "plu", code) : ShopServer.product(code);
            return g == null ? fail("20001", "未获取到商品信息") : g;
        });
        on("/qcy/clouderp-store/v1.0/plus/prod/type/sub/list", r -> {
            String parent = r.equal(null);
            JsonArray out = new JsonArray();
            for (JsonElement e : list("goodsTypes")) {
                JsonObject t = e.getAsJsonObject();
                if (parent == null || parent.isEmpty() ? "1".equals(str(t, "levelDeep")) : parent.equals(str(t, "parentId"))) {
                    out.add(t);
                }
            }
            return out;
        });
        on("/qcy/clouderp-goods/api/product/deleteProduct", r -> {
            JsonObject g = find("goods", "seqId", r.p("seqId"));
            if (g == null) {
                return fail("100", "商品不存在");
            }
            list("goods").remove(g);
            return "删除成功";
        });

        // stock analysis report: goods filtered by code or name and type, sorted, a 1-based row range
        on("/qcy/clouderp-admin/pos/queryShopStockInfo", r -> {
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            double stock = 0;
            double amount = 0;
            for (JsonElement e : list("goods")) {
                JsonObject g = e.getAsJsonObject();
                if ((r.p("barCode") != null && !str(g, "barCode").contains(r.p("barCode")))
                        || (r.p("productName") != null && !str(g, "prodName").contains(r.p("productName")))
                        || (r.p("prodTypeId") != null && !str(g, "prodTypeId").startsWith(r.p("prodTypeId")))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("bar_code", str(g, "barCode"));
                o.addProperty("product_name", str(g, "prodName"));
                o.addProperty("prod_type_name", str(g, "prodTypeName"));
                o.addProperty("spec", str(g, "spec"));
                o.addProperty("shopName", str(db.getAsJsonObject("shop"), "shopName"));
                o.addProperty("stock", str(g, "stock"));
                o.addProperty("stockamt", String.valueOf(num(str(g, "stock")) * num(str(g, "cstPrice"))));
                rows.add(o);
                stock += num(str(g, "stock"));
                amount += num(str(o, "stockamt"));
            }
            if (r.p("sortName") != null) {
                rows.sort((a, b) -> Double.compare(num(str(a, r.p("sortName"))), num(str(b, r.p("sortName")))));
                if (!"asc".equals(r.p("sortOrder"))) {
                    java.util.Collections.reverse(rows);
                }
            }
            JsonArray page = new JsonArray();
            int begin = (int) num(r.p("beginNum"));
            int end = (int) num(r.p("endNum"));
            for (int i = Math.max(begin, 1); i <= Math.min(end, rows.size()); i++) {
                rows.get(i - 1).addProperty("rn", String.valueOf(i));
                page.add(rows.get(i - 1));
            }
            JsonObject total = new JsonObject();
            total.addProperty("total", String.valueOf(rows.size()));
            total.addProperty("totalstock", String.valueOf(stock));
            total.addProperty("totalamt", String.valueOf(amount));
            JsonArray count = new JsonArray();
            count.add(total);
            JsonObject data = new JsonObject();
            data.add("count", count);
            data.add("data", page);
            return data;
        });

        // ---- stock-in ----
        on("/qcy/clouderp-store/v1.0/plus/save/shop/instock", r -> {
            JsonObject pojo = r.pojo().getAsJsonObject();
            double total = 0;
            for (JsonElement e : pojo.getAsJsonArray("prodList")) {
                JsonObject p = e.getAsJsonObject();
                if (ShopServer.product(str(p, "barCode")) == null) {
                    JsonObject g = p.deepCopy();
                    g.addProperty("seqId", ShopServer.newId("P"));
                    // the app sends the name as prodName and reads a good's catalogue name as productName
                    g.addProperty("productName", str(p, "prodName"));
                    g.addProperty("stock", 0);
                    g.addProperty("shelvesFlag", "1");
                    g.addProperty("shopId", str(pojo, "shopId"));
                    list("goods").add(g);
                }
                total += num(str(p, "quantity")) * num(str(p, "cstPrice"));
            }
            JsonObject bill = pojo.deepCopy();
            bill.addProperty("type", "7");
            bill.addProperty("totalPrice", String.format(java.util.Locale.ROOT, "%.2f", total));
            JsonObject account = r.account();
            bill.addProperty("userName", account == null ? "" : str(account, "userName"));
            return ShopServer.inStock(bill);
        });
        // the old scan stock-in (form post, prodList as JSON text)
        on("/qcy/clouderp-store/api/shop/saveInstock", r -> {
            JsonObject bill = new JsonObject();
            r.p.forEach(bill::addProperty);
            bill.addProperty("type", "1");
            JsonObject account = find("accounts", "userId", r.p("userId"));
            bill.addProperty("userName", account == null ? "" : str(account, "userName"));
            return str(ShopServer.inStock(bill), "instockId");
        });
        on("/qcy/clouderp-store/v1.0/plus/shop/instock/page", r -> {
            String type = r.equal("type");
            String query = r.equal("unionQuery");
            long start = day(r.equal("startDate"), 0);
            long end = day(r.equal("endDate"), 1);
            JsonArray rows = new JsonArray();
            for (int i = list("inStocks").size() - 1; i >= 0; i--) {
                JsonObject b = list("inStocks").get(i).getAsJsonObject();
                long time = (long) num(str(b, "time"));
                String billType = b.has("type") ? str(b, "type") : "7";
                if ((type != null && !type.isEmpty() && !type.equals(billType)) || time < start || time >= end
                        || (query != null && !query.isEmpty() && !str(b, "instockId").contains(query))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", str(b, "instockId"));
                o.addProperty("type", billType);
                o.addProperty("operatorTime", str(b, "time"));
                o.addProperty("userName", str(b, "userName"));
                o.addProperty("totalPrice", str(b, "totalPrice"));
                rows.add(o);
            }
            return page(r, rows);
        });
        on("/qcy/clouderp-store/v1.0/plus/shop/instock/detail/page", r -> {
            JsonObject b = find("inStocks", "instockId", r.equal("instockNo"));
            JsonArray rows = new JsonArray();
            if (b != null) {
                for (JsonElement e : b.getAsJsonArray("prodList")) {
                    JsonObject p = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("barCode", str(p, "barCode"));
                    o.addProperty("prodName", str(p, "prodName"));
                    o.addProperty("quantity", str(p, "quantity"));
                    o.addProperty("cstPrice", str(p, "cstPrice"));
                    o.addProperty("imageUrl", str(p, "imageUrl"));
                    rows.add(o);
                }
            }
            return page(r, rows);
        });

        // ---- stock-taking ----
        on("/qcy/clouderp-admin/ktTakeStock/saveTakeSrock", r -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JsonObject take = null;
            for (JsonElement e : list("takes")) {
                JsonObject t = e.getAsJsonObject();
                if (r.p("type").equals(str(t, "type")) && str(t, "operateTime").startsWith(today)) {
                    take = t;
                }
            }
            if (take == null) {
                take = new JsonObject();
                String id = ShopServer.newId("TK");
                take.addProperty("id", id);
                take.addProperty("takeId", id);
                take.addProperty("type", r.p("type"));
                take.addProperty("status", "1");
                JsonObject account = find("accounts", "userId", r.p("userId"));
                take.addProperty("userName", account == null ? "" : str(account, "userName"));
                take.addProperty("operateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                take.add("items", new JsonArray());
                list("takes").add(take);
            }
            JsonObject o = new JsonObject();
            o.addProperty("takeId", str(take, "takeId"));
            o.addProperty("status", str(take, "status"));
            return o;
        });
        on("/qcy/clouderp-admin/ktTakeStockItem/saveTakeSrockItem", r -> {
            JsonObject take = find("takes", "takeId", r.p("takeId"));
            if (take == null || !"1".equals(str(take, "status"))) {
                return fail("100", "盘点单不存在或已提交");
            }
            JsonObject g = ShopServer.product(r.p("barCode"));
            JsonObject item = null;
            for (JsonElement e : take.getAsJsonArray("items")) {
                if (r.p("barCode").equals(str(e.getAsJsonObject(), "barCode"))) {
                    item = e.getAsJsonObject();
                }
            }
            if (item == null) {
                item = new JsonObject();
                item.addProperty("barCode", r.p("barCode"));
                item.addProperty("prodName", str(g, "prodName"));
                item.addProperty("barName", str(g, "prodName"));
                item.addProperty("price", str(g, "cstPrice"));
                item.addProperty("lastStock", str(g, "stock"));
                take.getAsJsonArray("items").add(item);
            }
            item.addProperty("takeNumber", r.p("takeNumber"));
            return "保存成功";
        });
        on("/qcy/clouderp-admin/ktTakeStockItem/quTakeStockItem", r -> {
            JsonObject take = find("takes", "takeId", r.p("takeId"));
            if (take != null) {
                return take.getAsJsonArray("items");
            }
            JsonObject uploaded = find("takeStocks", "takeId", r.p("takeId"));
            JsonArray items = new JsonArray();
            if (uploaded != null) {
                // an uploaded take holds bar code, count and system stock: the list shows names and prices
                for (JsonElement e : uploaded.getAsJsonArray("takeStockItemList")) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    JsonObject g = ShopServer.product(str(item, "barCode"));
                    item.addProperty("barName", str(g, "prodName"));
                    item.addProperty("price", str(g, "cstPrice"));
                    item.addProperty("lastStock", str(item, "sysStock"));
                    items.add(item);
                }
            }
            return items;
        });
        on("/qcy/clouderp-admin/ktTakeStock/upTakeSrock", r -> {
            JsonObject take = find("takes", "takeId", r.p("takeId"));
            if (take == null || !"1".equals(str(take, "status"))) {
                return fail("100", "盘点单不存在或已提交");
            }
            for (JsonElement e : take.getAsJsonArray("items")) {
                JsonObject g = ShopServer.product(str(e.getAsJsonObject(), "barCode"));
                if (g != null) {
                    g.addProperty("stock", num(str(e.getAsJsonObject(), "takeNumber")));
                }
            }
            take.addProperty("status", "0");
            return JsonNull.INSTANCE;
        });
        on("/qcy/clouderp-admin/pos/saveDShopLossProfit", r -> {
            JsonObject take = find("takes", "takeId", r.p("takeId"));
            if (take == null) {
                return fail("100", "盘点单不存在");
            }
            double diff = 0;
            for (JsonElement e : take.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                diff += (num(str(i, "takeNumber")) - num(str(i, "lastStock"))) * num(str(i, "price"));
            }
            take.addProperty("lossProfit", String.valueOf(diff));
            return JsonNull.INSTANCE;
        });
        // the takes opened here, and the takes uploaded from the offline stock-take (done when uploaded)
        on("/qcy/clouderp-admin/ktTakeStock/quTakeSrock", r -> {
            String begin = r.p("beginTime");
            String end = r.p("endTime");
            java.util.List<JsonObject> takes = new java.util.ArrayList<>();
            for (JsonElement e : list("takes")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.remove("items");
                takes.add(o);
            }
            for (JsonElement e : list("takeStocks")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", str(t, "takeId"));
                o.addProperty("takeId", str(t, "takeId"));
                o.addProperty("type", str(t, "type"));
                o.addProperty("status", "0");
                long time = (long) num(str(t, "operateTime"));
                o.addProperty("operateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)));
                takes.add(o);
            }
            JsonArray out = new JsonArray();
            for (JsonObject o : takes) {
                String time = str(o, "operateTime");
                if ((begin == null || time.compareTo(begin) >= 0) && (end == null || time.compareTo(end) <= 0)
                        && (r.p("status") == null || r.p("status").isEmpty() || r.p("status").equals(str(o, "status")))) {
                    out.add(o);
                }
            }
            return out;
        });

        // ---- purchase returns ----
        on("/qcy/clouderp-admin/pos/saveShopOutstockOrder", r -> {
            JsonArray prods = JsonParser.parseString(r.p("prodList")).getAsJsonArray();
            for (JsonElement e : prods) {
                JsonObject p = e.getAsJsonObject();
                JsonObject g = ShopServer.product(str(p, "productCode"));
                if (g == null || num(str(p, "quantity")) > num(str(g, "stock"))) {
                    return fail("100", "退货数量超过库存");
                }
            }
            for (JsonElement e : prods) {
                ShopServer.changeStock(str(e.getAsJsonObject(), "productCode"), -num(str(e.getAsJsonObject(), "quantity")));
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", ShopServer.newId("TH"));
            o.addProperty("shopId", r.p("shopId"));
            o.addProperty("shopName", str(db.getAsJsonObject("shop"), "shopName"));
            o.addProperty("supplierName", "供应商" + r.p("supplierId"));
            o.addProperty("username", r.p("operator"));
            o.addProperty("type", r.p("type"));
            o.addProperty("amt", r.p("amt"));
            o.addProperty("approveFlag", "0");
            o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            o.add("items", prods);
            list("returns").add(o);
            return str(o, "id");
        });
        on("/qcy/clouderp-admin/pos/getPurchaseOrder", r -> {
            String begin = null;
            String end = null;
            for (JsonElement e : JsonParser.parseString(r.p("filters")).getAsJsonObject().getAsJsonArray("rules")) {
                JsonObject rule = e.getAsJsonObject();
                if ("beginTime".equals(str(rule, "field"))) {
                    begin = str(rule, "data");
                } else if ("endTime".equals(str(rule, "field"))) {
                    end = str(rule, "data");
                }
            }
            JsonArray rows = new JsonArray();
            for (int i = list("returns").size() - 1; i >= 0; i--) {
                JsonObject o = list("returns").get(i).getAsJsonObject();
                String day = str(o, "createTime").substring(0, 10);
                if ((begin == null || day.compareTo(begin) >= 0) && (end == null || day.compareTo(end) < 0)) {
                    JsonObject row = o.deepCopy();
                    row.remove("items");
                    rows.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("recordList", rows);
            data.addProperty("total", rows.size());
            return data;
        });
        on("/qcy/clouderp-admin/pos/getPurchaseItems", r -> {
            JsonObject o = find("returns", "id", r.p("id"));
            JsonArray out = new JsonArray();
            if (o != null) {
                for (JsonElement e : o.getAsJsonArray("items")) {
                    JsonObject p = e.getAsJsonObject();
                    JsonObject g = ShopServer.product(str(p, "productCode"));
                    JsonObject d = new JsonObject();
                    d.addProperty("productCode", str(p, "productCode"));
                    d.addProperty("productName", str(g, "prodName"));
                    d.addProperty("quantity", str(p, "quantity"));
                    d.addProperty("rtlPrice", str(g, "rtlPrice"));
                    out.add(d);
                }
            }
            return out;
        });

        // ---- cigarette order receipt ----
        on("/qcy/clouderp-order/api/cgt/other/getOrder", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list("cgtOrders")) {
                JsonObject o = e.getAsJsonObject();
                String date = str(o, "orderDate");
                if (date.compareTo(r.p("beginDate")) >= 0 && date.compareTo(r.p("endDate")) <= 0) {
                    JsonObject row = o.deepCopy();
                    row.remove("items");
                    out.add(row);
                }
            }
            return out;
        });
        on("/qcy/clouderp-order/api/cgt/order/getOrderItem", r -> {
            JsonObject o = find("cgtOrders", "coNum", r.p("coNum"));
            return o == null ? new JsonArray() : o.getAsJsonArray("items");
        });
        on("/qcy/clouderp-order/api/cgt/other/frontStorageRequest", r -> {
            JsonObject o = find("cgtOrders", "coNum", r.p("coNum"));
            if (o == null) {
                return fail("100", "订单不存在");
            }
            // the received goods go into stock once, when the order is first confirmed
            if ("0".equals(str(o, "instockFlag"))) {
                for (JsonElement e : o.getAsJsonArray("items")) {
                    ShopServer.changeStock(str(e.getAsJsonObject(), "barCode"), num(str(e.getAsJsonObject(), "qty")));
                }
            }
            o.addProperty("instockFlag", "1");
            return "确认成功";
        });
    }

    /** The start of the day of a time in ms (as the app sends it), plus the given days; 0 or max when absent. */
    private static long day(String millis, int plus) {
        if (millis == null || millis.isEmpty()) {
            return plus == 0 ? 0 : Long.MAX_VALUE;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Long.parseLong(millis));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, plus);
        return c.getTimeInMillis();
    }

    private static JsonObject page(ShopServer.Req r, JsonArray rows) {
        int index = r.json.has("pageIndex") ? r.json.get("pageIndex").getAsInt() : 1;
        int size = r.json.has("pageSize") ? r.json.get("pageSize").getAsInt() : 20;
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", rows.size());
        o.addProperty("pages", (rows.size() + size - 1) / size);
        return o;
    }

    /** Withdraws a cigarette order of the licence holder: it no longer shows in the order list. */
    public static synchronized void removeCgtOrder(String coNum) {
        list("cgtOrders").remove(find("cgtOrders", "coNum", coNum));
    }
}
