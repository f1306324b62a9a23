// Billing stand-ins: the pay paths of the shop back end (WeChat/Alipay QR and micropay through the
// server, the agricultural-bank QR query, pay results), the UnionPay QR gateway (XML, at /pay/gateway)
// and the bank box gateway (the box's own messages: a session key SM2-encrypted to the box's key, pay
// and query fields SM4-encrypted under it; status "03" paid / "01" waiting). Every payment is unpaid until a test calls
// ShopServer.markPaid(orderNo).
package server;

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
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import iaik.gm.guomi.wrapper.GuomiImplementation;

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

        // bank box gateway: the message format of proguard.zenlevex.cardtype.MessageCodec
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
            JsonObject o = box(fields == null ? null : str(fields, "orderId"));
            if (fields != null) {
                payment(str(fields, "orderId")).addProperty("txnAmt", str(fields, "amount"));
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
