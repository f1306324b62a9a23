/*
 * Keeps one RFCOMM connection to a Bluetooth device on a background thread and reports through the
 * supplied Handler. connect stops any earlier thread, starts a new ConnectThread and posts the
 * connecting state; the thread posts connected once the socket opens, then posts every chunk it
 * reads, and posts lost when connecting or reading ends unless it has been replaced. The state and
 * the current-thread reference are guarded by the service's monitor, which the worker thread also
 * takes. setmHandlr swaps the Handler, and later messages go to the new one.
 */
package com.torvolia.unionpay.util;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * 蓝牙扫码枪连接（SPP）：状态变化发 what 1（arg1 为状态），收到的数据发 what 2（obj 为字节，arg1 为长度）
 */
public class BluetoothConnService {

    /**
     * Service UUID passed to createRfcommSocketToServiceRecord when opening the socket.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    public static final int STATE_LOST = 4;

    private Handler mHandler;
    private int mState = STATE_NONE;
    private ConnectThread mConnectThread;

    public BluetoothConnService(Context context, Handler handler) {
        mHandler = handler;
    }

    public synchronized int getState() {
        return mState;
    }

    public void setmHandlr(Handler handler) {
        mHandler = handler;
    }

    private synchronized void setState(int state) {
        mState = state;
        // Posted to whichever Handler is current; this also runs on the worker thread, which is
        // why the method synchronizes on the service.
        mHandler.obtainMessage(1, state, -1).sendToTarget();
    }

    public synchronized void connect(BluetoothDevice device) {
        // Any previous connection is closed first, so at most one ConnectThread is current at a
        // time.
        stop();
        mConnectThread = new ConnectThread(device);
        mConnectThread.start();
        setState(STATE_CONNECTING);
    }

    public synchronized void stop() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        // Resets the state without posting a message, so the Handler hears nothing about a manual
        // stop.
        mState = STATE_NONE;
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice mDevice;
        private BluetoothSocket mSocket;

        ConnectThread(BluetoothDevice device) {
            mDevice = device;
        }

        @Override
        public void run() {
            try {
                mSocket = mDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                mSocket.connect();
                setState(STATE_CONNECTED);
                InputStream in = mSocket.getInputStream();
                byte[] buffer = new byte[1024];
                int bytes;
                // read returns -1 at end of stream, which ends the loop; cancel closing the socket
                // makes a blocked read fail, which lands in the catch below.
                while ((bytes = in.read(buffer)) > 0) {
                    // The read buffer is reused by the next read, so each message carries its own
                    // copy; only the first bytes entries of that copy, given in arg1, are valid.
                    mHandler.obtainMessage(2, bytes, -1, buffer.clone()).sendToTarget();
                }
            } catch (IOException | SecurityException e) {
                LogUtil.error("BluetoothConnService", "" + e);
            }
            synchronized (BluetoothConnService.this) {
                // A thread cancelled by stop or replaced by a newer connect is no longer
                // mConnectThread, so it stays silent instead of overwriting the newer connection's
                // state with lost.
                if (mConnectThread == this) {
                    setState(STATE_LOST);
                }
            }
        }

        void cancel() {
            try {
                // mSocket is still null when cancel runs before run has created the socket; then
                // there is nothing to close.
                if (mSocket != null) {
                    mSocket.close();
                }
            } catch (IOException e) {
                LogUtil.error("BluetoothConnService", "" + e);
            }
        }
    }
}
