/*
 * Shows a dialog that asks for an SMS verification code and then pays an order with a bound bank
 * card. initVariables reads the order and customer from AppManager and reads the card, merchant
 * and customer ids from the arguments, then builds a payment id for this showing. loadData fills
 * in the phone tail, wires the listeners and sends the first code request at once. Code requests
 * and payment submissions both go to mPresenter as RequestParams, which answers through
 * showAuthCodeRes, showPaySuccess or showMissingTask. A 60-second TimeCount locks the resend
 * control while it runs and is cancelled on detach.
 */
package com.torvolia.unionpay.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.bean.BankCard;
import com.torvolia.unionpay.bean.PayBean;
import com.torvolia.unionpay.coremodel.base.BaseNormalDlgFragment;
import com.torvolia.unionpay.coremodel.contract.PayContract;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.torvolia.unionpay.coremodel.util.ToastUtils;
import com.torvolia.unionpay.coremodel.util.Utils;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.videocache.Preconditions;
import com.torvolia.unionpay.widget.LoadingDialog;
import com.torvolia.unionpay.widget.PhoneCode;
import com.cloud.shop.R;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PayOrderFragment extends BaseNormalDlgFragment implements View.OnClickListener ,PayContract.PayOrderView{
    /**
     * Cached instance returned by every newInstance call, so each showing reuses the same object
     * and keeps its fields until initVariables overwrites them.
     */
    private static PayOrderFragment fragment;
    private static String TAG ="PayOrderFragment";
    private PayContract.Presenter mPresenter;
    private ImageView dialog_cancel;
    private TextView veri_code,recv_sms,get_vyf_code,commit_tv;
    private String merId,customerId;
    private OrderDetail mOrderDetail;
    /**
     * Built once in initVariables and sent with every payment submission from this showing, so a
     * repeated submit carries the same id.
     */
    private String uniquePayId ="";
    private BankCard mBankCard;
    private TextView d_pay_title;//支付标题
    private PhoneCode mEt;
    TimeCount mTime;//验证码发送定时器
    private LoadingDialog mLimitDialog;
    private LoadingDialog mLimitLoadingDialog;
    /**
     * Chooses between sending an empty code and the typed code on submit.
     */
    private boolean isLocalPayPwd = true;//是否使用本地支付密码

    public static PayOrderFragment newInstance() {
        if(fragment==null){
            fragment = new PayOrderFragment();
        }
        return fragment;
    }


    @Override
    protected void initVariables() {
        // custCode is read here for isVlidate; when the order is missing, the dialog closes before
        // the arguments are read, and loadData checks for this by returning early.
        mOrderDetail = AppManager.getOrderDetailInfo();
        custCode = AppManager.getCgtCustInfo().getCustCode();
        if(mOrderDetail==null){
            ToastUtils.showShortToast("订单数据异常");

            dismiss();
            return;
        }
        mBankCard = (BankCard) getArguments().getSerializable("BankCard");
        merId = getArguments().getString("merId");
        customerId = getArguments().getString("customerId");
        // The id is the customer code, the order number and the formatted current time joined with
        // no separators, e.g. C01 + N9 + the timestamp text.
        String format = "yyyy-MM-dd HH:mm:ss:sss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String payId = sdf.format(new Date(System.currentTimeMillis()));
        uniquePayId =AppManager.getCgtCustInfo().getCustCode()+mOrderDetail.getCoNum()+payId;
    }

    @Override
    protected View initViews(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.frag_d_pay, container, false);
        dialog_cancel = (ImageView) Utils.findView(R.id.dialog_cancel,inflate);
        veri_code = (TextView) Utils.findView(R.id.veri_code,inflate);
        recv_sms = (TextView) Utils.findView(R.id.recv_sms,inflate);
        get_vyf_code = (TextView) Utils.findView(R.id.get_vyf_code,inflate);
        commit_tv = (TextView) Utils.findView(R.id.commit_tv,inflate);
        d_pay_title = (TextView)Utils.findView(R.id.d_pay_title,inflate);
        d_pay_title.setText("支付订单");
        mEt = (PhoneCode) Utils.findView(R.id.pc_1,inflate);

        return inflate;
    }

    @Override
    protected void loadData() {
        // initVariables has already dismissed the dialog in this case, so no listeners or requests
        // are set up.
        if(mOrderDetail==null){
            return;
        }
        if(mBankCard==null){
            ToastUtils.showShortToast("数据异常");
            dismiss();
            return;
        }else{
            String nbr = mBankCard.getNbr();
            // For an nbr that passes isPhone, its last four characters are shown, e.g. a number
            // ending in 5678 shows 5678; anything else gets the masked text.
            if(StringUtils.isPhone(nbr)){
                String cardPhoneStr = nbr.substring(nbr.length() - 4, nbr.length());
                veri_code.setText("已发送至尾号"+cardPhoneStr+"的手机");
            }else{
                veri_code.setText("已发送至尾号****的手机");
            }
        }
        // Submit is clickable only after PhoneCode reports a complete entry through onSucess; any
        // further typing makes it unclickable again.
        mEt.setOnInputListener(new PhoneCode.OnInputListener() {
            @Override
            public void onSucess(String  code) {
                commit_tv.setClickable(true);
            }

            @Override
            public void onInput() {
                commit_tv.setClickable(false);
            }
        });
        // From here on, submit sends the typed SMS code instead of an empty string.
        isLocalPayPwd = false;
        // The first code request goes out on open without the isGetVyfCode checks that a resend
        // tap must pass.
        getVlidateCode();
        get_vyf_code.setOnClickListener(this);
        commit_tv.setOnClickListener(this);
        dialog_cancel.setOnClickListener(this);
        recv_sms.setOnClickListener(this);
    }

    @Override
    public void initReceiver() {

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.get_vyf_code:
                if(isGetVyfCode()){
                    getVlidateCode();
                }
                break;
            case R.id.dialog_cancel:
                dismiss();
                break;
            case R.id.commit_tv:
                if(!isVlidate()){
                    return;
                }
                // Submit is disabled before the request so a second tap cannot send the same
                // payment twice.
                commit_tv.setEnabled(false);
                commit_tv.setClickable(false);
                if(isLocalPayPwd){
                    loadingPayOrderData(AppManager.getCgtCustInfo().getCustCode(),mOrderDetail.getCoNum(),mBankCard.getBindId(),"",mOrderDetail.getOrdQtySum(),mOrderDetail.getOrdAmtSum());
                }else{
                    // idfyCode holds the typed code, which isVlidate has already required to be at
                    // least 6 characters long.
                    idfyCode = mEt.getPhoneCode();
                    loadingPayOrderData(AppManager.getCgtCustInfo().getCustCode(),mOrderDetail.getCoNum(),mBankCard.getBindId(),idfyCode,mOrderDetail.getOrdQtySum(),mOrderDetail.getOrdAmtSum());
                }

                break;
            case R.id.recv_sms:
                getVlidateCode();
                break;
        }
    }

    /**
     * Sends the order number and the order total as text, via String.valueOf (e.g. 120.5 becomes
     * "120.5"), plus the card nbr; the indicator shown here is hidden again in showAuthCodeRes or
     * showMissingTask.
     */
    private void getVlidateCode() {
        //提供商户号，订单编号与交易金额
        String merOrderId = mOrderDetail.getCoNum();
        String txnAmt = String.valueOf(mOrderDetail.getOrdAmtSum());
        String nbr = mBankCard.getNbr();
        setLoadingIndicator(true);
        loadVerifyCode("1003", merOrderId, merId,customerId, txnAmt,nbr);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉 Dialog 默认的 title
        setStyle(STYLE_NO_TITLE, R.style.LoadinvViewDialog);
        // Back presses and outside touches do not close the dialog; only dialog_cancel or the
        // success path dismisses it.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set again on the created dialog as well as in onCreate.
        setCancelable(false);
        return dialog;
    }
    private void loadingPayOrderData(String ocustCode,String ordCoNum,String obindId,String conSrcId,
                                     int ordQtySum,double ordAmtSum) {
        // The limit dialog closes by itself after 30 seconds, or earlier in showPaySuccess or
        // showMissingTask.
        mLimitDialog = showLimitLoaddingDialog(30);//最多30秒
        RequestParams params = new RequestParams();
        // Packs the customer code, order number, card bind id, code (or empty), quantity, amount,
        // uniquePayId and the fixed "DK" into a PayBean, which is sent as JSON under the single
        // "data" parameter.
        PayBean payBean = new PayBean(ocustCode,ordCoNum,obindId,conSrcId,
                ordQtySum,ordAmtSum,uniquePayId,"DK");
        params.put("data",AppManager.getGson().toJson(payBean));
        mPresenter.loadingPayOrder(params,"/qcy/clouderp-order/api/cgt/order/payOrder");
    }


    @Override
    public void showPaySuccess(String res) {
        // mLimitDialog is set here because this callback only follows a payment submission.
        mLimitDialog.dismiss();
        // Replaces the stored order with an empty OrderDetail; the local mOrderDetail still
        // supplies the amount for the success screen.
        AppManager.putOrderDetailInfo(new OrderDetail());
        IntentUtils.gotoOrderPaySucActivity(getContext(),mOrderDetail.getOrdAmtSum());//支付成功的界面
        dismiss();
    }

    /**
     * 获取该商户下的手机验证码，并且发送到某个手机号上
     */
    private void loadVerifyCode(String bindType,String merOrderId,String merId,String customerId,String txnAmt,String nbr) {
        //定时器
        mTime = new TimeCount(60000, 1000);
        // The countdown starts before the request goes out, so resend stays locked for 60 seconds
        // even if the request fails; every call creates a new TimeCount.
        mTime.start();
        RequestParams params = new RequestParams();
        params.put("bindType", bindType);
        params.put("merId",merId);
        params.put("merOrderId", merOrderId);
        params.put("txnAmt", txnAmt);
        params.put("customerId",customerId);
        params.put("nbr",nbr);
        // The answer comes back through showAuthCodeRes on success or showMissingTask on failure.
        mPresenter.loadingAuthCode(params,"/qcy/clouderp-pay/api/pay/getSmsVerificationCode");

    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
           showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void showMissingTask(String msg,int code) {
        ToastUtils.showLongToast(msg+":"+code);
        setLoadingIndicator(false);
        if(mLimitDialog!=null){
            mLimitDialog.dismiss();
        }
    }

    @Override
    public void showAuthCodeRes(String verfCode) {
        setLoadingIndicator(false);
        ToastUtils.showShortToast("验证码发送成功，请注意查收");
    }


    @Override
    public void setPresenter(PayContract.Presenter presenter) {
        // Must be called before loadData, because loadData sends its first request through
        // mPresenter.
        mPresenter = Preconditions.checkNotNull(presenter);
    }


    /**
     * Shows a loading dialog that cannot be closed by an outside touch and posts its dismissal
     * timeSce seconds later, e.g. 30 gives 30000 ms; the dialog is returned so callers can close
     * it sooner.
     */
    public LoadingDialog showLimitLoaddingDialog(int timeSce) {
        mLimitLoadingDialog = new LoadingDialog(getContext());
        mLimitLoadingDialog.setCanceledOnTouchOutside(false);
        mLimitLoadingDialog.showLoadingDialog();
        Handler handlerTime = new Handler();
        handlerTime.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mLimitLoadingDialog!=null){
                    mLimitLoadingDialog.dismiss();
                }

            }
        }, timeSce * 1000);//timeSce秒后关闭
        return mLimitLoadingDialog;
    }
    //检查是否可以获取验证码
    private boolean isGetVyfCode() {
        // Checks in this order: order number, positive amount, phone-shaped card nbr, then
        // merchant and customer ids; the first failure shows a toast and returns false.
        if(TextUtils.isEmpty(mOrderDetail.getCoNum())){
            ToastUtils.showShortToast("订单号异常");
            return false;
        }
        double ordAmtSum = mOrderDetail.getOrdAmtSum();
        if(ordAmtSum<=0){
            ToastUtils.showShortToast("订单号异常");
            return false;
        }
        String ordAmt = String.valueOf(ordAmtSum);
        if(!StringUtils.isPhone(mBankCard.getNbr())){
            ToastUtils.showShortToast("手机号码异常");
            return false;
        }
        if(TextUtils.isEmpty(merId)||TextUtils.isEmpty(customerId)){
            ToastUtils.showShortToast("商户信息异常");
            return false;
        }
        return true;
    }

    //校验是否可以支付
    private String custCode,idfyCode;
    /**
     * The code must be non-empty and at least 6 characters long ("12345" fails, "123456" passes);
     * after that the customer, order number, card bind id, quantity and amount must all be present
     * or positive.
     */
    private boolean isVlidate() {

        String phoneCode = mEt.getPhoneCode();
        if(phoneCode.equals("")){
            ToastUtils.showShortToast("请输入验证码");
            return false;
        }
        if(phoneCode.length()<6){
            ToastUtils.showShortToast("请输入验证码");
            return false;
        }

        if(AppManager.getCgtCustInfo()==null||TextUtils.isEmpty(custCode)){
            ToastUtils.showShortToast("新商盟账号异常");
            return false;
        }
        if(mOrderDetail == null || TextUtils.isEmpty(mOrderDetail.getCoNum())){
            ToastUtils.showShortToast("订单数据异常");
            return false;
        }
        if(mBankCard == null || TextUtils.isEmpty(mBankCard.getBindId())){
            ToastUtils.showShortToast("银行卡数据异常");
            return false;
        }
        if(mOrderDetail == null || mOrderDetail.getOrdQtySum()<=0){
            ToastUtils.showShortToast("订单数据异常");
            return false;
        }
        if(mOrderDetail == null || mOrderDetail.getOrdAmtSum()<=0){
            ToastUtils.showShortToast("订单数据异常");
            return false;
        }
        return true;
    }
    /*
     * 定时器
     */
    @SuppressLint("NewApi")
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the countdown ends, resend is enabled again with the retry label.
            get_vyf_code.setText("重新验证");
            get_vyf_code.setClickable(true);
        }

        @SuppressLint("NewApi")
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            get_vyf_code.setClickable(false);
            // Integer division shows whole seconds left, e.g. 59400 ms shows 59.
            get_vyf_code.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    public void onDetach() {
        // Cancels the countdown so its callbacks stop updating get_vyf_code after the fragment
        // leaves.
        if(mTime!=null){
            mTime.cancel();
            mTime =null;
        }
        super.onDetach();
    }
}
