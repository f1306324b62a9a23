/*
 * Camera presenter. onResume opens the interactor and then the shared CameraManager driver on the
 * given surface. onPause closes both in the same order. Each camareLightState call flips the
 * torch.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.view.SurfaceView;

import com.torvolia.unionpay.zxing.camera.CameraManager;

/**
 * 摄像头扫描
 */
public class ScanCodeCamarePresenterImpl implements ScanCodeCamarePresenter {

    private ScanCodeCamareView mView;
    private ScanCodeCamareInteractor interactor;
    /**
     * Starts false, so the first call turns the torch on; it tracks only what was last requested.
     */
    private boolean lightOn;

    public ScanCodeCamarePresenterImpl(ScanCodeCamareView mView) {
        this.mView = mView;
        this.interactor = new ScanCodeCamareInteractorImpl();
    }

    @Override
    public void camareLightState() {
        lightOn = !lightOn;
        CameraManager.get().setTorch(lightOn);
    }

    @Override
    public void onResume(SurfaceView surfaceView) {
        interactor.openCamare();
        CameraManager.get().openDriver(surfaceView.getHolder());
    }

    @Override
    public void onPause() {
        interactor.closeCamare();
        CameraManager.get().closeDriver();
    }

    @Override
    public void onDestroy() {
        // Only drops the view reference; the camera is closed by onPause, not here.
        mView = null;
    }
}
