/*
 * Sets the connect, read and write timeouts of each call from the @Timeout on the called interface
 * method, found through the Invocation tag on the request. Requests without that tag or annotation
 * keep the 60000 ms default.
 */
package com.torvolia.unionpay.network.retrofit.timeout;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Invocation;

/**
 * 动态设置retrofit请求超时间
 */

public class TimeoutInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Invocation invocation = request.tag(Invocation.class);
        int timeout = 1000 * 60;
        if(invocation != null && invocation.method() != null){
            Timeout annotation = invocation.method().getAnnotation(Timeout.class);
            if(annotation != null){
                // Values below 60000 are raised to it, so @Timeout(5000) gives 60000 and
                // @Timeout(90000) gives 90000.
                timeout = Math.max(1000*60,annotation.value());
            }
        }
        return chain.withConnectTimeout(timeout, TimeUnit.MILLISECONDS)
                .withReadTimeout(timeout, TimeUnit.MILLISECONDS)
                .withWriteTimeout(timeout, TimeUnit.MILLISECONDS)
                .proceed(request);
    }
}
