/*
 * Subclasses fix T to a Retrofit interface. api() reads that type argument through reflection,
 * creates the proxy once and reuses it afterwards. The OkHttp client adds its interceptors in this
 * order: base URL, token, auth, logging, timeout. Logging therefore sees each request after the
 * first three interceptors have handled it.
 */
package com.torvolia.unionpay.network.retrofit;

import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.network.retrofit.jsonconverter.AppGsonConverterFactory;
import com.torvolia.unionpay.network.retrofit.timeout.TimeoutInterceptor;
import com.torvolia.unionpay.util.LogUtil;

import java.lang.reflect.ParameterizedType;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Holds one Retrofit proxy of the interface T named by the subclass. It is built on the first
 * api() call, so the base URL must be set before then.
 */
public abstract class AppApiService<T> {

    private T api;

    @SuppressWarnings("unchecked")
    public T api() {
        if (api == null) {
            // Works only when the concrete class directly extends AppApiService with an interface
            // type argument. For a deeper or raw subclass, getGenericSuperclass is not a
            // ParameterizedType, and the cast throws ClassCastException.
            Class<T> apiClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            api = buildRetrofit().create(apiClass);
        }
        return api;
    }

    /**
     * protected so a subclass can change the client or the converters; it runs once per instance,
     * from api().
     */
    protected Retrofit buildRetrofit() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> LogUtil.info("response", message));
        // BASIC logs the request and response lines with size and time, but not headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Connect, read and write each time out after 60 s.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(new DynamicBaseUrlInterceptor())
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new AuthInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new TimeoutInterceptor())
                .build();

        return new Retrofit.Builder().client(okHttpClient)
                .baseUrl(getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(AppGsonConverterFactory.create())
                .build();
    }

    protected String getBaseUrl() {
        return HttpContants.BASE_URL_USER;
    }
}
