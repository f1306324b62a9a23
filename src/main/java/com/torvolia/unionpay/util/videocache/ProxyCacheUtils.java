/*
 * Hashes a string with MD5 and returns the digest as lowercase hex.
 */
package com.torvolia.unionpay.util.videocache;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Just simple utils.
 */
public class ProxyCacheUtils {

    public static String computeMD5(String string) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform's default charset.
            byte[] digestBytes = messageDigest.digest(string.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digestBytes) {
                // Formatter treats a negative Byte as unsigned for %x, so every byte gives exactly
                // two digits: -1 gives "ff" and 10 gives "0a". The result is always 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
