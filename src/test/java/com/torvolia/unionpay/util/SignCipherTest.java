/*
 * Checks the request-layer crypto helpers against fixed vectors under Robolectric. MD5 must give
 * lower-case hex, and SignUtils must sort form keys and hash the joined string. The suite also
 * covers the TripleDES output, the OrgEncode DES round trip, and a fastjson filter that writes
 * decimal numbers as plain strings.
 */
package com.torvolia.unionpay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The signing and cipher rules of the request layer.
 */
@RunWith(RobolectricTestRunner.class)
public class SignCipherTest {

    @Test
    public void md5IsLowerCaseHex() {
        // This is the well-known MD5 digest of "abc"; the helper must give it as lower-case hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.md5("abc"));
    }

    @Test
    public void formSignSortsKeysAndAppendsTheKey() {
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        // The keys are inserted b before a into a HashMap, whose order is not guaranteed;
        // sortMapByKey must still iterate in ascending key order.
        Iterator<String> keys = SignUtils.sortMapByKey(params).keySet().iterator();
        assertEquals("a", keys.next());
        assertEquals("b", keys.next());
        // MD5("a=1&b=2&key=YOUR_SIGN_KEY"), upper case
        assertEquals("1148727B6A50198C2C50B772953AA225", SignUtils.sign(params));
        // Changing any value must change the signature, so every value takes part in the hash.
        params.put("b", "3");
        assertNotEquals("1148727B6A50198C2C50B772953AA225", SignUtils.sign(params));
    }

    @Test
    public void tripleDesIsEcbPkcs5Base64() throws Exception {
        // openssl enc -des-ede3 -K <hex of the key> -nosalt | base64
        assertEquals("obNarAKTRm8=", TripleDES.encode("0123456789abcdefghijklmn", "a=1&b=2"));
    }

    @Test
    public void desFieldsRoundTripAndBadTextGivesNull() {
        // The encoded text must differ from the plain field.
        String code = OrgEncode.encodeDes("123456");
        assertNotEquals("123456", code);
        // Decoding the encoded text restores the original.
        assertEquals("123456", OrgEncode.decodeDes(code));
        // Text that is not valid cipher text gives null instead of an exception.
        assertNull(OrgEncode.decodeDes("not des"));
    }

    @Test
    public void signedJsonWritesDecimalsPlain() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("amt", new BigDecimal("1.50"));
        map.put("big", 1.0E7);
        map.put("qty", 2);
        // The BigDecimal 1.50 is written as the string "1.5" without its trailing zero. The double
        // 1.0E7 is written as "10000000", with no exponent. The Integer stays a bare JSON number,
        // so only decimal types are turned into strings.
        assertEquals("{\"amt\":\"1.5\",\"big\":\"10000000\",\"qty\":2}", JSON.toJSONString(map, new NumberValueFilter()));
    }
}
