/*
 * Shows a QR code built from a string, with a cancel image that closes the dialog. The string
 * comes from the constructor or setData and is turned into a bitmap once, in onCreate on the first
 * show.
 */
package com.torvolia.unionpay.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torvolia.unionpay.util.QrCodeGeneraterUtil;
import com.cloud.shop.R;

public class QRpayDialog extends Dialog {
    private Context mContext;
    private View mViewRoot;
    private String qrUrl;
    private ImageView qrIv;
    private ImageView qrIvCancel;
    public QRpayDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialogTheme);
        this.mContext = context;
    }

    public QRpayDialog(@NonNull Context context, String qrUrl) {
        super(context, R.style.LoadingDialogTheme);
        this.mContext = context;
        this.qrUrl = qrUrl;
    }

    /**
     * Takes effect only before the first show; onCreate does not run again, so a shown code keeps
     * the old string.
     */
    public void setData(String url){
        this.qrUrl = url;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView(this.mContext);
    }

    private void initView(Context context) {
        mViewRoot = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_qr_pay, null);
        qrIv = mViewRoot.findViewById(R.id.qr_iv);
        qrIvCancel = mViewRoot.findViewById(R.id.qr_iv_cancel);
        qrIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The bitmap is built on the UI thread while the dialog is being created.
        Bitmap bitmap = new QrCodeGeneraterUtil().createQRCode(qrUrl, null, 0);
        qrIv.setImageBitmap(bitmap);
        setContentView(mViewRoot);
    }

}
