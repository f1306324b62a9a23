/*
 * Collects HttpRequest objects, made by createRequest or passed to addRequest, so that they can be
 * cancelled together. createRequest builds each request with the manager's context and records it,
 * but the caller still has to run it. cancelRequest walks the list and cancels each request handle
 * that is set and not yet finished. Errors thrown while cancelling are printed, and the loop moves
 * on to the next request.
 */
package com.torvolia.unionpay.network;

import android.content.Context;
import android.os.NetworkOnMainThreadException;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class RequestManager {
    private static final String TAG = "RequestManager";
    ArrayList<HttpRequest> requestList = null;
    private Context context;

    public RequestManager(Context context) {
        this.context = context;
        requestList = new ArrayList<HttpRequest>();
    }

    public void addRequest(HttpRequest request) {
        requestList.add(request);
    }

    public void cancelRequest() {
        if (requestList != null && requestList.size() > 0) {
            for (HttpRequest request : requestList) {
                RequestHandle handler = request.getRequest();
                if (handler != null) {
                    try {
                        if (handler != null && !handler.isFinished()) {
                            handler.cancel(true);
                        }
                        requestList.remove(request.getRequest());
                    } catch (UnsupportedOperationException e) {
                        e.printStackTrace();
                    } catch (NetworkOnMainThreadException es) {
                        es.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * The request is recorded as soon as it is built, so it can be cancelled before it is run.
     */
    public HttpRequest createRequest(String method, RequestParams params, AppHttpCallBack callback, String moduleName, String httpType) {
        HttpRequest request = new HttpRequest(context, method, params, callback, moduleName, httpType);
        addRequest(request);
        return request;
    }

}
