/*
 * Static builders turn request fields into JSON strings, and static parsers read the gateway's
 * replies. The session key reply yields the key as hex through SessionKeyResponse, while the pay
 * and query builders and decodeCardResponse take it as raw bytes, so it must be converted and
 * stored before those calls. All cipher work runs through sm4 in both directions.
 */
package proguard.ftsafe.cardtype;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlevex.scanBoxImpl.ScanBoxDevice;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.StandardCharsets;

import proguard.ftsafe.config.Config;
import proguard.ftsafe.config.HexUtil;
import proguard.ftsafe.model.CardResponse;
import proguard.ftsafe.model.SessionKeyResponse;

/**
 * 扫码盒与银行网关之间的报文 (JSON)
 * The session key request is signed with the box's SM2 key, and the gateway returns the session
 * key SM2-encrypted to it (hex) with a Base64 check value. Pay and query requests carry their
 * fields SM4-encrypted (ECB, PKCS#7) under the session key in "data" (hex); a query reply comes
 * back the same way, or as plain fields when it has no "data".
 */
public class MessageCodec {
    /**
     * One Gson instance is shared by all calls, and Gson is thread-safe.
     */
    private static final Gson gson = new Gson();

    public static String buildSessionKeyRequest(String serialNo, String timestamp, ScanBoxDevice device) {
        JsonObject message = new JsonObject();
        message.addProperty("serialNo", serialNo);
        message.addProperty("timestamp", timestamp);
        message.addProperty("sdkVersion", Config.sdkVersion);
        // Serial number and timestamp are joined with no separator before signing: serialNo 000001
        // with timestamp T signs the text 000001T.
        message.addProperty("sign", HexUtil.bytesToHex(device.signMessage(serialNo + timestamp)));
        return message.toString();
    }

    public static SessionKeyResponse parseSessionKeyResponse(String body, ScanBoxDevice device) {
        JsonObject message = JsonParser.parseString(body).getAsJsonObject();
        String returnCode = text(message, "returnCode");
        String sessionKey = text(message, "sessionKey");
        String keyHex = null;
        // Only a 0000 reply that has a sessionKey is decrypted, and decrypt returning null leaves
        // keyHex null.
        if ("0000".equals(returnCode) && sessionKey != null) {
            byte[] key = device.decrypt(HexUtil.hexToBytes(sessionKey));
            if (key != null) {
                keyHex = HexUtil.bytesToHex(key);
            }
        }
        // Cases: 0000 with a decrypted key is success, and 0000 whose key is missing or fails to
        // decrypt is failure. Any other code is success with keyHex null, and a missing code is
        // failure.
        boolean success = returnCode != null && (keyHex != null || !"0000".equals(returnCode));
        return new SessionKeyResponse(success, returnCode, keyHex, text(message, "keyVersion"), text(message, "keyCheck"));
    }

    public static String buildPayRequest(String merchantId, String subMerchantId, String keyVersion, String serialNo,
                                         String orderId, String traceNo, String amount, String payCode, String qrCode,
                                         byte[] sessionKey) {
        JsonObject fields = new JsonObject();
        fields.addProperty("merchantId", merchantId);
        fields.addProperty("subMerchantId", subMerchantId);
        fields.addProperty("orderId", orderId);
        fields.addProperty("traceNo", traceNo);
        fields.addProperty("amount", amount);
        fields.addProperty("payCode", payCode);
        fields.addProperty("qrCode", qrCode);
        JsonObject message = new JsonObject();
        message.addProperty("serialNo", serialNo);
        message.addProperty("keyVersion", keyVersion);
        // The field object is serialized whole and encrypted, while serialNo and keyVersion stay
        // in clear beside it.
        message.addProperty("data", encrypt(fields.toString(), sessionKey));
        return message.toString();
    }

    /**
     * Maps the reply directly with no decryption, and unlike decodeCardResponse it lets a parse
     * failure throw.
     */
    public static CardResponse parseCardResponse(String body) {
        return gson.fromJson(body, CardResponse.class);
    }

    /**
     * Carries no keyVersion, unlike the pay request.
     */
    public static String buildQueryRequest(String orderId, String serialNo, byte[] sessionKey) {
        JsonObject fields = new JsonObject();
        fields.addProperty("orderId", orderId);
        JsonObject message = new JsonObject();
        message.addProperty("serialNo", serialNo);
        message.addProperty("data", encrypt(fields.toString(), sessionKey));
        return message.toString();
    }

    /**
     * Returns null when the reply cannot be read or decrypted.
     */
    public static CardResponse decodeCardResponse(String body, byte[] sessionKey) {
        try {
            JsonObject message = JsonParser.parseString(body).getAsJsonObject();
            String data = text(message, "data");
            if (data == null) {
                // Without data, the reply's own members map directly onto CardResponse.
                return gson.fromJson(message, CardResponse.class);
            }
            return gson.fromJson(decrypt(data, sessionKey), CardResponse.class);
        } catch (RuntimeException | InvalidCipherTextException e) {
            return null;
        }
    }

    private static String text(JsonObject message, String name) {
        JsonElement element = message.get(name);
        // A missing member and a JSON null both give null, and other values come back as their
        // string form.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static String encrypt(String plain, byte[] key) {
        try {
            return HexUtil.bytesToHex(sm4(true, key, plain.getBytes(StandardCharsets.UTF_8)));
        } catch (InvalidCipherTextException e) {
            // The checked exception is rethrown unchecked so the builders declare none.
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(String hex, byte[] key) throws InvalidCipherTextException {
        return new String(sm4(false, key, HexUtil.hexToBytes(hex)), StandardCharsets.UTF_8);
    }

    private static byte[] sm4(boolean encrypt, byte[] key, byte[] data) throws InvalidCipherTextException {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine());
        cipher.init(encrypt, new KeyParameter(key));
        // getOutputSize is only an upper bound, so the result is trimmed to what was written: 20
        // plain bytes encrypt to 32, and decrypting those 32 yields 20 once the padding is
        // removed.
        byte[] out = new byte[cipher.getOutputSize(data.length)];
        int length = cipher.processBytes(data, 0, data.length, out, 0);
        length += cipher.doFinal(out, length);
        byte[] result = new byte[length];
        System.arraycopy(out, 0, result, 0, length);
        return result;
    }
}
