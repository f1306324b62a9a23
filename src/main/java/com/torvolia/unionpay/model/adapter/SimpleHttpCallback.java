/*
 * Adapts the three AppHttpCallBack callbacks into two abstract ones: a success that receives only
 * the response's "data" field as text, and an error that receives a Throwable. The transport
 * methods are final, so subclasses handle only this simpler pair.
 */
package com.torvolia.unionpay.model.adapter;

import android.text.TextUtils;

import com.torvolia.unionpay.network.AppHttpCallBack;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public abstract class SimpleHttpCallback implements AppHttpCallBack {

    public abstract void onSuccess(String responseBody);

    public abstract void onError(Throwable error);

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {

        if (response.has("data")) {

            // An exception thrown by the subclass's onSuccess inside this block, such as a parse
            // failure, is also caught and turned into onError.
            try {

                String responseBody = response.getString("data");

                // A JSON null data field reads back as the text "null", so it and an empty string
                // are both passed on as "".
                if (TextUtils.isEmpty(responseBody) || "null".equals(responseBody))
                    responseBody = "";

                onSuccess(responseBody);
            } catch (Exception e) {
                onError(e);
            }
        } else {
            onSuccess("");
        }
    }

    @Override
    public final void onError(String errCode, String errMsg) {

        // For example, code "E1" and message "timeout" give the message "code: E1, timeout".
        onError(new Throwable(String.format("code: %s, %s", errCode, errMsg)));
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject jsonObject) {

        onError(error);
    }
}
