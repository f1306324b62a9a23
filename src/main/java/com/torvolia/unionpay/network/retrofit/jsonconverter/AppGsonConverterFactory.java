/*
 * Retrofit converter factory that builds Gson-backed converters and tunes response parsing with
 * per-method annotations. For each response type it looks up a Gson TypeAdapter and passes it to
 * GsonResponseBodyConverter, together with the success code from @CodeOk_200 and the node path
 * from @JsonPath. That converter checks the body's code field before it parses anything. Request
 * bodies get a GsonRequestBodyConverter built from the same Gson, and create rejects a null Gson.
 */
package com.torvolia.unionpay.network.retrofit.jsonconverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 定制的responseBodyConverter
 */
public final class AppGsonConverterFactory extends Converter.Factory {

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static AppGsonConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static AppGsonConverterFactory create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new AppGsonConverterFactory(gson);
    }

    private final Gson gson;

    private AppGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        // Both annotation values may be null, in which case the converter parses the whole body
        // and treats "000" as the extra success code.
        return new GsonResponseBodyConverter<>(gson, adapter, type,
                parseCodeResult(annotations), parseJsonPath(annotations));
    }

    /**
     * 解析适配JsonPath注解
     */
    private String parseJsonPath(Annotation[] annotationMethods) {
        // With no annotations there is no node selection, so the full body is parsed.
        if (annotationMethods == null || annotationMethods.length == 0) return null;
        JsonPath annotation = null;
        for (Annotation tmp : annotationMethods) {
            if (tmp instanceof JsonPath) {
                annotation = (JsonPath) tmp;
            }
        }
        return annotation != null ? annotation.value() : null;
    }

    private String parseCodeResult(Annotation[] annotationMethods) {
        if (annotationMethods == null || annotationMethods.length == 0) return null;
        CodeOk_200 annotation = null;
        for (Annotation tmp : annotationMethods) {
            if (tmp instanceof CodeOk_200) {
                annotation = (CodeOk_200) tmp;
            }
        }
        return annotation != null ? annotation.value() : null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
