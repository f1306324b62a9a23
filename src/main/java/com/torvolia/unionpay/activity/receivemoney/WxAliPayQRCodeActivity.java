/*
 * Shows a customer-facing QR code for an Alipay or WeChat payment, mirrors it on the secondary
 * display, and lets the cashier confirm payment with the finish button. startActivity packs the
 * order details into intent extras, and initData reads them back and themes the screen by pay
 * type, or closes it for an unknown type. Confirming goes through dealPay, which updates the
 * stored offline sale. dealPay then either closes the screen at once or reports to the presenter
 * and waits for getResponseData to close it. Both routes post a PaySuccessEventBus for the order.
 */
package com.torvolia.unionpay.activity.receivemoney;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.difdisplay.DifferentDislay;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.PaySuccessEventBus;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.QrCodeGeneraterUtil;
import com.torvolia.unionpay.util.SpanUtils;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.PayTypeInfo;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;
import com.dorratec.Global;

import java.lang.reflect.Type;
import java.util.List;

public class WxAliPayQRCodeActivity extends BaseActivity implements ReveiveStep1View {
    @Bind(R.id.receive_step3_toolbar_actionbar)
    RelativeLayout toolbar;
    @Bind(R.id.qrcodeImage)
    ImageView qrcodeImage;
    @Bind(R.id.amountText)
    TextView amountText;
    @Bind(R.id.finishText)
    TextView finishText;

    @Bind(R.id.containerLayout)
    LinearLayout containerLayout;

    @Bind(R.id.tipText)
    TextView tipText;

    /**
     * Filled from intent extras in initData; orderId keys the stored offline sale, while
     * orderIdIndex and qcpayOrderId are only passed on to the presenter.
     */
    private double amount;
    private String fromPayType;
    private String orderIdIndex;
    private String orderId;
    private String qcpayOrderId;
    private DifferentDislay difPresenter;
    private Receive_Step1_PresenterImpl receiveStep1Presenter;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * @param qrcode      二维码
     * @param amount      金额
     * @param orderId     交易流水号
     * @param orderIdIndex 短流水号
     * @param qcpayOrderId 支付流水号
     */
    public static void startActivity(Context context, String fromPayType, String qrcode, double amount, String orderId, String orderIdIndex, String qcpayOrderId) {
        // These extra keys must match the ones initData reads; amount goes in as a double and is
        // read back with getDoubleExtra.
        Intent intent = new Intent(context,WxAliPayQRCodeActivity.class);
        intent.putExtra("fromPayType",fromPayType);
        intent.putExtra("qrcode",qrcode);
        intent.putExtra("amount",amount);
        intent.putExtra("orderId",orderId);
        intent.putExtra("qcpayOrderId",qcpayOrderId);
        intent.putExtra("orderIdIndex",orderIdIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_step3);
        // Views must be bound before initData runs, because initData themes and fills them
        // immediately.
        ButterKnife.bind(this);
        receiveStep1Presenter = new Receive_Step1_PresenterImpl(this);
        receiveStep1Presenter.setLoadingView(new ILoadingView() {
            @Override
            public void showLoading() {
                showLoadingDialog();
            }

            @Override
            public void hideLoading() {
                hideLoadingDialog();
            }
        });
        // Secondary-display presenter; initData shows the QR code on it and onDestroy hides it
        // again.
        difPresenter = DifDisplayUtils.getInstance().getDifPresenter();
        setSafeScreenshots();
        initData();
    }

    private void initData() {
        tvTitle.setText("");
        Intent intent = getIntent();
        amount = intent.getDoubleExtra("amount", 0);
        orderIdIndex = intent.getStringExtra("orderIdIndex");
        orderId = intent.getStringExtra("orderId");
        fromPayType = intent.getStringExtra("fromPayType");
        String qrCodeUrl = intent.getStringExtra("qrcode");
        qcpayOrderId = intent.getStringExtra("qcpayOrderId");

        // An empty pay type closes the screen before any view or the secondary display is touched.
        if (TextUtils.isEmpty(fromPayType)) {
            getToastInfo("无效支付方式!");
            finish();
            return;
        }
        // "12" is Alipay, "11" is WeChat
        if (fromPayType.equals("12")) {
            containerLayout.setBackgroundResource(R.color.receive_alipay_bg);
            toolbar.setBackgroundResource(R.color.receive_alipay_bg);
            tipText.setText("请使用支付宝扫码支付");
            finishText.setBackgroundResource(R.drawable.bg_finish_receive_money_ali);
            if (Global.barCodeDesc != null)
                Global.barCodeDesc.setText("支付宝二维码收款");

        } else if (fromPayType.equals("11")) {
            containerLayout.setBackgroundResource(R.color.receive_wechat_bg);
            toolbar.setBackgroundResource(R.color.receive_wechat_bg);
            tipText.setText("请使用微信扫码支付");
            finishText.setBackgroundResource(R.drawable.bg_finish_receive_money_wx);
            if (Global.barCodeDesc != null)
                Global.barCodeDesc.setText("微信二维码收款");


        } else {
            getToastInfo("不支持的支付方式：" + fromPayType);
            finish();
            return;
        }

        qrcodeImage.setImageBitmap(new QrCodeGeneraterUtil().createQRCode(qrCodeUrl, null, 0));
        // The secondary display gets 2 for Alipay and 1 otherwise, which here can only mean WeChat
        // because other types returned above. The amount is passed as the double's text: 25.5
        // becomes "25.5" and 10 becomes "10.0".
        difPresenter.showPersonalPayQrCodeView(
                fromPayType.equals("12") ? 2
                        : 1, qrCodeUrl, amount + "");
        // Label followed by the bold red amount; the double prints as Java renders it, so an
        // amount of 10 shows as ￥10.0.
        amountText.setText(new SpanUtils().append("付款金额：").append("￥" + amount).setBold().setForegroundColor(Color.parseColor("#F40012")).create());

        finishText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dealPay(fromPayType);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the QR code from the secondary display before the activity is torn down.
        difPresenter.hidePersonalPayQrCodeView();
        super.onDestroy();
    }

    /**
     * Confirms payment for the sale stored under orderId. If the sale is missing, or its product
     * list does not parse to a non-empty list, a toast is shown and the screen stays open. A sale
     * not yet marked successful is stamped with the pay type and real flag "1", saved and
     * announced, and the screen closes. A successful sale is saved with the pay type and reported
     * through sendPayResult, and closing then waits for getResponseData.
     */
    public void dealPay(String type) {
        ProdOffLineSale prodOffLineSale = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(orderId);
        if (prodOffLineSale == null) {
            getToastInfo("获取订单数据失败");
            return;
        }
        String productInfoListString = prodOffLineSale.getProductInfoList();
        Type saleProductListType = new TypeToken<List<ProductInfo>>() {
        }.getType();
        List<ProductInfo> saleProductList = AppManager.getGson().fromJson(productInfoListString, saleProductListType);
        if (saleProductList == null || saleProductList.size() == 0) {
            getToastInfo("获取订单数据失败");
            return;
        }

        String saleSuccess = prodOffLineSale.getSaleSuccess();
        boolean isConfirm=false;
        // Only the exact string "1" counts as confirmed; null, empty or any other value takes the
        // first branch.
        if (!TextUtils.isEmpty(saleSuccess) && "1".equals(saleSuccess)) {
            isConfirm = true;
        }
        if (!isConfirm) {
            prodOffLineSale.setType(type);
            prodOffLineSale.setReal("1");
            ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
            EventBusInstance.getInstance().post(new PaySuccessEventBus(orderId, false, type));
            finish();
        } else {
            prodOffLineSale.setType(type);
            ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(prodOffLineSale);
            // Alipay sends codes "6" and "4", and WeChat sends "5" and "3"; the screen stays open
            // until the presenter answers through getResponseData.
            if (fromPayType.equals("12")) {
                receiveStep1Presenter.sendPayResult(orderIdIndex,prodOffLineSale, qcpayOrderId, "6", "4", null);
            } else {
                receiveStep1Presenter.sendPayResult(orderIdIndex,prodOffLineSale, qcpayOrderId, "5", "3", null);
            }
        }

    }

    @Override
    public void getResponseData(String fromPayType, String requestCode, String orderId) {
        // Only codes 6, 7, 11 and 12 close the screen; any other code is ignored and the screen
        // stays open.
        switch (requestCode) {
            case "6":
            case "7":
            case "11":
            case "12":
                mActivity.hideLoadingDialog();
                // The event carries the response code in the pay-type position, not this screen's
                // fromPayType.
                EventBusInstance.getInstance().post(new PaySuccessEventBus(orderId, false, requestCode));
                finish();
                break;
        }
    }
    /**
     * The remaining view callbacks do nothing here, since this screen shows a QR code passed in by
     * intent and reacts only to getResponseData.
     */
    @Override
    public void getReceiveType(List<PayTypeInfo> payTypes) {}

    @Override
    public void showPersonPayQrcode(String qrCode, String orderId, String fromPayType, String money) {}

    @Override
    public void showMainAggregatePay(String remark, String qrCode, String orderId, String fromPayType, String money) {}

    @Override
    public void showBothAggregatePay(String amount, String money, String orderId, String fromPayType,
                                     String qrCode) {}

    @Override
    public void showScannedPayResult(int requestId, String orderId, String fromPayType, String amount) {}


    @Override
    public void showScannedAggregatePay(String remark, String qrCode, String orderId, String fromPayType, String money) {}
}
