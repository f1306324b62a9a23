/*
 * Builds, signs and sends API calls over AsyncHttpClient and routes the JSON replies to an
 * AppHttpCallBack. Each send first passes a connectivity check, then sets fixed app headers,
 * device headers and the session token. It then sorts the form pairs by key, signs them and sends
 * the signature as the "sign" header. A reply whose "code" is "000" goes to onSuccess, any other
 * code goes to onError with the server's "msg", and transport failures go to onFailure. run()
 * queues a POST on the handler of the thread that built the object, using the method and params
 * given to the constructor.
 */
package com.torvolia.unionpay.network;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.NetWorkUtil;
import com.torvolia.unionpay.util.PhoneInfoUtil;
import com.torvolia.unionpay.util.SignUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.utils.URLEncodedUtils;

import java.io.IOException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest extends ThreadPoolTask {
    private static final String TAG = "HttpRequest";
    private Context mContext;
    /**
     * Read by RequestManager.cancelRequest, which skips this request while the handle is null.
     */
    private RequestHandle request = null;

    private String method;
	private String moduleName;
    private RequestParams params;
    private AppHttpCallBack callback;
    private String httpType;
    /**
     * Created in the constructor, so posts run on the Looper of the thread that built this
     * request; building one on a thread without a Looper throws.
     */
    private Handler handler;

	private PhoneInfoUtil mPhoneInfoUtil;

    /**
     * Status handed to onFailure by checkNetwork when there is no connection; it lies outside the
     * standard HTTP status classes, so callers can tell it apart from a server reply.
     */
    public static final int NO_NETWORK = 601;

    private AsyncHttpClient client;

    public HttpRequest(Context mcontext, String method, RequestParams params, AppHttpCallBack callback, String moduleName, String httpType) {
        this.mContext = mcontext;
        this.method = method;
        this.httpType = httpType;
        this.moduleName = moduleName;
        this.params = params;
        this.callback = callback;
        handler = new Handler();
        if (client == null) {
            client = new AsyncHttpClient();
        }
		mPhoneInfoUtil = PhoneInfoUtil.getInstance(mContext);
    }

    public RequestHandle getRequest() {
        return this.request;
    }

    /**
     * The send runs later on the handler's thread, not on the thread calling run(). The path is
     * always BASE_URL_USER plus the constructor's method, sent as a POST.
     */
    @Override
    public synchronized void run() {
        //加到主线程执行
        handler.post(new Runnable() {
            @Override
            public void run() {
                sendRequestPost(HttpContants.BASE_URL_USER, method, params, callback);
            }
        });
    }

    /**
     * Splits text of the form key=value&key=value into a map, cutting each piece at its first '='.
     * For "a=1&b=x=y" the result is {a=1, b=x=y}. A piece with no '=' is dropped, a repeated key
     * keeps its last value, and values are not URL-decoded. Null or blank input gives null rather
     * than an empty map.
     */
    public static Map<String, String> convertResultString2Map(String txt) {
        String[] arr = null;
        if (null != txt && !"".equals(txt.trim())) {
            arr = txt.split("&");
        }
        Map<String, String> map = null;
        if (null != arr && arr.length > 0) {
            map = new HashMap<String, String>(arr.length);
            for (String temp : arr) {
                if (null == temp && "".equals(temp.trim())) {
                    continue;
                }

                int index = temp.indexOf("=");
                if (index > -1) {
                    map.put(temp.substring(0, index), temp.substring(index + 1));
                }
            }
        }

        return map;
    }


    /**
     * Returns null when checkNetwork finds no connection, after it has reported NO_NETWORK;
     * otherwise returns the handle of the posted request. url is appended to baseUrl as the
     * endpoint path.
     */
    public RequestHandle sendRequestPost(final String baseUrl, final String url, RequestParams params, final AppHttpCallBack callback) {
        if (this.checkNetwork(true, callback)) {
            // A fresh object lets the timestamp and signature be built even when the caller sends
            // no fields.
            if (params == null) {
                params = new RequestParams();
            }
            // Added before signing, so the timestamp is one of the signed pairs.
            params.put("timestamp", String.valueOf(System.currentTimeMillis()));
			client.addHeader("appkey", "clouderp-app");
			client.addHeader("appName", "clouderp");
			client.addHeader("platform", AppManager.getPlatform());
			if (mPhoneInfoUtil != null) {
				client.addHeader("udid", mPhoneInfoUtil.getImeiInfo());
				client.addHeader("os", mPhoneInfoUtil.getOSName());
				client.addHeader("osversion", mPhoneInfoUtil.getSdkInt() + "");
				client.addHeader("appversion", mPhoneInfoUtil.getVersionName());
			}
            // userId is sent only when a user with a non-empty id is known; the GET path never
            // sends this header.
            if (AppManager.getUserInfo() != null && !TextUtils.isEmpty(AppManager.getUserInfo().getUserId())) {
				client.addHeader("userId", AppManager.getUserInfo().getUserId());
			}
			client.addHeader("usersession", AppManager.getToken());
			printSendInfo(baseUrl + url, params, AppManager.getToken());
            // Null when params is not a plain URL-encoded form, for example when it holds files;
            // the pairs to sign then come from splitting params.toString().
            Map<String, String> formPairs = readFormPairs(params);
            String paramStr = params == null ? "" : params.toString();
            Map<String, String> submitMap = formPairs != null ? formPairs : convertResultString2Map(paramStr);
            // The map is sorted and then signed, and a plain form body is rebuilt from that same
            // map so the server receives exactly the signed pairs. A body with files or streams is
            // sent as given.
            submitMap = SignUtils.sortMapByKey(submitMap);
            String sign = SignUtils.sign(submitMap);
            client.addHeader("sign", sign);
            if (formPairs != null) {
                params = new RequestParams(submitMap);
            }
            return client.post(baseUrl + url, params, new JsonHttpResponseHandler() {
                // Only a JSON object whose "code" is "000" reaches callback.onSuccess; any other
                // code goes to onError with the reply's "msg". A null reply, or one without
                // "code", notifies the callback of nothing. A missing "msg" throws a
                // JSONException, which is only printed.
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					printResultStatus(statusCode, response, baseUrl + url);
                    if (response != null) {
                        try {
                            if (response.has("code")) {
                                String code = response.getString("code");
                                if ("000".equals(code)) {
                                    try {
                                        callback.onSuccess(statusCode, headers, response);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    String msg = response.getString("msg");
                                    if (code != null && msg != null) {
                                    	callback.onError(code, msg);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					printResultStatus(throwable, statusCode, errorResponse, baseUrl + url);
                    callback.onFailure(statusCode, headers, throwable, errorResponse);
                }

                // A text error body is replaced by an empty JSONObject, so the callback gets one
                // failure shape whatever the server returned.
                @Override
                public void onFailure(int statusCode, Header[] headers, String res, Throwable throwable) {
                    super.onFailure(statusCode, headers, res, throwable);
					printResultStatus(throwable, statusCode, new JSONObject(), baseUrl + url);
                    callback.onFailure(statusCode, headers, throwable, new JSONObject());
                }

                // Same handling as the text case, for a JSON array body.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
					printResultStatus(throwable, statusCode, new JSONObject(), baseUrl + url);
                    callback.onFailure(statusCode, headers, throwable, new JSONObject());
                }
            });
        } else {
            return null;
        }
    }


    /**
     * Same flow as sendRequestPost, but always against BASE_URL_USER and without the timestamp or
     * userId header. The query is always rebuilt from the signed, key-sorted map.
     */
    public RequestHandle sendRequestGet(final String url, RequestParams params, final AppHttpCallBack callback) {
        if (this.checkNetwork(true, callback)) {
			client.addHeader("appkey", "clouderp-app");
			client.addHeader("appName", "clouderp");
			client.addHeader("platform", AppManager.getPlatform());
			if (mPhoneInfoUtil != null) {
				client.addHeader("udid", mPhoneInfoUtil.getImeiInfo());
				client.addHeader("os", mPhoneInfoUtil.getOSName());
				client.addHeader("osversion", mPhoneInfoUtil.getSdkInt() + "");
				client.addHeader("appversion", mPhoneInfoUtil.getVersionName());
			}
			client.addHeader("usersession", AppManager.getToken());
			printSendInfo(HttpContants.BASE_URL_USER + url, params, AppManager.getToken());
            RequestParams saveParams;
            // With no params an empty map is signed and sent, so a sign header is still present.
            if (params == null) {
                Map<String, String> paramMap = new HashMap<String, String>();
                paramMap = SignUtils.sortMapByKey(paramMap);
                String sign = SignUtils.sign(paramMap);
                client.addHeader("sign", sign);
                saveParams = new RequestParams(paramMap);
            } else {
                Map<String, String> formPairs = readFormPairs(params);
                // As in POST, a body that is not a plain form falls back to splitting the params'
                // text form.
                Map<String, String> paramMap = formPairs != null ? formPairs : convertResultString2Map(params.toString());
                paramMap = SignUtils.sortMapByKey(paramMap);
                String sign = SignUtils.sign(paramMap);
                client.addHeader("sign", sign);
                saveParams = new RequestParams(paramMap);
            }
            return client.get(HttpContants.BASE_URL_USER + url, saveParams, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					printResultStatus(statusCode, response, HttpContants.BASE_URL_USER + url);
                    if (response != null) {
                        try {
                            if (response.has("code")) {
                                String code = response.getString("code");
                                if ("000".equals(code)) {
                                    try {
                                        callback.onSuccess(statusCode, headers, response);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    String msg = response.getString("msg");
                                    if (code != null && msg != null) {
										callback.onError(code, msg);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					printResultStatus(throwable, statusCode, errorResponse, HttpContants.BASE_URL_USER + url);
                    callback.onFailure(statusCode, headers, throwable, errorResponse);
                }

                // As in POST, a text or array error body becomes an empty JSONObject before it
                // reaches the callback.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
					printResultStatus(throwable, statusCode, new JSONObject(), HttpContants.BASE_URL_USER + url);
                    callback.onFailure(statusCode, headers, throwable, new JSONObject());
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
					printResultStatus(throwable, statusCode, new JSONObject(), HttpContants.BASE_URL_USER + url);
                    callback.onFailure(statusCode, headers, throwable, new JSONObject());
                }
            });
        } else {
            return null;
        }
    }



	/**
	 * Logs the URL, params and token presence as separate entries under one tag. The builder is
	 * cleared after each entry, so each log line holds only its own text.
	 */
	private void printSendInfo(String url, RequestParams params, String token) {
		StringBuilder sb = new StringBuilder();
		sb.append("printSendInfo URL=" + url);
		LogUtil.info("com.torvolia.unionpay", sb.toString());
		sb.delete(0, sb.length());
		if (params != null) {
			sb.append("printSendInfo param=" + params.toString());
			LogUtil.info("com.torvolia.unionpay", sb.toString());
			sb.delete(0, sb.length());

		}
		if (token != null) {
			// the session token itself is not written to the log
			sb.append("printSendInfo token=***");
			LogUtil.info("com.torvolia.unionpay", sb.toString());
			sb.delete(0, sb.length());
		}
	}

	/**
	 * Success-path logging: passing a null throwable skips the timeout toast.
	 */
	private void printResultStatus(int code, JSONObject response, String url) {
		printResultStatus(null, code, response, url);
	}

	/**
	 * Asks params for the body it would send and parses that body back into pairs only when its
	 * content type starts with the URL-encoded form type. A multipart body, a missing entity or
	 * content type, or an IOException while reading gives null. Repeated names keep their last
	 * value.
	 */
	static Map<String, String> readFormPairs(RequestParams params) {
		try {
			HttpEntity entity = params.getEntity(null);
			if (entity == null || entity.getContentType() == null
					|| !entity.getContentType().getValue().startsWith(URLEncodedUtils.CONTENT_TYPE)) {
				return null;
			}
			Map<String, String> map = new HashMap<String, String>();
			for (NameValuePair pair : URLEncodedUtils.parse(entity)) {
				map.put(pair.getName(), pair.getValue());
			}
			return map;
		} catch (IOException e) {
			return null;
		}
	}

    /**
     * 打印错误信息
     */
    private void printResultStatus(Throwable connect, int code, JSONObject errorResponse, String url) {
        // The toast appears only when the failure's direct cause is a TimeoutException; a timeout
        // thrown as the throwable itself, or deeper in the cause chain, shows nothing.
        if (connect != null) {
            if ((connect.getCause()) != null && ((connect.getCause()) instanceof TimeoutException)) {
                ToastUtil.TextToast(mContext, mContext.getString(R.string.net_connect_time_out));
            }
        }
		if (!TextUtils.isEmpty(url)) {
			LogUtil.info("com.torvolia.unionpay.url=", url);
		}
		// Failures with a text or array body arrive here with an empty object, so their body is
		// logged as "{}".
		if (errorResponse != null) {
			String logStr = "code=" + code + "=,Response=" + errorResponse.toString();
			LogUtil.info("com.torvolia.unionpay", logStr);
		}
    }


    /**
     * 检查网络连接
     */
    private boolean checkNetwork(boolean showToast, AppHttpCallBack callback) {
        // When offline, this shows a toast if asked and calls onFailure with NO_NETWORK, null
        // headers and a null throwable, so callbacks must accept nulls there. Returning false
        // makes both send methods return null without sending.
        if (!NetWorkUtil.isNetworkConnected(mContext)) {
            if (showToast) {
                ToastUtil.TextToast(mContext, mContext.getString(R.string.net_connect_no_connect));
            }
            if (callback != null) {
                callback.onFailure(NO_NETWORK, null, null, new JSONObject());
            }
            return false;
        }
        return true;
    }

}
