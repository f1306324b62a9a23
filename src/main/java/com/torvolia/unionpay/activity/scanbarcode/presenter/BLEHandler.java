/*
 * Turns handler messages into scan results for a ScanView. Connection-state messages are only
 * logged. Read messages carry a byte buffer and its length; they are logged in two encodings and
 * passed to the view unless delivery has been paused with setStop.
 */
package com.torvolia.unionpay.activity.scanbarcode.presenter;

import android.os.Handler;
import android.os.Message;

import com.torvolia.unionpay.util.LogUtil;

import java.io.UnsupportedEncodingException;

public class BLEHandler extends Handler {

    /**
     * While true, read data is still logged but is not forwarded to the view.
     */
    private boolean isStop = false;

    private ScanView mView;

    public BLEHandler(ScanView view) {
        mView = view;
    }

    public void setStop(boolean isStop) {
        this.isStop = isStop;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // connection state changed
            case 1: {
                switch (msg.arg1) {
                    case 2:
                        LogUtil.error("STATE_CONNECTING", "正在连接");

                        break;
                    case 3:
                        LogUtil.error("STATE_CONNECTED", "连接成功");
                        break;
                }

                break;
            }

            // data read from the scanner
            case 2: {
                byte[] readBuf = (byte[]) msg.obj;
                try {
                    // arg1 is used as the byte count here and below, so bytes past it in the
                    // buffer are ignored.
                    String sss = new String(readBuf,0,msg.arg1,"GBK")+"---"+new String(readBuf,0,msg.arg1,"UTF-8");
                    LogUtil.info("MESSAGE_READ",readBuf+"---"+sss);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (!isStop) {
                    String readStr = new String(readBuf, 0, msg.arg1);
                    mView.scanCode(readStr);
                }


                break;
            }
        }
    }
}
