/*
 * Retrofit converter factory for the newer endpoints, built like AppGsonConverterFactory except
 * that the success code comes from @CodeOk instead of @CodeOk_200. Each response converter is a
 * GsonResponseBodyConverter given the Gson adapter for the target type, the success code and the
 * optional @JsonPath node path, so the body's code field is checked before anything is parsed.
 * Request bodies go through GsonRequestBodyConverter with the same Gson, and create refuses a null
 * Gson.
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
 * 新版接口-定制的responseBodyConverter
 */
public final class NewerAppGsonConverterFactory extends Converter.Factory {

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static NewerAppGsonConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static NewerAppGsonConverterFactory create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new NewerAppGsonConverterFactory(gson);
    }

    private final Gson gson;

    private NewerAppGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter, type,
                parseCodeResult(annotations), parseJsonPath(annotations));
    }

    /**
     * 解析适配JsonPath注解
     */
    private String parseJsonPath(Annotation[] annotationMethods) {
        // Returns null when @JsonPath is absent, which makes the converter parse the whole body.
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
        CodeOk annotation = null;
        for (Annotation tmp : annotationMethods) {
            if (tmp instanceof CodeOk) {
                annotation = (CodeOk) tmp;
            }
        }
        // A missing @CodeOk gives "000", and @CodeOk with no value gives "200". The converter
        // accepts "200" and "20000" in every case, so this only changes the extra accepted code.
        return annotation != null ? annotation.value() : "000";
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
