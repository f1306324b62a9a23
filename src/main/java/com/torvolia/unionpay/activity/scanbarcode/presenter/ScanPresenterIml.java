/*
 * Collects barcodes from two sources and hands each finished code to a ScanView. Key presses are
 * mapped to digits or capital letters and buffered. A code is emitted on Enter, or 500 ms after
 * the last key, through the BLEHandler that also receives Bluetooth reads. onResume and onStop
 * switch Bluetooth delivery on and off. A connection to a bonded scanner is attempted only when
 * isBleScan is true and the service is not already connected.
 */
package com.torvolia.unionpay.activity.scanbarcode.presenter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.torvolia.unionpay.util.BluetoothConnService;
import com.torvolia.unionpay.util.LogUtil;

import java.util.Iterator;
import java.util.Set;

public class ScanPresenterIml implements ScanPresenter {

    private Context mContext;
    private ScanView mView;


    private static final long MESSAGE_DELAY = 500;
    private final StringBuffer mStringBufferResult;
    /**
     * Posted to the handler rather than started, so performScanSuccess runs on the handler's
     * thread.
     */
    private final Thread mScanningFishedRunnable;

    private BluetoothAdapter mBluetoothAdapter;
    private BLEHandler handler;
    private BluetoothDevice bluetoothDevice;
    /**
     * Set as soon as a connect call is made, not when the connection is confirmed.
     */
    private boolean isConnSuc = false;  //蓝牙是否连接成功

    public ScanPresenterIml(Context context, ScanView view, boolean isBleScan) {
        mContext = context;
        mView = view;
        mStringBufferResult = new StringBuffer();
        mScanningFishedRunnable = new Thread() {
            @Override
            public void run() {
                performScanSuccess();
            }
        };
        //初始化蓝牙服务
        handler = new BLEHandler(mView);
        connService = new BluetoothConnService(mContext, handler);
        LogUtil.error("BluetoothConnService", "当前蓝牙状态---" + connService.getState());
        // 3: connected
        if (isBleScan && connService.getState() != 3) {
            initBlue();
        }


    }

    private void performScanSuccess() {
        final String result = mStringBufferResult.toString();
        // A timeout scheduled by keys that map to no character, such as a lone Enter, finds an
        // empty buffer and delivers nothing.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        mView.scanCode(result);
        mStringBufferResult.setLength(0);
    }

    private final BluetoothConnService connService;

    /*
    初始化蓝牙
     */

    private void initBlue() {

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

//    获取蓝牙的开关状态
        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
//        获取蓝牙设备的配对表单
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();

        // 蓝牙设备迭代器
        Iterator<BluetoothDevice> iterator = pairedDevices.iterator();
        while (iterator.hasNext()) {
            BluetoothDevice devices = iterator.next();
            LogUtil.error("获得的蓝牙配对表", devices.getName() + "");

            String bleName = devices.getName();
            if (TextUtils.isEmpty(bleName)) {
                continue;
            }
            // Matches by name only, and the loop stops at the first match in the bonded set's
            // iteration order.
            if ((bleName.contains("face_Scanner") || bleName.contains("Scanner")) && connService != null) {
                bluetoothDevice = devices;
                connService.connect(bluetoothDevice);
                if (!isConnSuc) {
                    isConnSuc = true;
                }
                break;
            }
        }
    }

    @Override
    public void getScanCode(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            final char inputCode = getInputCode(event);
            if (inputCode != 0) {
                mStringBufferResult.append(inputCode);
            }
            // Each key restarts the 500 ms timer, and Enter delivers at once. Keys 1, 2 followed
            // by silence deliver "12" half a second after the 2.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                handler.removeCallbacks(mScanningFishedRunnable);
                handler.post(mScanningFishedRunnable);
            } else {
                handler.removeCallbacks(mScanningFishedRunnable);
                handler.postDelayed(mScanningFishedRunnable, MESSAGE_DELAY);
            }
        }
    }

    @Override
    public void getBleCode(String code) {
        // Surrounding whitespace is removed before delivery.
        mView.scanCode(code.trim());
    }

    @Override
    public void onResume() {
        // Lets BLEHandler forward Bluetooth reads again. The keyboard path ignores this flag.
        handler.setStop(false);
    }

    @Override
    public void onStop() {
        handler.setStop(true);
    }

    private char getInputCode(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        char inputCode = 0;
        // 主键盘，数字
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Digit key codes are consecutive, so KEYCODE_5 minus KEYCODE_0 gives 5, which yields
            // '5'.
            inputCode = (char) ((keyCode - KeyEvent.KEYCODE_0) + '0');
        } else if (keyCode >= 29 && keyCode <= 54) {
            // letter keys A..Z
            int index = keyCode - 29;
            // For example, keyCode 31 gives index 2, so 'C'. Any other key returns 0 and is not
            // buffered.
            inputCode = code[index];
        }
        return inputCode;
    }

    public char[] code = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
            'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
            'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};


}
