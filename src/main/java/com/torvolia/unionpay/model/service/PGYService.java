/*
 * Declares a Retrofit API for app install and version-check calls, supplies the Retrofit setup it
 * runs on, and exposes the service as a lazily created singleton. buildRetrofit configures
 * logging, RxJava2 call adaptation and JSON conversion. PGYApi declares the two endpoints, whose
 * results come back as RxJava Singles.
 */
package com.torvolia.unionpay.model.service;

import com.torvolia.unionpay.model.data.PGYUpgradeInfo;
import com.torvolia.unionpay.network.retrofit.AppApiService;
import com.torvolia.unionpay.network.retrofit.jsonconverter.AppGsonConverterFactory;
import com.torvolia.unionpay.network.retrofit.jsonconverter.CodeOk_200;
import com.torvolia.unionpay.network.retrofit.jsonconverter.JsonPath;
import com.torvolia.unionpay.util.LogUtil;

import io.reactivex.Single;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class PGYService extends AppApiService<PGYService.PGYApi> {

    private static final String TAG = "PGYService";

    public static final String APP_KEY = "YOUR_PGY_APP_KEY";

    public static final String API_KEY = "YOUR_PGY_API_KEY";

    private static PGYService instance;

    /**
     * Every request and response is logged with headers and full body through LogUtil under the
     * tag "response". The RxJava2 adapter is what lets the API methods return Single.
     */
    @Override
    protected Retrofit buildRetrofit() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> LogUtil.info("response", message));

        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        return new Retrofit.Builder()
                .client(new OkHttpClient.Builder()
                        .addInterceptor(httpLoggingInterceptor)
                        .build()
                )
                .baseUrl("https://www.pgyer.com/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(AppGsonConverterFactory.create())
                .build();
    }

    /**
     * Created on the first call and reused afterwards. The private constructor makes this the only
     * way to get an instance.
     */
    public static PGYService instance() {

        if (instance == null)
            instance = new PGYService();

        return instance;
    }

    private PGYService(){}

    public interface PGYApi {

        /**
         * The result type is Object, so no specific model is bound to this response.
         */
        @GET("apiv2/app/install")
        Single<Object> getDownloadUrl(@Query("_api_key") String apiKey, @Query("appKey") String appKey);

        /**
         * Sends the keys and the build version as form fields in a POST body, not as query
         * parameters.
         */
        @CodeOk_200("0")
        @JsonPath
        @FormUrlEncoded
        @POST("apiv2/app/check")
        Single<PGYUpgradeInfo> getLastestVersionInfo(@Field("_api_key") String apiKey, @Field("appKey") String appKey,
                @Field("buildVersion") String buildVersion);
    }
}
