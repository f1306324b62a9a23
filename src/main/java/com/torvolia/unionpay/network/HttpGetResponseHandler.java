/*
 * Turns the three AppHttpCallBack results into two abstract callbacks: one for success and one for
 * any failure.
 */
package com.torvolia.unionpay.network;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Callback that hands on the "data" node of a success answer and one message for any failure.
 */
public abstract class HttpGetResponseHandler implements AppHttpCallBack {

    public abstract void onSuccessObject(Object result);

    public abstract void onFailure(String message);

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // opt returns null when there is no "data" key, so onSuccessObject can receive null, a
        // JSONObject, a JSONArray or a plain value.
        onSuccessObject(response.opt("data"));
    }

    @Override
    public void onError(String code, String msg) {
        // The error code is dropped, and only msg reaches the subclass.
        onFailure(msg);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // Status, headers and error body are all dropped in favour of a fixed message.
        onFailure("网络异常");
    }
}
