package com.torvolia.unionpay.network;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 网络请求回调
 */
public interface AppHttpCallBack {

    /**
     * The server answered with a success code.
     */
    void onSuccess(int statusCode, Header[] headers, JSONObject response) throws InterruptedException;

    /**
     * The server answered with an error code. code comes first, then the message.
     */
    void onError(String code, String msg);

    /**
     * The request failed. Without a network statusCode is 601 and headers is null.
     */
    void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse);
}
