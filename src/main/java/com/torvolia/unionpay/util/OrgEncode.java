/*
 * Symmetric encryption of personal fields to and from Base64 text. encodeDes and decodeDes each
 * build a fresh cipher in the needed mode from the fixed key. Both log any failure and return null
 * instead of throwing, so callers must null-check the result.
 */
package com.torvolia.unionpay.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding, Base64 text) with the key agreed with the server for personal fields.
 */
public class OrgEncode {
    private static final String DES_KEY = "YOUR_DES_KEY";

    public static String encodeDes(String text) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil.error("OrgEncode", "encodeDes: " + e);
            return null;
        }
    }

    public static String decodeDes(String text) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.error("OrgEncode", "decodeDes: " + e);
            return null;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        // DESKeySpec uses only the first 8 bytes of the key string's UTF-8 form and throws when
        // there are fewer, which the public methods turn into a null result.
        SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8)));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, key);
        return cipher;
    }
}
