/*
 * Shows a live camera preview, preferring the front camera. The preview starts when the view's
 * SurfaceTexture becomes available and is released when it is destroyed. onDestroy also runs after
 * a failed start and can be called by the host; it does nothing once the camera is released.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.TextureView;

import java.io.IOException;

/**
 * 人脸摄像头预览
 */
public class CameraTexture extends TextureView implements TextureView.SurfaceTextureListener {

    private Camera camera;

    public CameraTexture(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering itself is what makes the Android framework call the surface callbacks below.
        setSurfaceTextureListener(this);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            int frontId = findFrontCameraId();
            // Without a front camera, it falls back to Camera.open(), which can return null, so a
            // null check follows.
            camera = frontId >= 0 ? Camera.open(frontId) : Camera.open();
            if (camera != null) {
                camera.setPreviewTexture(surface);
                camera.startPreview();
            }
        } catch (IOException | RuntimeException e) {
            // Releases a camera that opened but failed to take the texture or start the preview,
            // for example one already in use.
            onDestroy();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        onDestroy();
        // Returning true tells the TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Returns the first camera id that faces the user, or -1 if there is none.
     */
    private static int findFrontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return -1;
    }

    public void onDestroy() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
