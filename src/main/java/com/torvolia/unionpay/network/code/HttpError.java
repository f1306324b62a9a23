/*
 * Picks the message to show for a failed request. An ErrorResponseException uses its own message,
 * except for code 20001, which maps to the fixed text stored in error. A SimpleHttpException uses
 * getMessage(). Any other Throwable gets a fixed text, followed by a comma and extra when extra is
 * non-empty.
 */
package com.torvolia.unionpay.network.code;

import android.text.TextUtils;

import com.torvolia.unionpay.network.retrofit.jsonconverter.ErrorResponseException;
import com.torvolia.unionpay.util.net.SimpleHttpException;

import java.util.HashMap;
import java.util.Map;

public class HttpError {
    public static final int CODE_NO_RECORD = 20001;

    public static Map<Integer, String> error = new HashMap<Integer, String>() {{
        put(CODE_NO_RECORD, "暂无数据");
    }};

    public static String getErrorMessage(Throwable e, String extra) {
        String errorMsg;
        if (e instanceof ErrorResponseException) {
            ErrorResponseException errorResponseException = (ErrorResponseException) e;
            // The int constant becomes the string "20001" so it can be compared with the code by
            // equals.
            if (errorResponseException.getCode().equals(CODE_NO_RECORD + "")) {
                errorMsg = error.get(CODE_NO_RECORD);
            } else {
                errorMsg = errorResponseException.getMsg();
            }
        } else if (e instanceof SimpleHttpException) {
            errorMsg = e.getMessage();
        } else {
            errorMsg = "网络异常" + (TextUtils.isEmpty(extra) ? "" : "," + extra);
        }
        return errorMsg;
    }

    public static String getErrorMessage(Throwable e) {
        // Passes an empty extra, so nothing is appended to the fallback text.
        return getErrorMessage(e, "");
    }
}
