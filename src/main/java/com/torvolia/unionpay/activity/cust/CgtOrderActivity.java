/*
 * Asks the server about the customer's orders for the period and, unless the order is rejected,
 * forwards to one of two payment confirmation screens. onCreate binds views and calls initData,
 * which needs a CgtCustInfo from AppManager. Without one it shows a toast and finishes; otherwise
 * it keeps the launching intent and posts the customer code. The success callback rejects the
 * order on status 24 or passes the intent's extras on, and errors and network failures show a
 * toast and finish.
 */
package com.torvolia.unionpay.activity.cust;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolia.unionpay.activity.order.OrderPayConfirmActivity;
import com.torvolia.unionpay.activity.order.PayConfirmActivity;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.bean.BankCard;
import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据客户编码查询周期订单是否能下单
 */
public class CgtOrderActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    private CgtCustInfo cgtCustInfo;
    /**
     * Launching intent, kept so the asynchronous callback can read its extras once the request
     * returns.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cgt_must);
        ButterKnife.bind(this);
        ivLeft.setVisibility(View.VISIBLE);
        initData();
    }

    private void initData() {
        cgtCustInfo = AppManager.getCgtCustInfo();
        // Without customer info there is no custCode to send, so the screen closes at once.
        if (cgtCustInfo == null) {
            ToastUtil.TextToast(mActivity, "获取授权信息失败");
            finishActivity();
            return;
        }
        intent = getIntent();
        getOrdersByPeriod(cgtCustInfo.getCustCode());
    }

    private void getOrdersByPeriod(String custCode) {
        // The dialog stays up until one of the three callbacks hides it; onBackPressed checks it
        // to decide whether to close.
        showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("custCode", custCode);
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-order/api/cgt/order/getOrdersByPeriod",
                params, new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject rspObj) {
                        hideLoadingDialog();
                        if (rspObj == null || !rspObj.has("data")) {
                            return;
                        }
                        try {
                            JSONObject data = rspObj.getJSONObject("data");
                            String status = "";
                            // Forwarding happens only when data carries a status key; without one
                            // the code goes straight to finish. An empty status skips the
                            // rejection check but still forwards.
                            if (data.has("status")) {
                                status = data.getString("status");
                                if (!TextUtils.isEmpty(status)) {
                                    // Status 24 shows the rule message, closes the screen and
                                    // opens no payment screen.
                                    if ("24".equals(status)) { //订单不满足订货
                                        ToastUtil.TextToast(mActivity, "订单不满足订购规则，请修改后提交");
                                        finish();
                                        return;
                                    }
                                }
                                if (intent != null) {
                                    // Whether an OrderDetail extra is present picks the route.
                                    // Example: launched with OrderDetail, so PayConfirmActivity
                                    // receives it; launched with only BankCard, merId and
                                    // customerId, so OrderPayConfirmActivity receives those three
                                    // extras.
                                    OrderDetail orderDetail = (OrderDetail) intent.getSerializableExtra("OrderDetail");
                                    if (orderDetail == null) {
                                        BankCard bankCard = (BankCard) intent.getSerializableExtra("BankCard");
                                        String merId = intent.getStringExtra("merId");
                                        String customerId = intent.getStringExtra("customerId");
                                        Intent bankIntent = new Intent(mActivity, OrderPayConfirmActivity.class);
                                        bankIntent.putExtra("BankCard", bankCard);
                                        bankIntent.putExtra("merId", merId);
                                        bankIntent.putExtra("customerId", customerId);
                                        mActivity.startActivity(bankIntent);
                                    } else {
                                        Intent idcardIntent = new Intent(mActivity, PayConfirmActivity.class);
                                        idcardIntent.putExtra("OrderDetail", orderDetail);
                                        mActivity.startActivity(idcardIntent);
                                    }
                                }
                            }
                            // Closing after forwarding removes this screen from the back stack, so
                            // going back from the payment screen does not return here.
                            finish();
                        } catch (JSONException e) {
                            // A data or status value of the wrong type also just closes the
                            // screen.
                            e.printStackTrace();
                            finish();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String message) {
                        // Server-reported errors show the server's message; transport failures
                        // below show a fixed network error text. Both close the screen.
                        hideLoadingDialog();
                        ToastUtil.TextToast(mActivity, message);
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        hideLoadingDialog();
                        ToastUtil.TextToast(mActivity, "网络异常");
                        finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, finishActivity runs only when isLoadingShowed reports
        // no dialog on screen.
        if (!isLoadingShowed()) {
            finishActivity();
        }
    }

    /**
     * Shared close path: hides the loading dialog before finish so it does not stay attached to a
     * closing activity.
     */
    private void finishActivity() {
        hideLoadingDialog();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus and hides the dialog again in case the activity is
        // destroyed while a request is still pending.
        EventBusInstance.getInstance().unRegisterEvent(this);
        hideLoadingDialog();
    }

    /**
     * Connected to the header_left view by CgtOrderActivity$$ViewBinder, which debounces the
     * clicks.
     */
    @OnClick(R.id.header_left)
    public void onViewClicked() {
        finishActivity();
    }
}
