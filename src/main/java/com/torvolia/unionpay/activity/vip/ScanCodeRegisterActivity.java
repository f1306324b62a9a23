/*
 * Shows the shop's member QR code full screen and mirrors it on the secondary display. The code
 * string comes from AppManager and is rendered to a bitmap by QrCodeGeneraterUtil.
 * Companion.actionStart is the static entry point for opening the screen.
 */
package com.torvolia.unionpay.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.QrCodeGeneraterUtil;

/**
 * 扫码注册会员：顾客扫描店铺会员码注册，副屏同时显示
 */
public class ScanCodeRegisterActivity extends BaseActivity {

    /**
     * A static nested instance, called as
     * ScanCodeRegisterActivity.Companion.actionStart(activity).
     */
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ImageView is the whole content view; no XML layout is inflated.
        ImageView qrcodeImage = new ImageView(this);
        setContentView(qrcodeImage);
        String shopQrcode = AppManager.getShopQrcode();
        qrcodeImage.setImageBitmap(new QrCodeGeneraterUtil().createQRCode(shopQrcode, null, 0));
        DifDisplayUtils.getInstance().showVipQrcode(shopQrcode);
    }

    public static final class Companion {

        public void actionStart(Activity activity) {
            activity.startActivity(new Intent(activity, ScanCodeRegisterActivity.class));
        }
    }
}
