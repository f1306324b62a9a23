/*
 * Acts as the gateway, built with BouncyCastle, to check MessageCodec under Robolectric. A
 * session-key request must carry an SM2 signature over serial plus timestamp that verifies under
 * the registered public key. An SM2-encrypted key in the reply must come back as hex, and
 * SessionKeyStore must take it only when keyCheck matches. Pay and query requests must carry their
 * fields as SM4 hex under that key; replies decode with the same key and give null for a wrong key
 * or bad JSON. The last test pins the sequence and time id formats.
 */
package proguard.ftsafe.cardtype;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenlevex.scanBoxImpl.ScanBoxDevice;

import iaik.gm.guomi.wrapper.GuomiImplementation;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import proguard.ftsafe.config.HexUtil;
import proguard.ftsafe.model.CardResponse;
import proguard.ftsafe.model.SessionKeyResponse;
import proguard.ftsafe.model.SessionKeyStore;

/**
 * The box's side of the gateway protocol, checked against a gateway written here with BouncyCastle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageCodecTest {
    /**
     * Curve parameters used to rebuild the registered public key and its domain.
     */
    private static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");

    @Test
    public void sessionKeyRequestIsSignedByTheKeyAndTheEncryptedReplyGivesTheKey() throws Exception {
        // The device is connected before the serial is read and the request is signed, and it
        // stays connected through parseSessionKeyResponse, which also takes the device; it is
        // disconnected only after that.
        ScanBoxDevice device = ScanBoxDevice.getInstance();
        device.connectAndAuthenticate();
        String serial = device.getSerialNumber();
        JsonObject request = JsonParser.parseString(MessageCodec.buildSessionKeyRequest(serial, "1700000000000", device)).getAsJsonObject();
        ECPublicKeyParameters publicKey = registeredPublicKey();

        SM2Signer verifier = new SM2Signer(PlainDSAEncoding.INSTANCE);
        // SM2 mixes the signer ID into the digest, so these ID bytes must match the ones the
        // device signs with. PlainDSAEncoding expects the signature as raw r‖s rather than DER.
        verifier.init(false, new ParametersWithID(publicKey, "1234567812345678".getBytes(StandardCharsets.US_ASCII)));
        // The signed message is the serial followed directly by the timestamp, with no separator,
        // as UTF-8.
        byte[] signed = (serial + "1700000000000").getBytes(StandardCharsets.UTF_8);
        verifier.update(signed, 0, signed.length);
        // The sign field is hex text of the raw signature.
        assertTrue(verifier.verifySignature(HexUtil.hexToBytes(request.get("sign").getAsString())));

        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        // The reply's key is encrypted in C1C2C3 order with SM3. A parser that expects C1C3C2
        // would fail to decrypt it.
        SM2Engine engine = new SM2Engine(new SM3Digest(), SM2Engine.Mode.C1C2C3);
        engine.init(true, new ParametersWithRandom(publicKey, new SecureRandom()));
        byte[] cipher = engine.processBlock(key, 0, key.length);
        JsonObject reply = new JsonObject();
        reply.addProperty("returnCode", "0000");
        reply.addProperty("keyVersion", "01");
        reply.addProperty("sessionKey", HexUtil.bytesToHex(cipher));
        // keyCheck is the first four bytes of the SM4 encryption of a zero block under the key,
        // Base64 without line breaks.
        reply.addProperty("keyCheck", Base64.encodeToString(Arrays.copyOf(sm4Block(key), 4), Base64.NO_WRAP));
        SessionKeyResponse response = MessageCodec.parseSessionKeyResponse(reply.toString(), device);
        device.disconnect();

        assertTrue(response.isSuccess());
        // The decrypted key must come back exactly, as hex.
        assertEquals(HexUtil.bytesToHex(key), response.getKeyHex());
        SessionKeyStore store = new SessionKeyStore();
        // A check value that does not match the key is stored but leaves the store still asking
        // for a session key.
        store.store(HexUtil.hexToBytes(response.getKeyHex()), response.getKeyVersion(), ByteCodec.decode("AAAAAA=="));
        assertTrue(store.needsSessionKey());
        // Storing again with the reply's own check value is accepted.
        store.store(HexUtil.hexToBytes(response.getKeyHex()), response.getKeyVersion(), ByteCodec.decode(response.getKeyCheck()));
        assertFalse(store.needsSessionKey());
        // getEncryptKey gives back the key version that was passed to store.
        assertEquals("01", store.getEncryptKey());
    }

    @Test
    public void payAndQueryCarryTheirFieldsUnderTheSessionKey() throws Exception {
        byte[] key = HexUtil.hexToBytes("00112233445566778899AABBCCDDEEFF");
        // serialNo and keyVersion are sent as plain fields, while amount and qrCode travel only
        // inside the encrypted data field.
        JsonObject pay = JsonParser.parseString(MessageCodec.buildPayRequest("M1", "S1", "01", "1234567890",
                "10123", "10123", "12.50", "3", "6212345", key)).getAsJsonObject();
        assertEquals("1234567890", pay.get("serialNo").getAsString());
        assertEquals("01", pay.get("keyVersion").getAsString());
        // data is hex of SM4 cipher text; decrypting it with the same key must yield JSON.
        JsonObject fields = JsonParser.parseString(sm4(false, key, pay.get("data").getAsString())).getAsJsonObject();
        assertEquals("12.50", fields.get("amount").getAsString());
        assertEquals("6212345", fields.get("qrCode").getAsString());

        JsonObject query = JsonParser.parseString(MessageCodec.buildQueryRequest("10123", "1234567890", key)).getAsJsonObject();
        // The query's encrypted body must be exactly this JSON, so any extra field or different
        // formatting fails.
        assertEquals("{\"orderId\":\"10123\"}", sm4(false, key, query.get("data").getAsString()));

        JsonObject reply = new JsonObject();
        // The reply body is SM4-encrypted, in the same way as the requests.
        reply.addProperty("data", sm4(true, key, "{\"returnCode\":\"0000\",\"status\":\"01\"}"));
        CardResponse pending = MessageCodec.decodeCardResponse(reply.toString(), key);
        assertEquals("0000", pending.getReturnCode());
        assertEquals("01", pending.getStatus());
        // A reply with no data field still yields its outer returnCode, so gateway error codes
        // pass through.
        assertEquals("APP-013", MessageCodec.decodeCardResponse("{\"returnCode\":\"APP-013\"}", key).getReturnCode());
        // A key other than the one used to encrypt gives null.
        assertNull(MessageCodec.decodeCardResponse(reply.toString(), new byte[16]));
        // Text that is not JSON gives null rather than an exception.
        assertNull(MessageCodec.decodeCardResponse("not json", key));
    }

    @Test
    public void sequenceIdsAreSixDigitsInOrderAndTimeIdsFourteen() {
        // The counter is shared across calls, so the test reads its current value rather than
        // assuming a start. Each call advances it by one and wraps: 41 → 42, 999999 → 999999 %
        // 999999 + 1 = 1.
        int first = Integer.parseInt(SequenceGenerator.generate());
        String next = SequenceGenerator.generate();
        // Six characters even for small values, so 42 is expected as "000042".
        assertEquals(6, next.length());
        assertEquals(first % 999999 + 1, Integer.parseInt(next));
        assertTrue(TimeIdGenerator.generate().matches("\\d{14}"));
    }

    /**
     * The registered key is raw 64 bytes: X in the first 32 and Y in the next 32, each read as an
     * unsigned big-endian integer.
     */
    private static ECPublicKeyParameters registeredPublicKey() {
        byte[] key = GuomiImplementation.registeredPublicKey();
        ECDomainParameters domain = new ECDomainParameters(SM2.getCurve(), SM2.getG(), SM2.getN(), SM2.getH());
        return new ECPublicKeyParameters(SM2.getCurve().createPoint(new BigInteger(1, Arrays.copyOf(key, 32)), new BigInteger(1, Arrays.copyOfRange(key, 32, 64))), domain);
    }

    /**
     * Encrypts one 16-byte block of zeros with plain SM4 and no padding, giving the block whose
     * prefix forms keyCheck.
     */
    private static byte[] sm4Block(byte[] key) {
        SM4Engine engine = new SM4Engine();
        engine.init(true, new KeyParameter(key));
        byte[] out = new byte[16];
        engine.processBlock(new byte[16], 0, out, 0);
        return out;
    }

    /**
     * SM4 in ECB with PKCS7 padding (the PaddedBufferedBlockCipher default). It takes UTF-8 text
     * and gives hex when encrypting, and takes hex and gives UTF-8 text when decrypting.
     */
    private static String sm4(boolean encrypt, byte[] key, String text) throws Exception {
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine());
        cipher.init(encrypt, new KeyParameter(key));
        byte[] in = encrypt ? text.getBytes(StandardCharsets.UTF_8) : HexUtil.hexToBytes(text);
        // getOutputSize is an upper bound. When decrypting, padding is removed, so fewer bytes
        // come out than the buffer holds.
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        int n = cipher.processBytes(in, 0, in.length, out, 0);
        // doFinal adds or strips the padding and throws when the padding is bad. The copy below
        // keeps only the n bytes actually written.
        n += cipher.doFinal(out, n);
        byte[] result = Arrays.copyOf(out, n);
        return encrypt ? HexUtil.bytesToHex(result) : new String(result, StandardCharsets.UTF_8);
    }
}
