/*
 * Turns messages from a Bluetooth barcode reader into BLEView calls. A message with what 1 carries
 * a connection state in arg1. A message with what 2 carries a byte buffer whose first arg1 bytes
 * are a scanned code. setStop(true) mutes code delivery but not state reports.
 */
package com.torvolia.unionpay.activity.scanbarcode.ble;

import android.os.Handler;
import android.os.Message;

import com.torvolia.unionpay.util.LogUtil;

import java.io.UnsupportedEncodingException;

/**
 *
 * 蓝牙handler
 *
 */
public class MyBarCodeHandler extends Handler {

    private boolean isStop=false;
    private BLEView mView;
    /**
     * Uses Handler's no-argument constructor, so it binds to the creating thread's Looper, and
     * every BLEView call runs on that thread.
     */
    public MyBarCodeHandler(BLEView bleView)
    {
        mView=bleView;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            // 连接状态变化
            case 1:
                int msgarg = msg.arg1;
                // Only states 2, 3 and 4 are acted on. State 2 is only logged, 3 reports "0" and 4
                // reports "1" to the view.
                switch (msgarg) {
                    case 2:
                        LogUtil.error("STATE_CONNECTING", "正在连接");
                        break;

                    case 3:
                        LogUtil.error("STATE_CONNECTED", "连接成功");
                        mView.bleConnState("0");
                        break;
                    case 4:
                        mView.bleConnState("1");
                        break;
                }
                break;

            // 收到扫码数据
            case 2:

                byte[] readBuf = (byte[]) msg.obj;
                try {
                    LogUtil.info("MESSAGE_READ",readBuf+"---"+new String(readBuf,0,msg.arg1,"GBK")+"---"+new String(readBuf,0,msg.arg1,"UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The GBK and UTF-8 decodings above are only logged, and logging happens even
                // while stopped. The code passed on is decoded with the platform default charset.
                if (!isStop) {
                    String str = new String(readBuf, 0, msg.arg1);
                    mView.bleCode(str);
                }

            default:
                break;
        }
    }
}
