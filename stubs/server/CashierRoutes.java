// Stand-in paths of the shop back end for the cashier: product look-up and creation at the till,
// the sale upload, group promotions, members and face registration, coupons, MaoTai inner codes,
// reservation orders, the shop's own receive codes, recommendations and the display's ad list.
// Seeded once per start from cashier-data.json beside data.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static server.ShopServer.db;
import static server.ShopServer.fail;
import static server.ShopServer.find;
import static server.ShopServer.list;
import static server.ShopServer.newId;
import static server.ShopServer.on;
import static server.ShopServer.str;

final class CashierRoutes {

    private CashierRoutes() {
    }

    /** Adds this area's seed (coupons, reservation orders, receive codes, promotions) once per start. */
    private static void seeded() throws Exception {
        if (!db.has("coupons")) {
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                    System.getProperty("server.data", "stubs/server/data.json")).resolveSibling("cashier-data.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            seed.entrySet().forEach(e -> db.add(e.getKey(), e.getValue().deepCopy()));
        }
    }

    static void register() {
        on("/qcy/clouderp-goods/api/product/getProductByBC", r -> {
            JsonObject g = ShopServer.product(r.p("barCode"));
            return g != null ? g : fail("100", "未查询到该商品");
        });
        on("/qcy/clouderp-goods/api/product/saveProduct", r -> {
            JsonObject g = ShopServer.product(r.p("barCode"));
            if (g == null) {
                g = new JsonObject();
                g.addProperty("seqId", newId("P"));
                list("goods").add(g);
            }
            for (String k : r.p.keySet()) {
                if (!k.equals("seqId") || str(g, "seqId") == null) {
                    g.addProperty(k, r.p(k));
                }
            }
            return str(g, "seqId");
        });
        on("/qcy/clouderp-store/api/shop/saveProdOrder", r -> {
            JsonObject order = new JsonObject();
            r.p.forEach(order::addProperty);
            order.addProperty("orderIndex", newId("SO"));
            return str(ShopServer.saveOrder(order), "orderIndex");
        });
        on("/qcy/clouderp-admin/promotion/getPromotionProdInfo", r -> {
            seeded();
            return list("promotions");
        });

        // members
        on("/qcy/clouderp-uc/api/user/getShopMember", r -> {
            JsonArray out = new JsonArray();
            JsonObject m = find("members", "mobile", r.p("mobile"));
            if (m != null) {
                JsonObject face = new JsonObject();
                face.addProperty("userId", str(m, "userId"));
                face.addProperty("userName", str(m, "userName"));
                face.addProperty("mobile", str(m, "mobile"));
                face.addProperty("shopId", str(m, "shopId"));
                out.add(face);
            }
            return out;
        });
        on("/qcy/clouderp-uc/api/user/thirdRegister", r -> {
            if (!ShopServer.smsMatches(r.p("mobile"), r.p("verifyCode"))) {
                return fail("100", "验证码错误");
            }
            JsonObject m = find("members", "mobile", r.p("mobile"));
            if (m == null) {
                m = new JsonObject();
                m.addProperty("userId", newId("M"));
                m.addProperty("mobile", r.p("mobile"));
                m.addProperty("userName", r.p("userName"));
                m.addProperty("points", 0);
                m.addProperty("shopId", r.p("shopId"));
                list("members").add(m);
            }
            return str(m, "userId");
        });
        on("/qcy/clouderp-goods/api/ktProduct/saveMemberCard", r -> "");

        // coupons, MaoTai codes and reservation orders
        on("/qcy/clouderp-pay/api/pay/getCardInfo", r -> {
            seeded();
            JsonObject c = find("coupons", "coupon_id", r.p("cardId"));
            return c != null ? c : fail("100", "卡券不存在");
        });
        on("/qcy/clouderp-store/api/shop/getInfoByInnerCode", r -> {
            seeded();
            JsonObject c = find("innerCodes", "innerSecurityCode", r.p("innerSecurityCode"));
            return c != null ? c : fail("100", "未查询到该内码");
        });
        on("/qcy/clouderp-store/api/shop/getAppointMentOrder", r -> {
            seeded();
            JsonObject a = find("appointments", "id", r.p("orderId"));
            if (a == null) {
                return fail("100", "未查询到预约订单");
            }
            JsonObject o = a.deepCopy();
            o.remove("items");
            return o;
        });
        on("/qcy/clouderp-store/api/shop/getAppointMentOrderItems", r -> {
            seeded();
            JsonObject a = find("appointments", "id", r.p("orderId"));
            return a == null ? new JsonArray() : a.getAsJsonArray("items");
        });

        // the shop's own receive codes (WeChat "WX", Alipay "ALIPAY")
        on("/qcy/clouderp-store/api/shop/getShopReceive", r -> {
            seeded();
            return list("receiveCodes");
        });
        on("/qcy/clouderp-store/api/shop/saveShopReceive", r -> {
            seeded();
            JsonObject c = find("receiveCodes", "type", r.p("type"));
            if (c == null) {
                c = new JsonObject();
                c.addProperty("id", newId("RC"));
                list("receiveCodes").add(c);
            }
            for (String k : new String[]{"type", "userId", "shopId", "payUrl"}) {
                c.addProperty(k, r.p(k));
            }
            return str(c, "id");
        });

        // goods of the scanned good's type that are in stock
        on("/qcy/clouderp-goods/api/product/getSoldoutRecommendProd", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (String.valueOf(r.p("productTypeId")).equals(str(g, "detailTypeId")) && ShopServer.num(str(g, "stock")) > 0) {
                    out.add(g);
                }
            }
            return out;
        });
        on("/qcy/clouderp-common/api/common/link/getAdvList", r -> {
            seeded();
            return list("advList");
        });
    }
}
