/*
 * Rewrites requests whose base URL, as reported by AppHttpRequests.getBaseUrl, equals
 * HttpContants.APP_URL_PUB. Those take the scheme and host of that base, while path and query stay
 * as they were. Every other request passes through unchanged.
 */
package com.torvolia.unionpay.network.retrofit;

import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.HttpContants;

import java.io.IOException;
import java.net.URL;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DynamicBaseUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        String baseUrl = AppHttpRequests.getBaseUrl(oldRequest.url().url().toString());
        if (HttpContants.APP_URL_PUB.equals(baseUrl)) {
            URL oldUrl = new URL(baseUrl);
            String scheme = oldUrl.getProtocol();
            String host = oldUrl.getHost();
            HttpUrl httpUrl = oldRequest.url().newBuilder().scheme(scheme).host(host).build();
            return chain.proceed(oldRequest.newBuilder().url(httpUrl).build());
        } else return chain.proceed(oldRequest);
    }
}
