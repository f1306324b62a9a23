/*
 * Encrypts text with a caller-supplied 3DES key and returns Base64. Exceptions such as a short key
 * or a failed cipher setup go to the caller.
 */
package com.torvolia.unionpay.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class TripleDES {

    /**
     * 3DES (DESede/ECB/PKCS5Padding) of data under a key of at least 24 bytes, as Base64 without line breaks.
     */
    public static String encode(String key, String data) throws Exception {
        // Key bytes come from UTF-8, so the 24-byte minimum counts bytes rather than characters,
        // and bytes after the first 24 are ignored.
        DESedeKeySpec keySpec = new DESedeKeySpec(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(keySpec));
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
