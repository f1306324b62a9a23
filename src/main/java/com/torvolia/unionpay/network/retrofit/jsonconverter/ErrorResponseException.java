/*
 * Runtime exception that Gson fills from the code, msg and message keys of a failed response body.
 */
package com.torvolia.unionpay.network.retrofit.jsonconverter;

import android.text.TextUtils;

/**
 * 用于解析接口返回的错误异常信息
 *
 * {@code code:"", msg:""}
 */
public class ErrorResponseException extends RuntimeException {
    private String code;//异常码
    private String msg;//异常描述
    private String message;//异常描述

    public String getMsg() {
        // Falls back to message when msg is null or empty.
        return TextUtils.isEmpty(msg)?message:msg;
    }

    public String getCode() {
        return code;
    }
}
