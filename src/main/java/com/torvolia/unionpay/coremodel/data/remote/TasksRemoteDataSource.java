/*
 * Fetches server data through the AppHttpRequests singleton and turns each HTTP outcome into
 * exactly one call on the caller's LoadDataCallback. POST and GET requests share the same response
 * mapping. A JSON body whose "code" is "000" yields the "data" value as text, and every other
 * outcome reports a numeric code with a message. The remaining TasksDataSource operations have
 * empty bodies.
 */
package com.torvolia.unionpay.coremodel.data.remote;

import androidx.annotation.NonNull;

import com.torvolia.unionpay.coremodel.data.TasksDataSource;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程请求数据
 */
public class TasksRemoteDataSource implements TasksDataSource {

    /**
     * Created lazily on the first getInstance call, without the locking the local data source
     * uses.
     */
    private static TasksRemoteDataSource INSTANCE;
    /**
     * Holds only the handle of the latest request; each getRemoteData or getRemoteDataByGet call
     * overwrites it.
     */
    private RequestHandle requestHandle;

    public static TasksRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TasksRemoteDataSource();
        }
        return INSTANCE;
    }

    @Override
    public void refreshTasks() {
    }

    @Override
    public void saveRemoteData(@NonNull Object task) {

    }

    /**
     * Sends a POST through sendUserRequestPost. Code "000" gives onDataLoaded with the "data"
     * text, or null when that key is absent. Any other code, or a body without "code", gives
     * onDataNotAvailable with the HTTP status. onError gives -2 with the network status text, and
     * onFailure gives -1.
     */
    @Override
    public void getRemoteData(@NonNull RequestParams params, @NonNull String action,
                              @NonNull final LoadDataCallback callback) {

        requestHandle = AppHttpRequests.getInstance().sendUserRequestPost(action, params,
                new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) throws InterruptedException {
                        try {
                            // getString throws JSONException when "code" is missing, and the catch
                            // below reports that the same way as a non-"000" code. The comparison
                            // is on text, so a numeric 0 reads as "0" and counts as an error.
                            String code = response.getString("code");
                            if ("000".equals(code)) {
                                // Example: {"code":"000","data":[{"id":1}]} passes the array's
                                // JSON text on, and callers then parse it with Gson.
                                String data = response.has("data") ? response.getString("data") : null;
                                callback.onDataLoaded(data);
                            } else {
                                callback.onDataNotAvailable(statusCode,"数据加载错误，请稍后尝试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onDataNotAvailable(statusCode,"数据加载错误，请稍后尝试");
                        }
                    }
                    @Override
                    public void onError(String errorMsg, String netStatu) {
                        callback.onDataNotAvailable(-2,netStatu);
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        callback.onDataNotAvailable(-1,"网络异常");
                    }
                });
    }

    /**
     * Maps responses exactly as getRemoteData does, but sends the request as a GET through
     * sendRequestGet.
     */
    @Override
    public void getRemoteDataByGet(@NonNull RequestParams params, @NonNull String action,
                                   @NonNull final LoadDataCallback callback) {
        requestHandle = AppHttpRequests.getInstance().sendRequestGet(action, params,
                new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) throws InterruptedException {
                try {
                    String code = response.getString("code");
                    if ("000".equals(code)) {
                        String data = response.has("data") ? response.getString("data") : null;
                        callback.onDataLoaded(data);
                    } else {
                        callback.onDataNotAvailable(statusCode,"数据加载错误，请稍后尝试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable(statusCode,"数据加载错误，请稍后尝试");
                }
            }
            @Override
            public void onError(String errorMsg, String netStatu) {
                callback.onDataNotAvailable(-2,netStatu);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                callback.onDataNotAvailable(-1,"网络异常");
            }
        });
    }

    @Override
    public void deleteAllTasks() {
    }

    @Override
    public void completeTask(@NonNull Object task) {
    }

    @Override
    public void refreshCache() {
    }

    @Override
    public void clearCompletedTasks() {

    }

    // 取消Http连接
    protected void cancelHttpRequestHandle(RequestHandle... obtain) {
        // Cancels each handle that has not finished. Null entries and completed requests are
        // skipped, and cancel(true) allows a request already in progress to be interrupted.
        for (RequestHandle rh : obtain) {
            if (rh != null && !rh.isFinished())
                rh.cancel(true);
        }
    }

}
