/*
 * Presenter for a view that gets scans from a keyboard-style scanner and from a Bluetooth service,
 * using a Handler supplied by the view. Key-down events are mapped to digits or capital letters
 * and buffered. The buffer is delivered through onScanSuccess on Enter, or 500 ms after the last
 * key. Installing a handler, which the constructor also does, passes it to the Bluetooth service
 * and tries to connect a bonded scanner when the service is not connected. onDestroy stops the
 * service.
 */
package com.torvolia.unionpay.activity.scanbarcode.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.view.KeyEvent;

import com.torvolia.unionpay.util.BluetoothConnService;
import com.torvolia.unionpay.util.LogUtil;

import java.util.Iterator;
import java.util.Set;

public class BleScanPresenter implements IBleScanContract.Presenter {

    IBleScanContract.View mView;
    private Handler handler;
    private static final long MESSAGE_DELAY = 500;
    private final StringBuffer mStringBufferResult;
    private final Thread mScanningFishedRunnable;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothDevice bluetoothDevice;
    //蓝牙服务
    private final BluetoothConnService connService;
    private boolean isConnSuc = false;  //蓝牙是否连接成功

    public BleScanPresenter(IBleScanContract.View view, Handler h) {
        this.mView = view;
        this.handler = h;
        mStringBufferResult = new StringBuffer();
        mScanningFishedRunnable = new Thread() {
            @Override
            public void run() {
                performScanSuccess();
            }
        };
        this.handler = h;
        //初始化蓝牙服务
        connService = new BluetoothConnService(mView.getContext(), h);
        // Called only after connService is assigned, because setmHandle uses it.
        setmHandle(h);
    }

    @Override
    public void analysisKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            final char inputCode = getInputCode(event);
            if (inputCode != 0) {
                mStringBufferResult.append(inputCode);
            }
            // Enter posts delivery at once, and any other key reschedules it 500 ms out. Typing
            // "AB" and then pausing delivers "AB" half a second after the B.
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                handler.removeCallbacks(mScanningFishedRunnable);
                handler.post(mScanningFishedRunnable);
            } else {
                handler.removeCallbacks(mScanningFishedRunnable);
                handler.postDelayed(mScanningFishedRunnable, MESSAGE_DELAY);
            }
        }
    }

    private char getInputCode(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        char inputCode = 0;
        // 主键盘，数字
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // For example, KEYCODE_7 minus KEYCODE_0 is 7, giving '7'. Letter keys index the table
            // below, and unmapped keys give 0.
            inputCode = (char) ((keyCode - KeyEvent.KEYCODE_0) + '0');
        } else if (keyCode >= 29 && keyCode <= 54) {
            // letter keys A..Z
            int index = keyCode - 29;
            inputCode = code[index];
        }
        return inputCode;
    }

    public char[] code = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
            'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
            'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};

    @Override
    public void onDestroy() {
        // 停止蓝牙服务
        connService.stop();
    }

    @Override
    public void setmHandle(Handler handler) {
        // Later key timeouts are posted to this handler, and the service is given the same
        // handler.
        this.handler = handler;
        connService.setmHandlr(handler);

        //蓝牙连接状态
        LogUtil.error("setmHandle", "当前蓝牙状态---" + connService.getState());
        // 3: connected
        if (connService.getState() != 3) {
            initBlue();
        }
    }

    private void performScanSuccess() {
        final String result = mStringBufferResult.toString();
        // An empty buffer is still delivered here as an empty string, for example when only Enter
        // was pressed.
        mView.onScanSuccess(result);
        mStringBufferResult.setLength(0);
    }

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
            // Devices with null names are skipped. The first bonded device whose name contains
            // "Scanner" is connected, and the loop ends.
            if (devices.getName() != null && (devices.getName().indexOf("face_Scanner") != -1 || devices.getName().indexOf("Scanner") != -1)) {
                if (connService != null) {
                    bluetoothDevice = devices;
                    connService.connect(bluetoothDevice);
                    if (!isConnSuc) {
                        isConnSuc = true;
                    }
                    break;
                }
            }
        }

    }
}
