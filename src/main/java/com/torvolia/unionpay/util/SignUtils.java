/*
 * Produces request signatures from a parameter map, using the key-sorted copy built by
 * sortMapByKey so the pair order is fixed.
 */
package com.torvolia.unionpay.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs form requests: MD5 of "k1=v1&k2=v2...&key=SIGN_KEY" over the keys in ascending order, upper case.
 */
public class SignUtils {
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";

    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        // Always returns a new TreeMap copy, so the caller's map is untouched; null gives an empty
        // map.
        return map == null ? new TreeMap<>() : new TreeMap<>(map);
    }

    public static String sign(Map<String, String> params) {
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> entry : sortMapByKey(params).entrySet()) {
            pairs.add(entry.getKey() + "=" + entry.getValue());
        }
        pairs.add("key=" + SIGN_KEY);
        // For example, {b=2, a=1} is hashed as a=1&b=2&key=SIGN_KEY, with the key pair always last
        // whatever the sort order.
        return MD5.md5(String.join("&", pairs)).toUpperCase();
    }
}
