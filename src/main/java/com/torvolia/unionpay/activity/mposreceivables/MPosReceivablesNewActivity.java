/*
 * Shows the amount and discount for a bank card payment. On confirm it looks up the stored offline
 * sale by the order extra and saves it as a bank trade. An unsuccessful sale is recorded and the
 * screen closes; a successful one has its result sent through the presenter. The presenter answers
 * through the ReveiveStep1View callbacks, and only getToastInfo and getResponseData act on them.
 * onCreate must run before dealPay, because it reads the intent extras and creates the presenter.
 */
package com.torvolia.unionpay.activity.mposreceivables;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.activity.receivemoney.CashPayListener;
import com.torvolia.unionpay.activity.receivemoney.Receive_Step1_PresenterImpl;
import com.torvolia.unionpay.activity.receivemoney.ReveiveStep1View;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.PaySuccessEventBus;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.PayTypeInfo;
import com.greendao.dblib.bean.ProdOffLineSale;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.ProdOffLineSaleDaoInstance;

import java.util.List;

/**
 * mpos 新服务
 */

public class MPosReceivablesNewActivity extends BaseActivity implements ReveiveStep1View {
    @Bind(R.id.tv_amt_price)
    TextView tvAmtPrice;
    @Bind(R.id.tv_notice_sure)
    Button tvNoticeSure;
    @Bind(R.id.tv_benefit_price)
    TextView tvBenefitPrice;
    /**
     * Created in onCreate; dealPay uses it only when the stored sale was successful.
     */
    private Receive_Step1_PresenterImpl receiveStep1Presenter;
    private String money, orderId;
    private String order;
    private String benefit;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mpos_receivables_new);
        ButterKnife.bind(this);
        tvTitle.setText("银行卡支付");
        money = getIntent().getStringExtra("money");
        // The amount is passed through StringUtils.add and turned back into text for display.
        money = "" + StringUtils.add(money);
        benefit = getIntent().getStringExtra("benefit");
        // A missing or empty benefit becomes "0", so StringUtils.add never receives an empty
        // value.
        if (TextUtils.isEmpty(benefit)) benefit = "0";
        benefit = "" + StringUtils.add(benefit);
        orderId = getIntent().getStringExtra("orderid");
        order = getIntent().getStringExtra("order");

        tvAmtPrice.setText("￥" + money);
        tvBenefitPrice.setText("￥" + benefit);
        receiveStep1Presenter = new Receive_Step1_PresenterImpl(this);
        tvNoticeSure.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The order extra is the bar code for the sale lookup, and "6" is the receive
                // type; getResponseData acts only on payTypeId "6".
                String order1 = order;
                dealPay(order1, "6");
            }
        });
    }

    /**
     * 处理支付
     */
    public void dealPay(String scanResult, final String receiveTypeId) {
        // Stays empty unless the sale was successful, when it takes the sale's order index.
        String orderIndex = "";
        // 单个订单信息
        ProdOffLineSale info = ProdOffLineSaleDaoInstance.getInstance().getProdOffLineSaleByBarCode(scanResult);
        if(info == null) {
            getToastInfo("获取订单数据失败");
            return;
        }

        // 单个订单产品信息
        List<ProductInfo> prodInfoList;
        String infoJson = info.getProductInfoList();
        TypeToken<List<ProductInfo>> token = new TypeToken<List<ProductInfo>>() {
        };
        // The products are parsed from JSON stored on the sale; a null or empty list aborts with
        // the same toast.
        prodInfoList = (List<ProductInfo>) AppManager.getGson().fromJson(infoJson, token.getType());

        if (prodInfoList == null || prodInfoList.size() == 0) {
            getToastInfo("获取订单数据失败");
            return;
        }

        // saleSuccess is read before the sale is saved again with trade type "bank", which happens
        // on both branches below.
        String saleSuccess = info.getSaleSuccess();
        info.setTradeType("bank");
        ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(info);
        // Only the exact string "1" counts as success; null, empty or any other value takes the
        // failure branch.
        boolean isSuccess = !TextUtils.isEmpty(saleSuccess) && "1".equals(saleSuccess) ? true : false;  // 订单交易成功

        if (!isSuccess) { // 订单交易失败
            // Marks the sale, clears its success flag, sets the receive type, saves it again,
            // posts a PaySuccessEventBus with false and closes the screen.
            info.setReal("1");
            info.setSaleSuccess("");
            info.setType(receiveTypeId);
            ProdOffLineSaleDaoInstance.getInstance().insertProductInfo(info);
            EventBusInstance.getInstance().post(new PaySuccessEventBus(info.getOrderId(), false, receiveTypeId));
            finish();
        } else {  // 订单交易成功，提交支付结果

            mActivity.showLoadingDialog();
            // The button stays disabled while the result is sent; success keeps it disabled, and
            // fail re-enables it so the user can try again.
            tvNoticeSure.setEnabled(false);
            orderIndex = info.getOrderIndex();
            receiveStep1Presenter.sendPayResult(orderIndex, info, "", "", "", new CashPayListener() {
                @Override
                public void success() {
                    tvNoticeSure.setEnabled(false);
                }

                @Override
                public void fail() {
                    tvNoticeSure.setEnabled(true);
                }
            });
        }
    }

    /**
     * These presenter callbacks are left empty, so such responses change nothing on this screen.
     */
    @Override
    public void showPersonPayQrcode(String resp, String totalFee, String tradeType, String orderIndex) {

    }

    @Override
    public void showMainAggregatePay(String amount, String respUrl, String respHtml, String flowId, String orderId) {

    }

    @Override
    public void showScannedAggregatePay(String respType, String respMsg, String respHtml, String flowId, String orderId) {

    }

    @Override
    public void showScannedPayResult(int totalFee, String respMsg, String flowId, String orderIndex) {

    }

    @Override
    public void showBothAggregatePay(String amount, String respUrl, String respHtml, String flowId, String orderId) {

    }

    @Override
    public void getReceiveType(List<PayTypeInfo> payTypeInfos) {

    }

    @Override
    public void getToastInfo(String message) {
        // Hides the loading dialog first, so an error reported after showLoadingDialog does not
        // leave the dialog open.
        mActivity.hideLoadingDialog();
        ToastUtil.TextToast(this, message, 0);
    }

    @Override
    public void getResponseData(String requestId, String payTypeId, String orderId) {
        // Only payTypeId "6" is handled: it hides the dialog, posts the event with false and
        // closes. Any other id is ignored.
        if ("6".equals(payTypeId)) {
            mActivity.hideLoadingDialog();
            EventBusInstance.getInstance().post(new PaySuccessEventBus(orderId, false, payTypeId));
            finish();
        }
    }
}
