/*
 * Inspects every response body as JSON and acts on its "code" field before handing the response
 * back to the caller. Codes other than the three success values are logged with the decoded URL,
 * request text and response body through TrackingManager. On a token expiry code it refreshes the
 * tokens synchronously, stores them in AppManager and retries the request with a Bearer header.
 * When the refresh fails, or on 40002, it posts ReLoginEvent and cancels the call.
 */
package com.torvolia.unionpay.network.retrofit;

import android.text.TextUtils;

import com.torvolia.unionpay.bean.TokenInfo;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.util.LogUtil;

import java.io.EOFException;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 监听token过期或失效情况
 * 40001、401：access_token过期，调用刷新access_token
 * 40002：refresh_token过期，跳转到登录界面
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        Response originResponse = chain.proceed(originRequest);
        ResponseBody responseBody = originResponse.body();
        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            // Asking for Long.MAX_VALUE bytes buffers the whole body, and reading from a clone
            // leaves that buffer intact, so the caller can still read the full body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            try {
                Buffer copy = buffer.clone();
                Charset UTF8 = StandardCharsets.UTF_8;
                String body = copy.readString(UTF8);
                JSONObject obj = new JSONObject(body);
                // A body that is not JSON or has no "code" throws here; the catch below swallows
                // it, and the original response is returned unchanged.
                String code = obj.getString("code");
                // A 40001 or 401 is logged here as well, before the refresh below.
                if(!"20000".equals(code) && !"000".equals(code)  && !"200".equals(code)) {
                    insertApiInfo(originRequest ,body);
                }
                if ("40001".equals(code) || "401".equals(code)) {
                    API api = ApiService.instance().api();
                    // execute() runs the refresh on the interceptor's thread; the tokens it
                    // returns are saved, and the header below reads the access token back from
                    // AppManager.
                    retrofit2.Response<TokenInfo> refreshResponse = api.syncRefreshToken().execute();
                    TokenInfo tokenInfo = refreshResponse.body();
                    if (tokenInfo != null && !TextUtils.isEmpty(tokenInfo.getAccess_token())) {
                        AppManager.putAccessToken(tokenInfo.getAccess_token(), tokenInfo.getAccess_expire());
                        AppManager.putRefreshToken(tokenInfo.getRefresh_token());
                        AppManager.putSessionKey(tokenInfo.getSession_key());

                        Request newRequest = chain.request().newBuilder().addHeader("Authorization", "Bearer " + AppManager.getAccessToken()).build();
                        // The retried response is returned as it is, without its code being
                        // checked again.
                        return chain.proceed(newRequest);
                    } else {
                        EventBus.getDefault().post(new ReLoginEvent());
                        // After cancelling, control falls through and the original response is
                        // still returned.
                        chain.call().cancel();
                    }
                }else if("40002".equals(code)) {
                    LogUtil.error("40002","refreshToken 失效");
                    EventBus.getDefault().post(new ReLoginEvent());
                    chain.call().cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return originResponse;
    }


    private void insertApiInfo(Request originRequest,String body){
        try {
            RequestBody request_body = originRequest.body();
            boolean hasRequestBody = request_body != null;
            String urlString = java.net.URLDecoder.decode(originRequest.url().toString(),"UTF-8");
            // Nothing is logged without user info, or for the scan login check URL; the URL is
            // decoded first, so the match is done on decoded text.
            if(AppManager.getUserInfo() != null && !urlString.contains("open-src/pos/scan/login/check")) {
                String request = "";
                // If the body is absent, uses another encoding or does not look like text, an
                // empty request string is logged.
                if (hasRequestBody && !bodyHasUnknownEncoding(originRequest.headers())) {
                    Charset charset = StandardCharsets.UTF_8;
                    Buffer requestBuffer = new Buffer();
                    request_body.writeTo(requestBuffer);
                    MediaType contentType = request_body.contentType();
                    if (contentType != null) {
                        // The charset stays UTF-8 when the content type names none.
                        charset = contentType.charset(StandardCharsets.UTF_8);
                    }
                    if (isPlaintext(requestBuffer)) {
                        request = requestBuffer.readString(charset);
                    }
                }
                TrackingManager.getInstance().insertApiLogInfo(urlString,request,body);
            }
        }catch (Exception e){
            e.printStackTrace();;
        }
    }

    private static boolean bodyHasUnknownEncoding(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // Only a present header other than identity or gzip counts, ignoring case: "br" gives true
        // and "GZIP" gives false.
        return contentEncoding != null &&
                !contentEncoding.equalsIgnoreCase("identity") &&
                !contentEncoding.equalsIgnoreCase("gzip");
    }

    private static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // At most 64 bytes are sampled, so a 200-byte body copies 64, and at most 16 code
            // points of them are checked.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // A control character such as NUL marks the body as binary, while tab, newline and
                // carriage return are allowed.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

}
