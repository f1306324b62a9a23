/*
 * Builds loopj RequestParams from alternating keys and values, turning both into strings with
 * String.valueOf.
 */
package com.torvolia.unionpay.util;

import com.loopj.android.http.RequestParams;

public class RequestParamsUtil {

    /**
     * Params from key/value pairs (key1, value1, key2, value2...); pairs whose value is null are left out.
     */
    public static RequestParams ofNonNullable(Object... keyValues) {
        RequestParams params = new RequestParams();
        // A trailing key without a value is ignored; for example, ("a", 1, "b", null, "c") yields
        // only a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.put(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
            }
        }
        return params;
    }
}
