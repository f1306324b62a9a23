// Billing stand-ins: the pay paths of the shop back end (WeChat/Alipay QR and micropay through the
// server, the agricultural-bank QR query, pay results; the wholesale order screens' order calls and the
// integral-mall pickups), the
// UnionPay QR gateway (XML, at /pay/gateway)
// and the bank box gateway (the box's own messages: a session key SM2-encrypted to the box's key, pay
// and query fields SM4-encrypted under it; status "03" paid / "01" waiting). A cash payment (type "7") is paid when
// asked for; every other payment is unpaid until a test calls ShopServer.markPaid(orderNo) (for the box: its order
// id or the customer's pay code).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import iaik.gm.guomi.wrapper.GuomiImplementation;

import static server.ShopServer.fail;
import static server.ShopServer.find;
import static server.ShopServer.list;
import static server.ShopServer.newId;
import static server.ShopServer.num;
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
            if ("7".equals(r.p("type"))) {
                p.addProperty("paid", true);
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

        // the wholesale order screens (activity/order): an order of the period kept with the mall's orders, its
        // quantities cut to each good's limit; payOrder (OrderRoutes) pays it only once a test marks its coNum paid
        on("/qcy/clouderp-order/api/cgt/order/insertOrder", r -> {
            JsonObject q = JsonParser.parseString(r.p("data")).getAsJsonObject();
            for (JsonElement e : list("mallOrders")) {
                if (str(q, "custCode").equals(str(e.getAsJsonObject(), "custCode")) && !"13".equals(str(e.getAsJsonObject(), "orderStatus"))) {
                    return fail("1011008", "当期已有订单");
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("orderNo", "CO" + System.currentTimeMillis());
            o.addProperty("custCode", str(q, "custCode"));
            o.addProperty("orderDay", new SimpleDateFormat("yyyyMMdd").format(new Date()));
            o.addProperty("orderStatus", "0");
            o.addProperty("type", "10");
            Object reply = wholesale(o, q.getAsJsonArray("items"));
            if (reply instanceof JsonObject) {
                list("mallOrders").add(o);
            }
            return reply;
        });
        on("/qcy/clouderp-order/api/cgt/order/updateOrder", r -> {
            JsonObject q = JsonParser.parseString(r.p("data")).getAsJsonObject();
            JsonObject o = find("mallOrders", "orderNo", str(q, "coNum"));
            return o == null || !"0".equals(str(o, "orderStatus")) ? fail("1011010", "订单不可修改") : wholesale(o, q.getAsJsonArray("items"));
        });
        on("/qcy/clouderp-order/api/cgt/order/deleteOrder", r -> {
            JsonObject o = find("mallOrders", "orderNo", r.p("coNum"));
            if (o == null || !str(o, "custCode").equals(r.p("custCode")) || !"0".equals(str(o, "orderStatus"))) {
                return fail("1011011", "订单不可删除");
            }
            o.addProperty("orderStatus", "13");
            return "删除成功";
        });

        // integral-mall orders picked up at the shop
        on("/qcy/clouderp-store/api/shop/getOrderInfoByOrderId", r -> {
            JsonObject o = find("pickupOrders", "id", r.p("orderId"));
            return o == null ? fail("1013001", "订单不存在") : o;
        });
        on("/qcy/clouderp-store/api/shop/sendGoodByOrderId", r -> {
            JsonObject o = find("pickupOrders", "id", r.p("orderId"));
            if (o == null || !"1".equals(str(o, "status"))) {
                return fail("1013002", "该订单内商品已经提取");
            }
            o.addProperty("status", "2");
            return true;
        });

        // UnionPay QR gateway
        on("/pay/gateway", r -> {
            Map<String, String> in = new LinkedHashMap<>();
            Matcher m = Pattern.compile("<(\\w+)>(?:<!\\[CDATA\\[(.*?)]]>|([^<]*))</\\1>").matcher(r.text);
            while (m.find()) {
                in.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
            }
            // Only the service, out_trade_no, total_fee and auth_code fields are read; the sign
            // and merchant fields are never checked, so any well-formed request gets an answer
            // here, unlike the UnionPay gateway, which rejects a request whose sign does not
            // verify.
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

        // bank box gateway: the message format of proguard.ftsafe.cardtype.MessageCodec
        on("/bank-box-gateway/box/v1/send/sessionKeyRefresh", r -> {
            byte[] key = new byte[16];
            RANDOM.nextBytes(key);
            BOX_KEYS.put(str(r.json, "serialNo"), key);
            byte[] pub = GuomiImplementation.registeredPublicKey();
            ECPoint q = SM2P256.getCurve().createPoint(new BigInteger(1, Arrays.copyOf(pub, 32)),
                    new BigInteger(1, Arrays.copyOfRange(pub, 32, 64)));
            SM2Engine sm2 = new SM2Engine(new SM3Digest(), SM2Engine.Mode.C1C2C3);
            sm2.init(true, new ParametersWithRandom(new ECPublicKeyParameters(q,
                    new ECDomainParameters(SM2P256.getCurve(), SM2P256.getG(), SM2P256.getN())), RANDOM));
            byte[] check = new byte[16];
            SM4Engine sm4 = new SM4Engine();
            sm4.init(true, new KeyParameter(key));
            sm4.processBlock(new byte[16], 0, check, 0);
            JsonObject o = box(null);
            o.addProperty("keyVersion", "1");
            o.addProperty("sessionKey", Hex.toHexString(sm2.processBlock(key, 0, key.length)));
            o.addProperty("keyCheck", Base64.getEncoder().encodeToString(Arrays.copyOf(check, 4)));
            return reply(o);
        });
        on("/bank-box-gateway/box/v1/send/pay", r -> {
            JsonObject fields = boxFields(r);
            if (fields != null) {
                // the customer's pay code names the payment too: a payment marked paid by its code is paid
                payment(str(fields, "orderId"), str(fields, "qrCode")).addProperty("txnAmt", str(fields, "amount"));
            }
            JsonObject o = box(fields == null ? null : str(fields, "orderId"));
            if (fields != null) {
                o.addProperty("tradeTime", newId(""));
                o.addProperty("errorCode", "");
            }
            return reply(o);
        });
        on("/bank-box-gateway/box/v1/query/payResult", r -> {
            JsonObject fields = boxFields(r);
            JsonObject o = box(fields == null ? null : str(fields, "orderId"));
            if (fields == null) {
                return reply(o);
            }
            JsonObject wrapped = new JsonObject();
            wrapped.addProperty("data", Hex.toHexString(sm4(true, BOX_KEYS.get(str(r.json, "serialNo")),
                    o.toString().getBytes(StandardCharsets.UTF_8))));
            return reply(wrapped);
        });
    }

    /**
     * Fills a wholesale order from the items sent ({productCode, ordQty, reqQty}), each cut to its good's limit,
     * and gives it back as the order screens read it (OrderDetail); a fail reply when a good is unknown.
     */
    private static Object wholesale(JsonObject o, JsonArray items) {
        JsonArray lines = new JsonArray();
        JsonArray out = new JsonArray();
        double amt = 0;
        long qty = 0;
        for (JsonElement e : items) {
            JsonObject i = e.getAsJsonObject();
            JsonObject g = find("mallGoods", "productCode", str(i, "productCode"));
            if (g == null) {
                return fail("1011001", "商品不存在：" + str(i, "productCode"));
            }
            long q = (long) Math.min(num(str(i, "ordQty")), num(str(g, "maxQty")));
            double price = num(str(g, "cstPrice"));
            JsonObject l = new JsonObject();
            l.addProperty("productCode", str(g, "productCode"));
            l.addProperty("productName", str(g, "productName"));
            l.addProperty("price", String.valueOf(price));
            l.addProperty("amount", String.valueOf(q * price));
            l.addProperty("qty", String.valueOf(q));
            l.addProperty("reqQty", str(i, "reqQty"));
            lines.add(l);
            JsonObject d = l.deepCopy();
            d.addProperty("ordQty", q);
            d.addProperty("vfyQty", q);
            d.addProperty("ordAmt", q * price);
            out.add(d);
            amt += q * price;
            qty += q;
        }
        o.add("orderItemList", lines);
        o.addProperty("ordAmtSum", String.valueOf(amt));
        o.addProperty("ordQtySum", String.valueOf(qty));
        JsonObject d = new JsonObject();
        d.addProperty("custCode", str(o, "custCode"));
        d.addProperty("coNum", str(o, "orderNo"));
        d.addProperty("type", str(o, "type"));
        d.addProperty("status", str(o, "orderStatus"));
        d.addProperty("ordQtySum", qty);
        d.addProperty("vfyQtySum", qty);
        d.addProperty("ordAmtSum", amt);
        d.add("items", out);
        return d;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final X9ECParameters SM2P256 = GMNamedCurves.getByName("sm2p256v1");
    private static final Map<String, byte[]> BOX_KEYS = new HashMap<>();

    private static boolean paid(String orderNo) {
        return orderNo != null && payment(orderNo).get("paid").getAsBoolean();
    }

    /**
     * The request's "data", decrypted under the session key given to its serial number; null when it
     * cannot be read.
     */
    private static JsonObject boxFields(ShopServer.Req r) {
        byte[] key = BOX_KEYS.get(str(r.json, "serialNo"));
        if (key == null || str(r.json, "data") == null) {
            return null;
        }
        try {
            return JsonParser.parseString(new String(sm4(false, key, Hex.decode(str(r.json, "data"))),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static byte[] sm4(boolean encrypt, byte[] key, byte[] data) {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine());
        cipher.init(encrypt, new KeyParameter(key));
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        try {
            int length = cipher.processBytes(data, 0, data.length, out, 0);
            return Arrays.copyOf(out, length + cipher.doFinal(out, length));
        } catch (InvalidCipherTextException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JsonObject box(String orderNo) {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", "0000");
        if (orderNo != null) {
            o.addProperty("status", paid(orderNo) ? "03" : "01");
        }
        return o;
    }

    private static ShopServer.Reply reply(JsonObject o) {
        return new ShopServer.Reply(ShopServer.GSON.toJson(o), "application/json;charset=UTF-8");
    }
}
