/*
 * Computes an MD5 digest over the text immediately followed by the key, encoded in the caller's
 * charset.
 */
package com.torvolia.unionpay.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 银联签名（MD5，32 位大写十六进制）
 */
public class UnionPayMD5 {

    public static String sign(String text, String key, String inputCharset) {
        try {
            // No separator is added between text and key, and an unknown charset name becomes an
            // IllegalStateException.
            byte[] digest = MessageDigest.getInstance("MD5").digest((text + key).getBytes(inputCharset));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes as two hex digits; for example, -1 gives
                // FF.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
