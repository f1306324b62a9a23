/*
 * Couples a scan screen with its presenter: the view supplies a Context and receives codes, and
 * the presenter takes key events and a Handler.
 */
package com.torvolia.unionpay.activity.scanbarcode.scan;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;

public interface IBleScanContract {

    interface View {
        void onScanSuccess(String s);

        Context getContext();
    }


    interface Presenter {
        void analysisKeyEvent(KeyEvent key);

        void onDestroy();

        void setmHandle(Handler h);
    }


}
