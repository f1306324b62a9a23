/*
 * Turns any failure into a user-facing message: the server's own message for
 * ErrorResponseException, fixed texts for timeouts and other I/O errors, and otherwise the
 * throwable's message.
 */
package com.torvolia.unionpay.util;

import com.torvolia.unionpay.network.retrofit.jsonconverter.ErrorResponseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class AppErrorParseUtil {

    public static String getAppThrowableMsg(Throwable throwable) {
        if (throwable instanceof ErrorResponseException) {
            return ((ErrorResponseException) throwable).getMsg();
        }
        // SocketTimeoutException is an IOException, so this check must come before the general I/O
        // one or timeouts would get the generic network text.
        if (throwable instanceof SocketTimeoutException) {
            return "网络连接超时";
        }
        if (throwable instanceof IOException) {
            return "网络异常";
        }
        // A null throwable or a null message falls back to the unknown-error text.
        return throwable == null || throwable.getMessage() == null ? "未知错误" : throwable.getMessage();
    }
}
