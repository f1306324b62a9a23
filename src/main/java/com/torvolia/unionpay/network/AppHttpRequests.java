/*
 * Sends the app's HTTP calls through one shared AsyncHttpClient. Each call is stamped with auth,
 * device and customer headers and a sign header computed over the key-sorted form parameters, and
 * those sorted parameters become the body or query. getBaseUrl picks the host from substrings of
 * the path. The JSON reply is routed on its "code" field to the caller's AppHttpCallBack as
 * success, error or failure, and 40002 also posts a ReLoginEvent. Codes 40001 and 401 park the
 * call as a MethodInfo in methodInfoList and start refreshToken, which either stores new tokens
 * and lets recoveryRequest resend every parked call, or fails them all. getInstance returns null
 * until initAppHttpRequests has stored the singleton.
 */
package com.torvolia.unionpay.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.network.retrofit.ReLoginEvent;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.NetWorkUtil;
import com.torvolia.unionpay.util.PhoneInfoUtil;
import com.torvolia.unionpay.util.SignUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求工具类
 */

public class AppHttpRequests<T> {

    private static String TAG = "AppHttpRequests";
    /**
     * Status passed to onFailure by checkNetwork when there is no connection, so callers can tell
     * it apart from real HTTP statuses.
     */
    public static final int NO_NETWORK = 601;

    /**
     * Created once by initAppHttpRequests; later calls keep the Context from the first one.
     */
    private static AppHttpRequests instance;
    /**
     * Shared by every request. Headers added by one request stay on it for the next unless
     * overwritten, and getInstance and getClient replace it with a fresh client, which drops the
     * headers and the settings made in the constructor.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();
    private final Context mContext;
    private PhoneInfoUtil mPhoneInfoUtil;
    /**
     * Milliseconds, applied to the client by sendRequestPost. This is shared mutable state: a
     * value set by sendUserRequestPost (120000) or sendOrderRequestPost (60000) stays in force for
     * later POSTs, including sendGoodsRequestPost, until another caller changes it.
     */
    public int TIME_OUT = 60 * 1000;

    //刷新token时判断是否正在刷新token，防止重复刷新
    private boolean isRefreshingToken = false;
    //储存token失效时未请求成功的方法
    private List<MethodInfo> methodInfoList = new ArrayList<>();

    /**
     * Builds the singleton only on the first call; PhoneInfoUtil is obtained from that Context.
     */
    public static void initAppHttpRequests(Context context) {
        if (instance == null) {
            instance = new AppHttpRequests(context);
        }
    }

    private AppHttpRequests(Context context) {
        mContext = context;
        mPhoneInfoUtil = PhoneInfoUtil.getInstance(mContext);
        // These settings apply to the client that exists now; the next getInstance or getClient
        // call replaces that client.
        client.setTimeout(TIME_OUT);
        client.setURLEncodingEnabled(false);
    }

    public static AppHttpRequests getInstance() {
        // Every lookup swaps in a new client with no retries and a 10 second timeout, so each
        // caller starts from a client without leftover headers.
        client = new AsyncHttpClient();
        client.setMaxRetriesAndTimeout(0,10 * 1000);
        return instance;
    }

    /**
     * Also replaces the shared client, so anything configured on the previous one is gone.
     */
    public AsyncHttpClient getClient() {
        client = new AsyncHttpClient();
        return client;
    }

    public RequestHandle sendUserRequestPost(final String url, RequestParams params, final AppHttpCallBack callBack) {
        // 15 * 1000 * 8 = 120000 ms, two minutes, and the value stays in TIME_OUT for later POSTs.
        TIME_OUT = 15 * 1000 * 8;
        String baseUrl = getBaseUrl(url);
        return sendRequestPost(baseUrl, url, params, callBack);
    }
    public RequestHandle sendUserRequestPost(final String url,int time, RequestParams params, final AppHttpCallBack callBack) {
        // time is in milliseconds and, as in the other overload, persists in TIME_OUT.
        TIME_OUT = time;
        String baseUrl = getBaseUrl(url);
        return sendRequestPost(baseUrl, url, params, callBack);
    }



    /**
     * Leaves TIME_OUT alone, so this POST runs with whatever timeout the last caller set.
     */
    public RequestHandle sendGoodsRequestPost(final String url, RequestParams params, final AppHttpCallBack callBack) {
        String baseUrl = getBaseUrl(url);
        return sendRequestPost(baseUrl, url, params, callBack);
    }



    /**
     * Parses an a=b&c=d string into a map, splitting each pair at its first '='. For example,
     * "a=1&b=x=y&c" gives {a=1, b=x=y}, with c dropped because it has no '='. Null or blank input
     * returns null, a repeated key keeps its last value, and no URL decoding is done.
     */
    public static Map<String,String> convertResultString2Map(String result){

        Map<String,String> map = null;

        if(null==result || "".equals(result.trim())){
            return null;
        }

        String[] entrys = result.split("&");

        if(null != entrys && entrys.length>0){

            map = new HashMap<String,String>(entrys.length);

            for(String entry : entrys){

                if(null==entry && "".equals(entry.trim())){
                    continue;
                }

                int index = entry.indexOf("=");
                if(index > -1){
                    String key = entry.substring(0, index);
                    String value = entry.substring(index+1);
                    map.put(key, value);
                }
            }
        }

        return map;
    }

    /**
     * Posts to getBaseUrl(url) + url. The caller's params get a millisecond timestamp before
     * signing, so every send, replays included, carries a fresh timestamp and signature. The body
     * actually sent is the sorted signing map, while the unsigned params are kept for replay after
     * a token refresh.
     */
    public RequestHandle sendRequestPost(final String baseUrl, final String url, RequestParams params, final AppHttpCallBack callback) {
        final String finalBaseUrl = getBaseUrl(url);
        // Without a connection, the callback gets NO_NETWORK through onFailure and null is
        // returned, so callers must accept a null handle.
        if (!checkNetwork(true, callback)) {
            return null;
        }
        params = (params == null) ? new RequestParams() : params;
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        client.setTimeout(TIME_OUT);
        // Headers are re-added on every call so they carry the tokens AppManager holds at that
        // moment; after a refresh, the replayed call picks up the new access token here.
        client.addHeader("Authorization", "Bearer " + AppManager.getAccessToken());
        client.addHeader("appkey", "clouderp-app");
        client.addHeader("appName","clouderp");
        client.addHeader("platform",AppManager.getPlatform());
        if( mPhoneInfoUtil != null){
            client.addHeader("udid", AppManager.getDeviceNumber());
            client.addHeader("os", mPhoneInfoUtil.getOSName());
            client.addHeader("osversion", "" + mPhoneInfoUtil.getSdkInt());
            client.addHeader("appversion", mPhoneInfoUtil.getVersionName());
            client.addHeader("versionCode",""+mPhoneInfoUtil.getVersionCode());
            client.addHeader("platform","pos");
        }
        // userId is only sent when a stored user has a non-empty id.
        if (AppManager.getUserInfo() != null && !TextUtils.isEmpty(AppManager.getUserInfo().getUserId())) {
            client.addHeader("userId", AppManager.getUserInfo().getUserId());
        }
        client.addHeader("usersession", AppManager.getToken());
        if (AppManager.getCgtCustInfo() != null) {
            String custCode = AppManager.getCgtCustInfo().getCustCode();
            client.addHeader("custCode", custCode);
        }



        // The params are read back from their form body to get a plain map for signing.
        Map<String,String> paramsMap = params == null?new HashMap<String, String>():HttpRequest.readFormPairs(params);
        // Signing runs over the key-sorted pairs, and that same map becomes the request body, so
        // the server receives exactly the values that were signed.
        Map<String,String> signParams = SignUtils.sortMapByKey(paramsMap);
        String sign = SignUtils.sign(signParams);
        client.addHeader("sign",sign);


        final RequestParams signParamsObeject = new RequestParams(signParams);


        final RequestParams finalParams = params;

        logRequest("POST signParams", finalBaseUrl + url, signParamsObeject, AppManager.getToken(), AppManager.getAccessToken());
        return client.post(finalBaseUrl + url, signParamsObeject, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                logResponse(statusCode, response, finalBaseUrl + url);
                // A null body, or one without "code", ends here and the callback is never invoked.
                if (response == null) {
                    return;
                }
                try {
                    if (!response.has("code")) {
                        return;
                    }

                    final String code = response.getString("code");

                    // Everything except 000 and 200 is written to tracking, so 20000 counts as
                    // success yet is still logged, as is every error or token code.
                    if (!"000".equals(code) && !"200".equals(code)) {
                        insertLogInfo(url,signParamsObeject,response);
                    }

                    // For POST, the codes 000, 20000 and 200 all count as success.
                    if ("000".equals(code)||"20000".equals(code)||"200".equals(code)) {
                        try {
                            callback.onSuccess(statusCode, headers, response);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    } else if ("40001".equals(code)|| "401".equals(code)) {
                        //刷新token，添加返回数据
                        methodInfoList.add(new MethodInfo(2, finalBaseUrl, url, finalParams, callback));
                        // The call is queued before the refresh starts so it joins the batch that
                        // recoveryRequest replays; finalParams is the caller's params, not the
                        // signed copy.
                        refreshToken();
                    } else if ("40002".equals(code)) {
                        //token失效，发起重新登录,清空之前的数据
                        LogUtil.error("40002","refreshToken 失效");
                        // The refresh token is no longer valid, so parked calls are dropped
                        // without their callbacks and the app is told to log in again.
                        methodInfoList.clear();
                        EventBus.getDefault().post(new ReLoginEvent());
                        callback.onError(code, "访问过期，请重新登录！");
                    } else {
                        // The error text comes from "msg", falling back to "message" when msg is
                        // empty or absent; for example, {code:"500", message:"x"} gives
                        // onError("500", "x").
                        String msg = response.has("msg") ? response.getString("msg") : "";
                        msg = TextUtils.isEmpty(msg) && (response.has("message")) ? response.getString("message") : msg;
                        if (code == null || msg == null) {
                            callback.onError(code, "网络异常");
                            return;
                        }
                        callback.onError(code, msg);
                    }

                } catch (JSONException e) {
                    // A malformed field is only printed here, and the callback hears nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Failures are passed straight to the caller's onFailure. The String and JSONArray
                // variants below substitute an empty JSONObject, so the callback always receives
                // the JSONObject form.
                logResponse(throwable, statusCode, errorResponse, finalBaseUrl + url);
                insertLogInfo(url,signParamsObeject,errorResponse);
                callback.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                super.onFailure(statusCode, headers, responseString, throwable);
                logResponse(throwable, statusCode, new JSONObject(), finalBaseUrl + url);
                insertLogInfo(url,signParamsObeject,"statusCode="+statusCode+" "+responseString);
                callback.onFailure(statusCode, headers, throwable, new JSONObject());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                logResponse(throwable, statusCode, new JSONObject(), finalBaseUrl + url);
                insertLogInfo(url,signParamsObeject,"statusCode="+statusCode);
                callback.onFailure(statusCode, headers, throwable, new JSONObject());
            }
        });
    }

    /**
     * Sends a GET with the signed, key-sorted params as the query, a fixed 20 second timeout and
     * headers like the POST path but without a timestamp, userId or versionCode. Codes are handled
     * as in POST, with three differences: 200 is not success, 40002 leaves queued calls in place,
     * and two specific paths accept any other code as success.
     */
    public RequestHandle sendRequestGet(final String url, RequestParams params, final AppHttpCallBack callback) {


        if (!checkNetwork(true, callback)) {
            return null;
        }

        client.addHeader("appkey", "clouderp-app");
        client.addHeader("appName","clouderp");
        client.addHeader("platform",AppManager.getPlatform());
        client.addHeader("Authorization", "Bearer " + AppManager.getAccessToken());
        if( mPhoneInfoUtil != null){
            client.addHeader("udid", mPhoneInfoUtil.getImeiInfo());
            client.addHeader("os", mPhoneInfoUtil.getOSName());
            client.addHeader("osversion", "" + mPhoneInfoUtil.getSdkInt());
            client.addHeader("appversion", mPhoneInfoUtil.getVersionName());
        }

        client.addHeader("usersession", AppManager.getToken());
        // Fixed here, so GETs ignore TIME_OUT; the value stays on the shared client until another
        // request sets its own.
        client.setTimeout(20 * 1000);
        if (AppManager.getCgtCustInfo() != null) {
            String custCode = AppManager.getCgtCustInfo().getCustCode();
            client.addHeader("custCode", custCode);
        }

        RequestParams signParamsObeject;
        // With no params an empty map is signed, so a sign header is always sent.
        if (null == params) {
            Map<String, String> signParams = SignUtils.sortMapByKey(new HashMap<String, String>());
            String sign = SignUtils.sign(signParams);
            client.addHeader("sign", sign);
            signParamsObeject = new RequestParams(signParams);
        } else {
            Map<String, String> signParams = SignUtils.sortMapByKey(HttpRequest.readFormPairs(params));
            String sign = SignUtils.sign(signParams);
            client.addHeader("sign", sign);
            signParamsObeject = new RequestParams(signParams);
        }
        logRequest("GET signParams", getBaseUrl(url) + url, signParamsObeject, AppManager.getToken(), AppManager.getAccessToken());

        final RequestParams finalSignParams = signParamsObeject;
        return client.get(getBaseUrl(url) + url, signParamsObeject, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                logResponse(statusCode, response, getBaseUrl(url) + url);

                if (response == null) {
                    return;
                }
                try {
                    if (!response.has("code")) {
                        return;
                    }
                    final String code = response.getString("code");

                    if(!"000".equals(code) && !"200".equals(code)){
                        insertLogInfo(url,finalSignParams,response);
                    }

                    // Unlike POST, 200 is not in this list, so a body with code 200 reaches the
                    // path checks and then onError.
                    if ("000".equals(code) || "20000".equals(code)) {
                        try {
                            callback.onSuccess(statusCode, headers, response);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    } else if ("40001".equals(code) || "401".equals(code)) {
                        //刷新token，添加返回数据
                        methodInfoList.add(new MethodInfo(1,"", url, params, callback));
                        // Type 1 with an empty baseUrl is enough for replay because sendRequestGet
                        // recomputes the host from url; the original params are stored unsigned.
                        refreshToken();
                    } else if ("40002".equals(code)) {
                        //token失效，发起重新登录
                        LogUtil.error("40002","refreshToken 失效");
                        // Unlike the POST branch, methodInfoList is not cleared here.
                        EventBus.getDefault().post(new ReLoginEvent());
                        callback.onError(code, "访问过期，请重新登录！");
                    } else {
                        // These two paths pass any unmatched code to onSuccess, so their callbacks
                        // must check the code themselves.
                        if (url.equals("/qcy/clouderp-store/api/shop/saveMachineInfoPerhour")){
                            try {
                                callback.onSuccess(statusCode, headers, response);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }else if(url.equals("/qcy/clouderp-admin/count/getScanScoreDetails")){
                            try {
                                callback.onSuccess(statusCode, headers, response);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else{
                            // When msg is absent, getString throws, the exception lands in the
                            // catch below, and no callback runs.
                            String msg = response.getString("msg");
                            if (code == null || msg == null) {
                                return;
                            }
                            callback.onError(code, msg);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                logResponse(throwable, statusCode, errorResponse, getBaseUrl(url) + url);
                insertLogInfo(url,finalSignParams,errorResponse);
                callback.onFailure(statusCode, headers, throwable, errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                logResponse(throwable, statusCode, new JSONObject(), getBaseUrl(url) + url);
                insertLogInfo(url,finalSignParams,"statusCode="+statusCode+" "+responseString);
                callback.onFailure(statusCode, headers, throwable, new JSONObject());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                logResponse(throwable, statusCode, new JSONObject(), getBaseUrl(url) + url);
                insertLogInfo(url,finalSignParams,"statusCode="+statusCode);
                callback.onFailure(statusCode, headers, throwable, new JSONObject());
            }
        });
    }

    /**
     * Builds a URL string whose query holds the signed params plus their sign. sign is added to
     * the map only after signing, so the signature does not cover itself, and pairs are appended
     * as k=v without encoding. Null or empty params return "" rather than the bare url.
     */
    public String getSignParam(String url, Map<String, String> params) {
        if (params == null || params.keySet().size() == 0) {
            return "";
        }


        RequestParams requestParams = new RequestParams();
        for (String key : params.keySet()) {
            requestParams.put(key, params.get(key));
        }


        // The params go through RequestParams' string form and back through
        // convertResultString2Map, so values are signed as that string renders them.
        Map<String, String> signParams = SignUtils.sortMapByKey(convertResultString2Map(requestParams.toString()));
        String sign = SignUtils.sign(signParams);
        signParams.put("sign", sign);


        // i marks the first pair, which takes '?' where the rest take '&'.
        int i = 0;
        for (String key : signParams.keySet()) {
            String value = signParams.get(key);
            if (i == 0) {
                url = url + "?" + key + "=" + value;
            } else {
                url = url + "&" + key + "=" + value;
            }
            i++;
        }
        return url;
    }

    private void logRequest(String method, final String url, RequestParams params, String userToken, String accessToken) {
        // Logs the uppercased method, the full URL and the params' string form.
        LogUtil.info("HTTP Request", String.format("%s %s\nParams: %s", method.toUpperCase(), url, params.toString()));
    }


    private void logResponse(int statusCode, JSONObject jsonObject, final String url) {
        logResponse(null, statusCode, jsonObject, url);
    }

    private void logResponse(Throwable throwable, int statusCode, JSONObject jsonObject, final String url) {

        StringBuilder sb = new StringBuilder();
        if (jsonObject != null) {
            try {
                String jsonDataStr = jsonObject.toString(2);
                String[] lines = jsonDataStr.split(System.getProperty("line.separator"));
                if (lines.length <= 200) {
                    sb.append(jsonDataStr);
                } else {
                    for (int i = 0; i < 100; i++) {
                        sb.append(lines[i]);
                        sb.append("\n");
                    }
                    sb.append("...\n");
                    for (int i = 0; i < 100; i++) {
                        sb.append(lines[lines.length - 100 + i]);
                        sb.append("\n");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        LogUtil.info("HTTP Response", String.format(Locale.CHINA, "%d %s\n%s\n", statusCode, url, sb.toString()));

        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    /**
     * Reports a missing connection to the callback as NO_NETWORK with null headers and an empty
     * body; a null callback is allowed.
     */
    private boolean checkNetwork(boolean reportEvent, AppHttpCallBack callback) {
        boolean connected = NetWorkUtil.isNetworkConnected(mContext);
        if (!connected) {
            if (callback != null) {
                callback.onFailure(NO_NETWORK, null, new Throwable("没有网络连接。"), new JSONObject());
            }
        }
        return connected;
    }

    //token失效时刷新的方法
    @SuppressLint("CheckResult")
    private void refreshToken() {
        // Only one refresh runs at a time. Requests that get 40001/401 while it is in flight are
        // only queued, and the single result below replays, fails or drops them all. The flag is
        // reset in both the success and the error branch, so a later expiry can start a new
        // refresh.
        if (isRefreshingToken) {
            // A refresh is already running, and the caller's request is already queued, so that
            // refresh will settle it.
            return;
        }
        isRefreshingToken = true;
        // The call runs on the io scheduler and its result is observed on the main thread, where
        // the flag and the queue are updated.
        ApiService.instance().api()
                .refreshToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(tokenInfo -> {
                    isRefreshingToken = false;
                    // An empty access token counts as failure, but the queue is then dropped
                    // without notifying any callback.
                    if (tokenInfo != null && !TextUtils.isEmpty(tokenInfo.getAccess_token())) {
                        AppManager.putAccessToken(tokenInfo.getAccess_token(), tokenInfo.getAccess_expire());
                        AppManager.putRefreshToken(tokenInfo.getRefresh_token());
                        AppManager.putSessionKey( tokenInfo.getSession_key() );
                        //再次请求之前请求的方法
                        LogUtil.error("token","token刷新成功");
                        LogUtil.error("token",tokenInfo.toString());
                        // Tokens are saved first so the replayed requests build their headers from
                        // the new values.
                        recoveryRequest();
                    } else {
                        methodInfoList.clear();
                    }
                }, throwable -> {
                    isRefreshingToken = false;
                    // The queue is copied and cleared before callbacks run, so a callback that
                    // sends a new request queues it into an empty list rather than the one being
                    // iterated.
                    List<MethodInfo> failedMethodInfoList = new ArrayList<>(methodInfoList);
                    methodInfoList.clear();
                    for (MethodInfo methodInfo : failedMethodInfoList) {
                        // Status 0 with null headers tells the caller that the token refresh
                        // failed.
                        methodInfo.callback.onFailure(0, null, throwable, new JSONObject());
                    }
                    LogUtil.error("refreshTokenError",throwable.getMessage());
                });
    }

    public RequestHandle sendOrderRequestPost(String createOrder, RequestParams params,
                                              AppHttpCallBack callback) {
        // Sets a 60 second TIME_OUT, which stays in force for later POSTs; sendRequestPost applies
        // it to the client again.
        TIME_OUT = 60 * 1000;
        client.setTimeout(TIME_OUT);
        return sendRequestPost(getBaseUrl(createOrder), createOrder, params, callback);
    }

    /**
     * 方法重新请求
     */
    private void recoveryRequest() {
        if(methodInfoList.isEmpty()) {
            return;
        }
        // Copy, then clear, so calls being resent are not replayed a second time by a later
        // refresh, and any that hit 40001 again are queued afresh.
        List<MethodInfo> newMethodInfoList = new ArrayList<>(methodInfoList);
        methodInfoList.clear();
        for (MethodInfo methodInfo : newMethodInfoList) {
            // Entries whose type is neither GET nor POST are skipped.
            if (methodInfo.getType() == MethodInfo.TYPE_GET) {
                sendRequestGet(methodInfo.url, methodInfo.params, methodInfo.callback);
            } else if (methodInfo.getType() == MethodInfo.TYPE_POST) {
                sendRequestPost(methodInfo.baseUrl, methodInfo.url, methodInfo.params, methodInfo.callback);
            }
        }
    }

    /**
     * The employee and shop-list paths must be tested first because they also contain
     * clouderp-store and would otherwise go to APP_URL_PUB. For example,
     * /qcy/clouderp-store/api/shop/getshopList maps to BASE_URL_USER and
     * /qcy/clouderp-store/api/shop/saveMachineInfoPerhour maps to APP_URL_PUB; a null or unmatched
     * url falls to BASE_URL_USER.
     */
    public static String getBaseUrl(String url) {
        if (url == null) url = "";
        if (url.contains("clouderp-store/v1.0/plus/save/shop/emp")
                || url.contains("clouderp-store/v1.0/plus/get/master/shop/emp")
                || url.contains("clouderp-store/v1.0/plus/get/shop/emp/page")
                || url.contains("clouderp-store/v1.0/plus/del/shop/emp")
                || url.contains("clouderp-store/v1.0/plus/update/shop/emp")
                || url.contains("clouderp-store/api/shop/getshopList")) {
            return HttpContants.BASE_URL_USER;
        }
        if (url.contains("clouderp-store")
                || url.contains("clouderp-goods")
                || url.contains("clouderp-pay")
                || url.contains("quTakeSrock")
                || url.contains("quTakeStockItem")
                || url.contains("clouderp-admin/count/getScanScoreDetails")
                || url.contains("clouderp-admin/pos/saveShopOutstockOrder")
                ||url.contains("clouderp-terminal")) {
            return HttpContants.APP_URL_PUB;
        } else {
            return HttpContants.BASE_URL_USER;
        }
    }

    /**
     * 插入错误请求数据
     */
    private void insertLogInfo(String url,RequestParams params,JSONObject response ){
        // Exceptions here, such as a null response from onFailure, are caught and printed, so
        // tracking never disturbs the request callbacks.
        try{
            TrackingManager.getInstance().insertApiLogInfo(url, params.toString(), response.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 插入错误请求数据
     */
    private void insertLogInfo(String url,RequestParams params,String response ){
        try{
            TrackingManager.getInstance().insertApiLogInfo(url,  params.toString(), response);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 请求方法保存类
     */
    public static class MethodInfo {
        /**
         * recoveryRequest dispatches on these two values, while the request methods construct
         * entries with the raw numbers 1 and 2.
         */
        public static final int TYPE_GET = 1;
        public static final int TYPE_POST = 2;

        public int type;
        /**
         * Empty for queued GET entries, since sendRequestGet derives the host from url.
         */
        public String baseUrl;
        public String url;
        /**
         * The caller's unsigned params; for a POST they already hold a timestamp, which is
         * overwritten when the call is resent.
         */
        public RequestParams params;
        public AppHttpCallBack callback;

        public MethodInfo(int type, String baseUrl, String url, RequestParams params, AppHttpCallBack callBack) {
            this.type = type;
            this.baseUrl = baseUrl;
            this.url = url;
            this.params = params;
            this.callback = callBack;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public RequestParams getParams() {
            return params;
        }

        public void setParams(RequestParams params) {
            this.params = params;
        }

        public AppHttpCallBack getCallback() {
            return callback;
        }

        public void setCallback(AppHttpCallBack callback) {
            this.callback = callback;
        }
    }
}
