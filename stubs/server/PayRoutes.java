// Billing stand-ins: the pay paths of the shop back end (WeChat/Alipay QR and micropay through the
// server, the agricultural-bank QR query, pay results), the UnionPay QR gateway (XML, at /pay/gateway)
// and the bank box gateway (plain JSON: requests carry orderId; answers carry returnCode "0000" and
// status "03" paid / "01" waiting, or a sessionKey). Every payment is unpaid until a test calls
// ShopServer.markPaid(orderNo).
package server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.ShopServer.newId;
import static server.ShopServer.on;
import static server.ShopServer.payment;
import static server.ShopServer.str;

final class PayRoutes {

    private PayRoutes() {
    }

    static void register() {
        on("/qcy/clouderp-pay/api/pay/getQrCode", r -> {
            JsonObject p = payment(r.p("orderId"), r.p("oriOrderId"));
            for (String k : new String[]{"type", "txnAmt", "shopId", "authCode", "userId"}) {
                if (r.p(k) != null) {
                    p.addProperty(k, r.p(k));
                }
            }
            boolean paid = p.get("paid").getAsBoolean();
            boolean scanned = r.p("authCode") != null && !r.p("authCode").isEmpty();
            JsonObject d = new JsonObject();
            d.addProperty("orderId", r.p("orderId"));
            d.addProperty("qcpayOrderId", str(p, "qcpayOrderId"));
            d.addProperty("qrCode", scanned ? "" : ShopServer.baseUrl + "/qcpay/" + str(p, "qcpayOrderId"));
            // 0 waiting, 1 sent (ask again), 2 paid
            d.addProperty("tradeStatus", paid ? 2 : scanned ? 1 : 0);
            d.addProperty("channelType", 1);
            d.addProperty("canCashModels", str(ShopServer.db.getAsJsonObject("terminal"), "canCashModels"));
            return d;
        });
        on("/qcy/clouderp-pay/api/pay/appUnifiedQuery", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("success", String.valueOf(payment(r.p("qcpayOrderId"), r.p("orderId"), r.p("oriOrderId")).get("paid").getAsBoolean()));
            return d;
        });
        on("/qcy/clouderp-pay/api/pay/unionQueryTrade", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("trade_state", paid(r.p("orderId")) ? "SUCCESS" : "NOTPAY");
            return d;
        });
        on("/qcy/clouderp-pay/api/pay/queryTrade", r -> {
            JsonObject d = new JsonObject();
            d.addProperty("Status", paid(r.p("id")) ? "03" : "01");
            return d;
        });
        on("/qcy/clouderp-pay/api/pay/sendPayResult", r -> {
            JsonObject p = payment(r.p("orderId"), r.p("qcpayOrderId"));
            for (String k : new String[]{"cashModel", "payModel", "tradeType"}) {
                if (r.p(k) != null) {
                    p.addProperty(k, r.p(k));
                }
            }
            p.addProperty("resultSent", true);
            return r.p("orderId");
        });

        // UnionPay QR gateway
        on("/pay/gateway", r -> {
            Map<String, String> in = new LinkedHashMap<>();
            Matcher m = Pattern.compile("<(\\w+)>(?:<!\\[CDATA\\[(.*?)]]>|([^<]*))</\\1>").matcher(r.text);
            while (m.find()) {
                in.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
            }
            Map<String, String> out = new LinkedHashMap<>();
            out.put("status", "0");
            String orderNo = in.get("out_trade_no");
            if (orderNo == null) {
                out.put("result_code", "1");
                return ShopServer.xml(out);
            }
            JsonObject p = payment(orderNo);
            boolean paid = p.get("paid").getAsBoolean();
            switch (String.valueOf(in.get("service"))) {
                case "unified.trade.micropay":
                    p.addProperty("txnAmt", in.get("total_fee"));
                    p.addProperty("authCode", in.get("auth_code"));
                    out.put("result_code", paid ? "0" : "1");
                    out.put("need_query", paid ? "N" : "Y");
                    break;
                case "unified.micropay.reverse":
                    out.put("result_code", paid ? "1" : "0");
                    if (!paid) {
                        p.addProperty("reversed", true);
                    }
                    break;
                default:
                    out.put("result_code", "0");
                    out.put("trade_state", paid ? "SUCCESS" : p.has("reversed") ? "REVOKED" : "USERPAYING");
                    break;
            }
            out.put("out_trade_no", orderNo);
            if (paid) {
                out.put("trade_type", "pay.weixin.micropay");
                out.put("openid", "OPENID-" + str(p, "qcpayOrderId"));
            }
            return ShopServer.xml(out);
        });

        // bank box gateway
        on("/bank-box-gateway/box/v1/send/sessionKeyRefresh", r -> box(null, "sessionKey", newId("")));
        on("/bank-box-gateway/box/v1/send/pay", r -> box(boxOrder(r), null, null));
        on("/bank-box-gateway/box/v1/query/payResult", r -> box(boxOrder(r), null, null));
    }

    private static boolean paid(String orderNo) {
        return orderNo != null && payment(orderNo).get("paid").getAsBoolean();
    }

    private static String boxOrder(ShopServer.Req r) {
        for (String k : new String[]{"orderId", "orderID", "orderNo"}) {
            if (str(r.json, k) != null) {
                return str(r.json, k);
            }
        }
        return null;
    }

    private static ShopServer.Reply box(String orderNo, String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", orderNo == null && key == null ? "9999" : "0000");
        if (orderNo != null) {
            o.addProperty("orderId", orderNo);
            o.addProperty("status", paid(orderNo) ? "03" : "01");
        }
        if (key != null) {
            o.addProperty(key, value);
        }
        return new ShopServer.Reply(ShopServer.GSON.toJson(o), "application/json;charset=UTF-8");
    }
}
