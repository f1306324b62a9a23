/*
 * Gives presenters a helper that cancels unfinished async HTTP requests.
 */
package com.torvolia.unionpay.activity.scanbarcode.coupons;

import com.loopj.android.http.RequestHandle;

public class BasePresent {
    /**
     * Null and already finished handles are skipped; each remaining one is cancelled with
     * interruption allowed.
     */
    protected void cancelHttpRequestHandle(RequestHandle... requestHandles) {
        for (RequestHandle requestHandle : requestHandles) {
            if (requestHandle != null && !requestHandle.isFinished()) {
                requestHandle.cancel(true);
            }
        }
    }
}
