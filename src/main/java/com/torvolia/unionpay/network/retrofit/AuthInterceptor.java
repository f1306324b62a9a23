/*
 * Adds identity, token and device headers to each outgoing request, then signs it according to its
 * method and body. Form POSTs get their fields sorted by name, stamped and hashed through
 * calculateSignValue, and then sign and timestamp are appended to the body. Other POST bodies, and
 * PUT or DELETE, go through handleJsonRequest, which hashes the session key plus JSON carrying a
 * timestamp. GETs with a query parameter have that JSON sorted, stamped and hashed the same way.
 * Every path builds on the single newBuilder, so the headers set first carry into the signed
 * request.
 */
package com.torvolia.unionpay.network.retrofit;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.MD5;
import com.torvolia.unionpay.util.NumberValueFilter;
import com.torvolia.unionpay.util.PhoneInfoUtil;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.TripleDES;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 拦截器
 */
public class AuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();
        // Without a logged-in user, userId is empty. OkHttp rejects null header values, so values
        // go through StringUtils.nonNull.
        String userId = AppManager.getUserInfo() != null ? AppManager.getUserInfo().getUserId() : "";
        newBuilder.header("userId", StringUtils.nonNull(userId))
                .header("appkey", "clouderp-app")
                .header("appName", "clouderp")
                .header("platform", AppManager.getPlatform())
                .header("usersession", StringUtils.nonNull(AppManager.getToken()))
                .header("Authorization", StringUtils.nonNull("Bearer " + AppManager.getAccessToken()));
        // header() replaces any earlier value of the same name, so on the refresh-token path the
        // Bearer Authorization set above becomes Refresh plus the refresh token.
        if (request.url().toString().contains("qcy/clouderp-uc/v1.0/open-src/app/refresh/token")) {
            newBuilder.header("Authorization", "Refresh " + AppManager.getRefreshToken());
        }
        // custCode is sent only when customer info exists; otherwise the header is absent.
        if (AppManager.getCgtCustInfo() != null) {
            newBuilder.header("custCode", AppManager.getCgtCustInfo().getCustCode());
        }

        // The instance is needed only for getVersionName; getDeviceId is called statically.
        PhoneInfoUtil instance = PhoneInfoUtil.getInstance(UnionPayApplication.getApplicaContext());


        newBuilder.header("udid", StringUtils.nonNull(PhoneInfoUtil.getDeviceId()))
                .header("os", StringUtils.nonNull(Build.MODEL))
                .header("osversion", String.valueOf(Build.VERSION.SDK_INT))
                .header("appversion", StringUtils.nonNull(instance.getVersionName()));

        String method = request.method();

        // POST bodies split three ways: multipart, URL-encoded form, and anything else, which is
        // treated as JSON.
        if ("POST".equals(method)) {
            //form表单，json格式，文本和文件
            if (request.body() instanceof MultipartBody) {
                // Only text parts of the multipart body end up in map, and timestamp is added to
                // it.
                Map<String, String> map = getFieldMap(((MultipartBody) request.body()));

                String timestamp = String.valueOf(System.currentTimeMillis());
                map.put("timestamp", timestamp);
                String sign = System.currentTimeMillis() + "sign";
                newBuilder.addHeader("sign", sign);
                MultipartBody builder = new MultipartBody.Builder()
                        .addFormDataPart("sign", sign)
                        .addFormDataPart("timestamp", timestamp)
                        .build();
                String bodyString = bodyToString(request.body());
                String content = bodyString + (bodyString.length() > 0 ? "&" : "") + bodyToString(builder);
                // newBuilder still holds the original multipart body, so these requests go out
                // with only their headers changed, including the sign header.
                request = newBuilder.build();

            } else if (request.body() instanceof FormBody) {
                // getFieldMap returns a TreeMap, so the fields are ordered by name before the
                // timestamp joins them and the sign is computed.
                Map<String, String> map = getFieldMap(((FormBody) request.body()));

                String timestamp = String.valueOf(System.currentTimeMillis());
                map.put("timestamp", timestamp);
                String sign = calculateSignValue(map);

                newBuilder.addHeader("sign", sign);
                FormBody builder = new FormBody.Builder()
                        .add("sign", sign)
                        .add("timestamp", timestamp)
                        .build();
                String bodyString = bodyToString(request.body());
                // The new body is the original encoded fields plus sign and timestamp, with & only
                // when the original was non-empty. For example, shopId=12 becomes
                // shopId=12&sign=S&timestamp=T, and an empty form becomes sign=S&timestamp=T.
                newBuilder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), bodyString + (bodyString.length() > 0 ? "&" : "") + bodyToString(builder)));
                request = newBuilder.build();
            } else {
                // Any other POST body is read as JSON text and re-signed with method post.
                request = handleJsonRequest(request, newBuilder, "post");
            }
        } else if ("DELETE".equalsIgnoreCase(method) || "PUT".equalsIgnoreCase(method)) {
            // PUT and DELETE keep their verb, because handleJsonRequest chooses delete, put or
            // post from this string.
            request = handleJsonRequest(request, newBuilder, method);
        } else {
            // GET is the last branch handled. Any other method proceeds with the original request
            // and without the headers above, because newBuilder is never built for it.
            if ("GET".equalsIgnoreCase(method)) {
                HttpUrl.Builder builder = request.url().newBuilder();
                String timestamp = String.valueOf(System.currentTimeMillis());

                String url = request.url().toString();
                String apiUri = "";
                if (url.contains("/v1.0")) {
                    // url.substring(0, i).length() equals i, the index of /v1.0, so apiUri is
                    // everything from /v1.0 on. For example,
                    // .../clouderp-uc/v1.0/open-src/app/refresh/token?a=1 gives
                    // /v1.0/open-src/app/refresh/token?a=1, which the next step cuts at ? to
                    // /v1.0/open-src/app/refresh/token.
                    apiUri = url.substring(url.substring(0, url.indexOf("/v1.0")).length());
                }
                if (apiUri.contains("?")) {
                    apiUri = apiUri.split("\\?")[0];
                }
                HttpUrl httpUrl = builder.build();
                String host = "";
                if (httpUrl.port() > 0) {
                    host = httpUrl.scheme() + "://" + httpUrl.host() + ":" + httpUrl.port() + httpUrl.encodedPath();
                } else {
                    host = httpUrl.scheme() + "://" + httpUrl.host() + httpUrl.encodedPath();
                }
                // Only the query parameter is read, as JSON. When it is present, the rebuilt URL
                // carries that one parameter and drops any others.
                String query = httpUrl.queryParameter("query");
                if (!TextUtils.isEmpty(query)) {
                    JSONObject param = JSON.parseObject(query);
                    if (!apiUri.isEmpty()) {
                        param.put("apiUri", apiUri);
                    }
                    param.put("timestamp", timestamp);
                    JSONObject sortObject = sortObject(param);
                    // sign is the upper-case MD5 of the session key followed by the sorted JSON,
                    // which holds timestamp and, for /v1.0 paths, apiUri. The same sorted text is
                    // URL-encoded into the new query.
                    String signStr = AppManager.getSessionKey() + sortObject.toString();
                    newBuilder.addHeader("sign", MD5.md5(signStr).toUpperCase());
                    request = newBuilder.url(host + "?query=" + URLEncoder.encode(sortObject.toString(), "utf-8")).build();
                } else {
                    // Without a query parameter, the GET only gains the headers.
                    request = newBuilder.build();
                }
            }
        }

        return chain.proceed(request);
    }

    /**
     * Reads the body as text, with empty text giving an empty map, and adds timestamp plus apiUri
     * for /v1.0 URLs. Unlike the GET path, apiUri keeps any query string. The sign header is the
     * upper-case MD5 of the session key plus the NumberValueFilter serialization. map.toString()
     * is then reattached under the verb named by method, matched ignoring case.
     */
    private Request handleJsonRequest(Request request, Request.Builder newBuilder, String method) {
        String url;
        String bodyString = bodyToString(request.body());
        Map<String, Object> map;
        if (TextUtils.isEmpty(bodyString)) {
            map = new HashMap<>();
        } else {
            // A body that parses to a JSON array or a bare value is not a Map, so this cast throws
            // ClassCastException.
            map = (Map) JSON.parse(bodyString);
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        map.put("timestamp", timestamp);
        url = request.url().toString();
        if (url.contains("/v1.0")) {
            String apiUri = url.substring(url.substring(0, url.indexOf("/v1.0")).length());
            map.put("apiUri", apiUri);
        }
        String sortObject = JSON.toJSONString(map, new NumberValueFilter());
        String signStr = AppManager.getSessionKey() + sortObject;
        newBuilder.addHeader("sign", MD5.md5(signStr).toUpperCase());
        if (method.equalsIgnoreCase("delete")) {
            newBuilder.delete(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), map.toString()));
        } else if (method.equalsIgnoreCase("put")) {
            newBuilder.put(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), map.toString()));
        } else {
            newBuilder.post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), map.toString()));
        }
        request = newBuilder.build();
        return request;
    }

    /**
     * Same steps as the three-argument overload, but the result is always sent as a POST.
     */
    private Request handleJsonRequest(Request request, Request.Builder newBuilder) {
        String url;
        String bodyString = bodyToString(request.body());
        Map<String, Object> map;
        if (TextUtils.isEmpty(bodyString)) {
            map = new HashMap<>();
        } else {
            map = (Map) JSON.parse(bodyString);
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        map.put("timestamp", timestamp);
        url = request.url().toString();
        if (url.contains("/v1.0")) {
            String apiUri = url.substring(url.substring(0, url.indexOf("/v1.0")).length());
            map.put("apiUri", apiUri);
        }
        String sortObject = JSON.toJSONString(map, new NumberValueFilter());
        String signStr = AppManager.getSessionKey() + sortObject;
        newBuilder.addHeader("sign", MD5.md5(signStr).toUpperCase());
        newBuilder.post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), map.toString()));
        request = newBuilder.build();
        return request;
    }


    /**
     * 递归将JSONObject 中的key 进行排序
     * 非JSON转换的JSONObject不适用
     */
    private JSONObject sortObject(JSONObject json) {
        // Nested JSONObject values are sorted first and written back into json, so the caller's
        // object changes too. The keys are then sorted in natural String order and copied into a
        // new JSONObject. For {b:1,a:{d:2,c:3}}, the keys go in as a then b, and a's keys as c
        // then d. Objects inside JSONArray values are not visited.
        List<String> list = new ArrayList<String>();
        JSONObject jsonValue = new JSONObject();
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            Object obj = entry.getValue();
            if (obj instanceof JSONObject) {
                JSONObject jsonObj = (JSONObject) obj;

                json.put(entry.getKey(), sortObject(jsonObj));
            }

            list.add(entry.getKey());
        }
        String[] arrayToSort = list.toArray(new String[list.size()]);
        Arrays.sort(arrayToSort, 0, arrayToSort.length);

        for (String s : arrayToSort) {
            jsonValue.put(s, json.get(s));
        }
        return jsonValue;
    }


    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8. A null body, or an
     * IOException while writing, yields an empty string.
     */
    private String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if (copy != null) {
                copy.writeTo(buffer);
                return buffer.readUtf8();
            } else
                return "";
        } catch (final IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    private Map<String, String> getFieldMap(FormBody body) {
        // The TreeMap uses natural String order, so iteration is sorted by field name. Names and
        // values stay percent-encoded, a repeated name keeps only its last value, and a null body
        // gives an empty map.
        Map<String, String> map = new TreeMap<>((key1, key2) -> key1.compareTo(key2));
        if (null != body) {
            int size = body.size();
            for (int i = 0; i < size; i++) {
                map.put(body.encodedName(i), body.encodedValue(i));
            }
        }
        return map;
    }

    /**
     * Reads the first header of each part, strips spaces and quotes, and splits on ;. A
     * disposition like form-data; name="shopId" yields two pieces, so the part is a text field
     * keyed shopId. It is read when contentLength() is under 1024, which includes -1 for an
     * unknown length. Three pieces, as when a filename follows, go into bodyMap, which is only
     * printed. Only the text map is returned.
     */
    private Map<String, String> getFieldMap(MultipartBody body) throws IOException {
        Map<String, String> headMap = new HashMap<>();
        Map<String, String> bodyMap = new HashMap<>();
        if (null != body) {
            for (MultipartBody.Part part : body.parts()) {
                RequestBody requestBody = part.body();
                Headers headers = part.headers();
                if (headers != null && headers.size() > 0) {
                    String headerName = "";
                    String headerValue = "";
                    String[] tempHeaders = headers.value(0).replace(" ", "").replace("\"", "").split(";");
                    //如果是直接的值，而非文件
                    if (tempHeaders.length == 2) {
                        String[] nameParts = tempHeaders[1].split("=");
                        if (nameParts.length > 1 && requestBody.contentLength() < 1024) {
                            headerValue = nameParts[1];
                            Buffer buffer = new Buffer();
                            requestBody.writeTo(buffer);
                            headMap.put(headerValue, buffer.readUtf8());
                        }
                        //如果是文件
                    } else if (tempHeaders.length == 3) {
                        headerName = tempHeaders[1].split("=").length > 1 ? tempHeaders[1].split("=")[1] : "";
                        headerValue = tempHeaders[2].split("=").length > 1 ? tempHeaders[2].split("=")[1] : "";
                        bodyMap.put(headerName, headerValue);
                    }
                }
            }
            System.out.println("文本参数-->" + headMap);
            System.out.println("文件参数-->" + bodyMap);
        }
        return headMap;
    }

    /**
     * 构建签名
     *
     * @param map TreeMap 键值对根据首字母的ASSIC值按顺序排列好了
     */
    private String calculateSignValue(Map<String, String> map) {
        // The sorted fields are joined by formatFormField, encrypted with TripleDES.encode under
        // the fixed key, then hashed with MD5. Any exception is logged and leaves sign empty, and
        // the empty value is still sent.
        String sign = "";
        try {
            String key = "YOUR_SIGN_KEY";
            sign = MD5.md5(TripleDES.encode(key, formatFormField(map)));
        } catch (Exception e) {
            LogUtil.error("AuthInterceptor: ", "calculateSignValue fail.");
            e.printStackTrace();
        }
        return sign;
    }

    /**
     * Decodes each value with URLDecoder, so + and %20 both become spaces, while keys stay
     * encoded. The key=value pairs are joined with & in map order. For a TreeMap {shopId=12,
     * name=a%20b, timestamp=T}, the result is name=a b&shopId=12&timestamp=T.
     */
    private static String formatFormField(Map<String, String> map) throws UnsupportedEncodingException {
        List<String> list = new ArrayList<>();
        for (Map.Entry entry : map.entrySet()) {
            String key = String.valueOf(entry.getKey());
            String oldValue = (String) entry.getValue();
            String value = URLDecoder.decode(oldValue, "UTF-8");
            String newValue = String.format("%s=%s", key, value);
            list.add(newValue);
        }
        return TextUtils.join("&", list);
    }

}
