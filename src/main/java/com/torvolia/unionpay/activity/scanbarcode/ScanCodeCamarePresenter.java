/*
 * Presenter contract that ties camera open and close to onResume and onPause, plus a torch toggle.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.view.SurfaceView;

public interface ScanCodeCamarePresenter {

    void camareLightState();

    void onResume(SurfaceView surfaceView);

    void onPause();

    void onDestroy();
}
