/*
 * Runs a two-step test payment for one fixed order. cgtOrderCheck(Context) first submits an order
 * check for quantity 1 and amount 0.01. Only when that Single succeeds does it call
 * getQCPayH5(Context), which requests the H5 cashier address and opens it in an H5 activity. Both
 * request builders read customer and user info from AppManager, wrap a parameter object in
 * PojoParams, and return a Single that makes the network call on the IO scheduler and delivers the
 * result on the Android main thread. Nothing is sent until a caller subscribes.
 */
package com.torvolia.unionpay.mainv1.main;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.bean.QCH5Response;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.network.retrofit.request.PojoParams;
import com.torvolia.unionpay.util.AppErrorParseUtil;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.ToastUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 测试：订单检查后拉起 H5 收银台
 */
public class TestPosH5pay {

    /**
     * Order number shared by both test calls, so the cashier page is requested for the same order
     * that was just checked.
     */
    private static final String ORDER_ID = "XSM00000000005";

    public void cgtOrderCheck(Context context) {
        cgtOrderCheck(ORDER_ID, "1", "0.01").subscribe(obj -> {
            //检查成功后，拉起h5 收银台界面。
            getQCPayH5(context);
        }, throwable -> {
            ToastUtil.TextToast(context,AppErrorParseUtil.getAppThrowableMsg(throwable));
            //检查接口异常提示。
        });
    }

    public void getQCPayH5(Context context) {
        getQCPayH5(ORDER_ID, "0.01").subscribe(qcH5Response -> {
            Log.e("lxx",""+qcH5Response);

            // The context must be an Activity, or this cast throws ClassCastException; an empty
            // string is passed as the last argument.
            IntentUtils.gotoH5Activity((Activity) context,qcH5Response.getQcpayTradeUrl(),"");

        }, throwable -> {
            ToastUtil.TextToast(context,AppErrorParseUtil.getAppThrowableMsg(throwable));
        });
    }


    /**
     * 获取订单的 H5 支付页面地址
     *
     * @param orderId 订单号
     * @param amount 金额（元）
     */

    public Single<QCH5Response> getQCPayH5(String orderId, String amount) {
        PojoParams params = new PojoParams();
        CgtOrderPayParam param = new CgtOrderPayParam();
        param.custLicNo = AppManager.getCgtCustInfo().getCustCode();
        param.tobaccoOrgCode = AppManager.getCgtCustInfo().getOrgCode();
        param.lockOrder = true;
        param.bizOrderType = "33";
        //1花名册
        param.tradeType = 1;
        //1=H5跳转模式 2=扫码模式
        param.pageType = 1;
        //直连模式 0=扫码支付 1=jsapi支付（jsapi支付是为了调起控件方式使用）2=网页跳转模式
        param.termType = 0;
        param.bizUserMobile = AppManager.getUserInfo().getMobile();
        param.bizOrderId = orderId;
        // Converts yuan to fen by multiplying by 100, so the test amount "0.01" becomes 1.
        param.txnAmt = BigDecimalUtils.mul(amount, "100").intValue();

        params.setPojo(param);

        // subscribeOn runs the request on the IO scheduler and observeOn hands the response to the
        // main thread, so subscribers can touch views directly.
        return TokenService.instance().api()
                .getQCPayH5(params)

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    /**
     * 订单检查，金额以分提交
     */
    public Single<Object> cgtOrderCheck(String coNum, String qty, String amount) {
        PojoParams params = new PojoParams();
        CgtOrderCheckParam param = new CgtOrderCheckParam();
        param.coNum = coNum;
        // Integer.valueOf throws NumberFormatException here, before any Single exists, when qty is
        // not a whole number, so that error reaches the caller directly rather than the error
        // callback.
        param.ordQtySum = Integer.valueOf(qty);
        // Same yuan-to-fen step as the payment request: for example, "0.01" gives an ordAmtSum of
        // 1.
        param.ordAmtSum = BigDecimalUtils.mul(amount, "100").intValue();
        param.custLicNo = AppManager.getCgtCustInfo().getCustCode();

        params.setPojo(param);
        return TokenService.instance().api()
                .cgtOrderCheck(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }


    /**
     * Payment request body; its package-private fields are filled directly by getQCPayH5 before
     * being wrapped in PojoParams.
     */
    class CgtOrderPayParam {
        String bizOrderId;//订单号
        String bizUserMobile;//下单用户手机号
        String bizOrderType;//33花名册
        String custLicNo;//客户编码
        String tobaccoOrgCode;//机构编码
        Integer txnAmt;//分
        Integer tradeType;//1花名册
        Integer pageType;//1=H5跳转模式 2=扫码模式
        Integer termType;//直连模式 0=扫码支付 1=jsapi支付（jsapi支付是为了调起控件方式使用）2=网页跳转模式
        Boolean lockOrder;//false/true
    }

    class CgtOrderCheckParam {
        String coNum;
        Integer ordAmtSum;
        String custLicNo;
        Integer ordQtySum;
    }


}
