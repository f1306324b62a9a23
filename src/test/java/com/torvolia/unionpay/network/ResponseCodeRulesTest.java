/*
 * Feeds JSON bodies straight into the response-body converters of AppGsonConverterFactory and
 * NewerAppGsonConverterFactory, using the annotations of an Endpoints method as the endpoint's
 * annotations. No network and no Retrofit instance are involved. convert returns the value taken
 * from data, and refused returns the ErrorResponseException a conversion throws.
 */
package com.torvolia.unionpay.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.torvolia.unionpay.network.retrofit.jsonconverter.AppGsonConverterFactory;
import com.torvolia.unionpay.network.retrofit.jsonconverter.CodeOk;
import com.torvolia.unionpay.network.retrofit.jsonconverter.CodeOk_200;
import com.torvolia.unionpay.network.retrofit.jsonconverter.ErrorResponseException;
import com.torvolia.unionpay.network.retrofit.jsonconverter.JsonPath;
import com.torvolia.unionpay.network.retrofit.jsonconverter.NewerAppGsonConverterFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * The Retrofit stack's answer rules: 000, 20000 and 200 are success, an endpoint may name another
 * success code, anything else becomes an ErrorResponseException with the server's code and text.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseCodeRulesTest {

    interface Endpoints {
        @JsonPath
        String plain();

        @JsonPath
        @CodeOk("20001")
        String newerCustom();

        @JsonPath
        @CodeOk_200("20001")
        String olderCustom();
    }

    private static Annotation[] of(String method) throws Exception {
        return Endpoints.class.getDeclaredMethod(method).getAnnotations();
    }

    /**
     * The Retrofit argument is null, so each factory has to build its converter from the type and
     * annotations alone; the cast matches the String.class requested.
     */
    private static String convert(Converter.Factory factory, String method, String body) throws Exception {
        @SuppressWarnings("unchecked")
        Converter<ResponseBody, String> converter =
                (Converter<ResponseBody, String>) factory.responseBodyConverter(String.class, of(method), null);
        return converter.convert(ResponseBody.create(MediaType.parse("application/json"), body));
    }

    /**
     * Returns the exception if the conversion throws one and fails the test if the conversion
     * succeeds; fail always throws, so the trailing return is never reached, but Java still
     * requires it.
     */
    private static ErrorResponseException refused(Converter.Factory factory, String method, String body) throws Exception {
        try {
            convert(factory, method, body);
        } catch (ErrorResponseException e) {
            return e;
        }
        fail("accepted " + body);
        return null;
    }

    @Test
    public void bothFactoriesAcceptTheThreeSuccessCodesAndReadData() throws Exception {
        for (Converter.Factory factory : new Converter.Factory[]{AppGsonConverterFactory.create(), NewerAppGsonConverterFactory.create()}) {
            assertEquals("a", convert(factory, "plain", "{\"code\":\"000\",\"data\":\"a\"}"));
            assertEquals("b", convert(factory, "plain", "{\"code\":\"20000\",\"data\":\"b\"}"));
            // Here code is a JSON number rather than a string, and 200 must still count as
            // success.
            assertEquals("c", convert(factory, "plain", "{\"code\":200,\"data\":\"c\"}"));
        }
    }

    @Test
    public void otherCodesFailWithTheServerCodeAndMessage() throws Exception {
        // The server text comes from a msg field here, and getMsg must return it along with the
        // code.
        ErrorResponseException e = refused(NewerAppGsonConverterFactory.create(), "plain",
                "{\"code\":\"20001\",\"msg\":\"请找您的客户经理为当前双屏机进行备案!\"}");
        assertEquals("20001", e.getCode());
        assertEquals("请找您的客户经理为当前双屏机进行备案!", e.getMsg());

        // Here the text comes from a message field instead, and getMsg still has to return it.
        e = refused(AppGsonConverterFactory.create(), "plain", "{\"code\":\"40002\",\"message\":\"expired\"}");
        assertEquals("40002", e.getCode());
        assertEquals("expired", e.getMsg());
    }

    @Test
    public void eachFactoryReadsOnlyItsOwnSuccessAnnotation() throws Exception {
        String body = "{\"code\":\"20001\",\"data\":\"ok\"}";
        // 20001 counts as success only under the annotation that matches the factory, @CodeOk for
        // the newer and @CodeOk_200 for the older; each crossed pair below must throw.
        assertEquals("ok", convert(NewerAppGsonConverterFactory.create(), "newerCustom", body));
        assertEquals("ok", convert(AppGsonConverterFactory.create(), "olderCustom", body));
        refused(AppGsonConverterFactory.create(), "newerCustom", body);
        refused(NewerAppGsonConverterFactory.create(), "olderCustom", body);
    }
}
