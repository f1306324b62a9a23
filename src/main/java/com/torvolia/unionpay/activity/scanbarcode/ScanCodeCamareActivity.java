/*
 * Full-screen camera scan that hands the decoded text back to the calling activity. The camera
 * manager is initialised before the presenter is built. The presenter then gets the preview
 * surface on every resume and is told to pause and destroy in step with the activity. When the
 * presenter calls returnResult, a non-empty value is returned as the "data" extra with RESULT_OK,
 * and the screen finishes either way.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.zxing.camera.CameraManager;
import com.torvolia.unionpay.zxing.view.ViewfinderView;
import com.cloud.shop.R;

/**
 * 摄像头扫描
 */
public class ScanCodeCamareActivity extends BaseActivity implements ScanCodeCamareView {
    private ScanCodeCamarePresenter scanCodePresenter;
    private ViewfinderView viewfinderView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scancode_layout);
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        scanCodePresenter = new ScanCodeCamarePresenterImpl(this);
        findViewById(R.id.btn_manual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanCodePresenter.camareLightState();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanCodePresenter.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The surface is looked up and passed again on every resume, because onPause has already
        // been forwarded to the presenter.
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        scanCodePresenter.onResume(surfaceView);
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before super.onDestroy, while the activity is still intact.
        scanCodePresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void returnResult(String value) {
        LogUtil.error("returnResult", "" + value);
        // An empty value sets no result, so the caller receives the default RESULT_CANCELED with
        // no data, after a toast.
        if (value.equals("")) {
            ToastUtil.TextToast(this, "Scan Faild");
        } else {
            Intent data = new Intent();
            data.putExtra("data", value);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }


}
