/*
 * Prepares signing strings. paraFilter drops the parameters that must not be signed, then
 * buildPayParams writes the rest in key order into a builder the caller supplies.
 */
package com.torvolia.unionpay.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 银联签名参数
 */
public class UnionPaySignUtils {

    // 去掉空值和签名参数
    public static Map<String, String> paraFilter(Map<String, String> sArray) {
        Map<String, String> result = new HashMap<>(sArray.size());
        for (Map.Entry<String, String> entry : sArray.entrySet()) {
            String value = entry.getValue();
            // The sign key is dropped in any letter case, and the result is a new map, so the
            // input map is not modified.
            if (value == null || value.equals("") || entry.getKey().equalsIgnoreCase("sign")) {
                continue;
            }
            result.put(entry.getKey(), value);
        }
        return result;
    }

    // 按参数名排序拼成 key=value&key=value
    public static void buildPayParams(StringBuilder sb, Map<String, String> payParams, boolean encoding) {
        List<String> keys = new ArrayList<>(payParams.keySet());
        // Uses natural String order, which is case-sensitive, so uppercase keys sort before
        // lowercase ones.
        Collections.sort(keys);
        for (String key : keys) {
            sb.append(key).append("=");
            if (encoding) {
                try {
                    // With encoding on, values are URL-encoded as form data, so a space becomes +.
                    sb.append(java.net.URLEncoder.encode(payParams.get(key), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    sb.append(payParams.get(key));
                }
            } else {
                sb.append(payParams.get(key));
            }
            sb.append("&");
        }
        if (sb.length() > 0) {
            // Drops the trailing &: {b=2, a=1} gives a=1&b=2.
            sb.setLength(sb.length() - 1);
        }
    }
}
