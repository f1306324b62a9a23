/*
 * Service whose onBind returns no binder, so binding to it gives no interface; a started instance
 * runs only the default Service lifecycle.
 */
package com.torvolia.unionpay.manager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

/**
 * Started by X5Helper in the main process before the x5 core is initialised; it keeps no state.
 */
public class X5ProcessInitService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
