/*
 * Manages one secondary-screen window (a DifferentDislay) through a lazily created shared
 * instance. initDifDisplay picks a display, builds the window once and shows it. Later calls reuse
 * that window and only show it again. Every other method forwards to the window and does nothing
 * while it has not been created.
 */
package com.torvolia.unionpay;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;

import com.torvolia.unionpay.difdisplay.DifferentDislay;

public class DifDisplayUtils {
    private static DifDisplayUtils instance;
    private DifferentDislay mPresentation;
    private DisplayManager mDisplayManager;

    private DifDisplayUtils() {

    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static DifDisplayUtils getInstance() {
        if (instance == null) {
            synchronized (DifDisplayUtils.class){
                if (instance == null) {
                    instance = new DifDisplayUtils();
                }
            }
        }
        return instance;
    }

    public void initDifDisplay(Context ctx) {
        initDifDisplay2(ctx);
    }

    public void initDifDisplay2(Context ctx) {
        // Once a window exists, it is only shown again and the display list is not queried again,
        // so a display attached later is not picked up.
        if (mPresentation != null) {
            mPresentation.show();
        } else {
            try {
                mDisplayManager = (DisplayManager) ctx.getSystemService(Context.DISPLAY_SERVICE);
                // From Android 12 (S), only presentation-category displays are considered and the
                // first is used; this branch sets no window type and checks no overlay permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Display[] displays = mDisplayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
                    if (mPresentation == null && displays.length > 0) {
                        mPresentation = new DifferentDislay(ctx, displays[0]);
                        if (!mPresentation.isShowing()) {
                            showQrCodeDialog();
                        }
                    }
                } else {
                    Display[] displays = mDisplayManager.getDisplays();
                    // Before S, a window is created only when exactly two displays are reported,
                    // and the last of them is used; with one or three displays nothing is created
                    // and every later call is a no-op.
                    if (mPresentation == null && displays.length == 2) {
                        mPresentation = new DifferentDislay(ctx, displays[displays.length - 1]);

                        // The window type lets it appear outside the activity: the overlay type
                        // from Android O, the system-alert type before it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mPresentation.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                        } else {
                            mPresentation.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                        }
                        if (!mPresentation.isShowing()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Without overlay permission this returns unshown, but
                                // mPresentation is already set, so the next init call skips setup
                                // and calls show() directly.
                                if (!Settings.canDrawOverlays(ctx)) {
                                    return;
                                }
                            }

                            showQrCodeDialog();
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure during setup is only logged; mPresentation may stay null or remain
                // set without having been shown.
                e.printStackTrace();
            }
        }
    }

    public void showQrCodeDialog() {
        if (mPresentation == null) {
            return;
        }
        // shown first: the display builds its views (onCreate) on show
        mPresentation.show();
        mPresentation.setBarCode("http://weixin.qq.com/r/EXAMPLE_QR_CODE");
    }

    public void showQrCodeDialog(String orderNo, String qty) {
        if (mPresentation == null) {
            return;
        }
        mPresentation.show();
        mPresentation.setBarCode(orderNo, qty, false);
    }


    public void refreshDisplay() {
        if (mPresentation == null) {
            return;
        }
        // Unlike showQrCodeDialog, the code is set before show(), so this expects the window to
        // have been shown at least once already.
        mPresentation.setBarCode("http://weixin.qq.com/r/EXAMPLE_QR_CODE", true);
        mPresentation.show();
    }

    public void hideDifDisplay() {
        if (mPresentation == null) return;
        // Dismissing keeps the instance, so a later initDifDisplay shows the same window again
        // rather than rebuilding it.
        mPresentation.dismiss();
    }

    public void isShowMoney(boolean b) {
        if (mPresentation == null) {
            return;
        }
        mPresentation.setIsVisable(b);
    }

    public DifferentDislay getDifPresenter() {
        return mPresentation;
    }

    public void showVipQrcode(String qrUrl) {
        if (mPresentation != null) {
            mPresentation.showVipQrcode(qrUrl);
        }
    }
}
