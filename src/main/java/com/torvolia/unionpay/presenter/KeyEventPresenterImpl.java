/*
 * Collects digit key presses from a scanner that types like a keyboard and passes the finished
 * code to a KeyEventView. Each ACTION_DOWN event adds its digit to a buffer and reschedules one
 * shared runnable on the caller's Handler. ENTER runs the runnable at once; any other key pushes
 * it 500 ms later. The runnable reports the buffered text and then empties the buffer.
 */
package com.torvolia.unionpay.presenter;

import android.os.Handler;
import android.view.KeyEvent;

import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.StringUtils;

public class KeyEventPresenterImpl implements KeyEventPresenter {
    private StringBuffer mStringBufferResult;
    private static final long MESSAGE_DELAY = 500;
    private Handler handler;
    private KeyEventView keyEventPresenter;
    /**
     * Built as a Thread subclass but never started; only its run method is used, and it executes
     * on the Handler's thread.
     */
    private Runnable mScanningFishedRunnable;

    public KeyEventPresenterImpl(KeyEventView keyEventPresenter, Handler handler) {
        this.keyEventPresenter = keyEventPresenter;
        mStringBufferResult = new StringBuffer();
        this.handler = handler;
        mScanningFishedRunnable = new Thread() {
            @Override
            public void run() {
                performScanSuccess();
            }
        };
    }

    private void performScanSuccess() {
        String result = mStringBufferResult.toString();
        // If nothing was buffered, for example when ENTER is pressed alone, no callback is made.
        if (result.length() < 1) {
            return;
        }
        dealwithData(result);
        // The buffer is cleared after both outcomes, so a rejected code does not leak into the
        // next scan.
        mStringBufferResult.setLength(0);
    }

    // 收到成功的消息后的操作
    private void dealwithData(String result) {
        LogUtil.error("dealwithData", "" + result);
        if (StringUtils.isNumeric(result)) {
            keyEventPresenter.onScanSuccess(result);
        } else {
            keyEventPresenter.getToastInfo("获取的条形码有误，请重新扫描");
        }
    }

    @Override
    public void analysisKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            char aChar = getInputCode(event);
            if (aChar != 0) {
                mStringBufferResult.append(aChar);
            }

            // 当等于KeyEvent.KEYCODE_ENTER时，数字输入完毕。这里的数字就是所需要输入的条形码
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Removing the pending run first means only one run is queued, so a burst of keys
                // is reported once.
                handler.removeCallbacks(mScanningFishedRunnable);
                handler.post(mScanningFishedRunnable);
            } else {
                handler.removeCallbacks(mScanningFishedRunnable);
                handler.postDelayed(mScanningFishedRunnable, MESSAGE_DELAY);
            }

        }
    }

    /**
     * 得到ASCii码
     */
    private char getInputCode(KeyEvent event) {
        char aChar = 0;
        int keyCode = event.getKeyCode();
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // Shifts KEYCODE_0..KEYCODE_9 onto ASCII '0'..'9': KEYCODE_5 is 5 above KEYCODE_0, and
            // 5 + 48 gives '5'. Any other key returns 0 and is skipped by the caller.
            aChar = (char) (keyCode + 48 - KeyEvent.KEYCODE_0);
        }
        return aChar;
    }
}
