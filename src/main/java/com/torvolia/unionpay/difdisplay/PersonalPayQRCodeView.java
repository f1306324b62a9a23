/*
 * Defines a FrameLayout that shows a personal payment QR code. It inflates its own layout and
 * binds four child views with ButterKnife. setData draws the QR code, shows the amount in bold
 * red, and picks the prompt text, icon and background by payment type.
 */
package com.torvolia.unionpay.difdisplay;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.util.QrCodeGeneraterUtil;
import com.torvolia.unionpay.util.SpanUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;

/**
 * 个人码自定义View
 */
public class PersonalPayQRCodeView extends FrameLayout {
    /**
     * The only type codes setData accepts; any other value hides the view.
     */
    public static final int TYPE_WX = 1;
    public static final int TYPE_ALI = 2;
    @Bind(R.id.containerLayout)
    FrameLayout containerLayout;
    @Bind(R.id.amountText)
    TextView amountText;
    @Bind(R.id.qrcodeImage)
    ImageView qrcodeImage;
    @Bind(R.id.tipText)
    TextView tipText;

    public PersonalPayQRCodeView(@NonNull Context context) {
        this(context, null);
    }

    public PersonalPayQRCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With this view as the root, inflate attaches the layout and returns this view, so
        // binding it fills the @Bind fields from the new children.
        View root = inflate(context, R.layout.view_personal_pay_qrcode, this);
        ButterKnife.bind(root);
    }

    public void setData(int type, String qrCode, String payAmount) {
        QrCodeGeneraterUtil qrCodeGeneraterUtil = new QrCodeGeneraterUtil();
        // The QR code and the amount are set before the type check, so they are filled in even
        // when an unsupported type then hides the view.
        qrcodeImage.setImageBitmap(qrCodeGeneraterUtil.createQRCode(qrCode, null, 0));//生成二维码
        amountText.setText(new SpanUtils()
                .append("付款金额：").append("￥" + payAmount).setBold().setForegroundColor(Color.parseColor("#F40012"))
                .create());

        // The type picks the prompt text, the icon drawn below the text, and the container
        // background. Example: type 3 shows a toast naming 3 and sets the whole view to GONE.
        if (type == TYPE_WX) {
            tipText.setText("请使用微信扫码支付");
            tipText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.ic_pay_wx);
            containerLayout.setBackgroundResource(R.color.receive_wechat_bg);
        } else if (type == TYPE_ALI) {
            tipText.setText("请使用支付宝扫码支付");
            tipText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.ic_pay_ali);
            containerLayout.setBackgroundResource(R.color.receive_alipay_bg);
        } else {
            ToastUtil.TextToast(getContext(), "不支持的支付二维码：" + type);
            setVisibility(GONE);
        }
    }
}
