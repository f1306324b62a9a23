/*
 * Keeps one process-wide holder of a single open camera. init creates the instance, openDriver
 * opens the camera and starts the preview on the given surface, setTorch switches its flash mode,
 * and closeDriver stops and releases it.
 */
package com.torvolia.unionpay.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 摄像头管理
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call creates the instance, so later contexts are ignored, and get returns
     * null before any call.
     */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) {
        // Opening again is a no-op while a camera is held.
        if (camera != null) {
            return;
        }
        // Camera.open opens the first back-facing camera and returns null when the device has
        // none, and a RuntimeException it throws is not caught here.
        camera = Camera.open();
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            // If the preview cannot attach to the surface, the camera is released again and camera
            // is left null.
            closeDriver();
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }
}
