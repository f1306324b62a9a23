/*
 * Reports whether the device has an active, connected network per ConnectivityManager; a null
 * context, a missing service or no active network all give false.
 */
package com.torvolia.unionpay.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetSystemUsable(Context context) {
        // Same answer as isNetworkConnected; it performs no separate reachability check.
        return isNetworkConnected(context);
    }
}
