/*
 * Confirms payment of the stored order with a bound bank card, using an SMS verification code.
 * Setup reads the order from AppManager and the card and merchant ids from the intent. loadData
 * then registers for SMS broadcasts and EventBus events, so an incoming code can fill the input.
 * The get-code button starts a 60-second countdown and asks the presenter to send a code; the
 * commit button validates, locks itself and posts the payment. The presenter answers through
 * showAuthCodeRes, showPaySuccess or showMissingTask, which either moves on to the success screen
 * or unlocks commit for another try.
 */
package com.torvolia.unionpay.activity.order;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.bean.BankCard;
import com.torvolia.unionpay.bean.PayBean;
import com.torvolia.unionpay.coremodel.Injection;
import com.torvolia.unionpay.coremodel.base.BaseActivity;
import com.torvolia.unionpay.coremodel.contract.PayContract;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.torvolia.unionpay.coremodel.presenter.PayPresenter;
import com.torvolia.unionpay.coremodel.util.ToastUtils;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.SmsEvent;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.receiver.SMSReceiver;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.videocache.Preconditions;
import com.torvolia.unionpay.widget.LoadingDialog;
import com.cloud.shop.R;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPayConfirmActivity extends BaseActivity implements PayContract.PayConfimView{
    private static String TAG = OrderPayConfirmActivity.class.getSimpleName();
    private OrderPayConfirmActivity self;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.header_left)
    LinearLayout header_left;
    @Bind(R.id.commit_tv)
    TextView mCommitTv;
    @Bind(R.id.vyf_tv)
    EditText mVyfTv;
    @Bind(R.id.get_vyf_code)
    TextView mGetVyfCode;
    @Bind(R.id.phone_last)
    TextView mPhoneLast;
    @Bind(R.id.vyf_cb)
    CheckBox mVyfCb;
    private OrderDetail mOrderDetail;
    private String merId;
    private String customerId;
    private BankCard mBankCard;
    private LoadingDialog mLimitDialog;
    /**
     * Built once in initVariables and sent unchanged in every pay request from this screen
     * instance, so a retry after a failure reuses the same id.
     */
    private String uniquePayId = "";
    private String custCode;
    /**
     * After loadingPayOrderData, this field and mLimitDialog refer to the same dialog. The delayed
     * auto-dismiss reads this field, while the back-key check and the result callbacks read
     * mLimitDialog.
     */
    private LoadingDialog mLimitLoadingDialog;
    private PayContract.Presenter mPresenter;
    private SMSReceiver mSmsReceiver;
    @Override
    protected void initVariables() {
        self = this;
        mOrderDetail = AppManager.getOrderDetailInfo();
        custCode = AppManager.getCgtCustInfo().getCustCode();
        if(mOrderDetail == null){
            ToastUtils.showShortToast("订单数据异常");
            this.finish();
            return;
        }
        // getExtras() must be non-null: the starting intent has to carry the "BankCard"
        // serializable and the "merId" and "customerId" strings.
        mBankCard = (BankCard) getIntent().getExtras().getSerializable("BankCard");
        merId = getIntent().getExtras().getString("merId");
        customerId = getIntent().getExtras().getString("customerId");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:sss");
        String currentTime = sdf.format(new Date(System.currentTimeMillis()));
        // Concatenates customer code, order number and the formatted current time, with no
        // separators, into the payment id.
        uniquePayId = AppManager.getCgtCustInfo().getCustCode()+mOrderDetail.getCoNum()+currentTime;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_pay_confirm);
        //注入
        ButterKnife.bind(this);
        // The presenter gets this screen as its pay-confirm view; the callbacks below are where
        // its results arrive.
        mPresenter = new PayPresenter(self,
                Injection.provideTasksRepository(getApplicationContext()),null,this,null);
        tv_title.setText("支付订单");
        // With the header back button hidden, the system back key (see onBackPressed) is the only
        // way out of this screen.
        header_left.setVisibility(View.GONE);
        if(mBankCard == null){
            ToastUtils.showShortToast("数据异常");
            this.finish();
        }else{
            String phone = mBankCard.getNbr();
            if(StringUtils.isPhone(phone)){
                // Keeps the last four characters of the card's phone number, e.g. a number ending
                // in 5678 shows "5678". If StringUtils.isPhone rejects the number, the label keeps
                // its layout text.
                String last4 = phone.substring(phone.length()-4,phone.length());
                mPhoneLast.setText(last4);
            }
        }
    }

    @Override
    protected void loadData() {
        mGetVyfCode.setVisibility(View.VISIBLE);
        mVyfTv.setHint("请输入短信验证码");
        // Forces the SMS-code path, so commit always sends the typed code rather than the empty
        // string used in the other branch.
        isLocalPayPwd = false;
        EventBusInstance.getInstance().registerEvent(this);
        // Paired with onEventMainThread, which writes the message of a non-empty SmsEvent into the
        // code field.
        initReceiver();
        mVyfCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows the typed code in plain text; unchecked masks it like a password.
                if(b){
                    mVyfTv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    mVyfTv.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

    }

    @OnClick({R.id.header_left, R.id.commit_tv, R.id.get_vyf_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                this.onBackPressed();
                break;
            case R.id.commit_tv:
                if(isVlidate()){
                    // Locked before the request so a second tap can't post a duplicate payment.
                    // Only showMissingTask unlocks it; on success the screen finishes instead.
                    mCommitTv.setEnabled(false);
                    mCommitTv.setClickable(false);
                    if(isLocalPayPwd){
                        loadingPayOrderData(AppManager.getCgtCustInfo().getCustCode(),
                                mOrderDetail.getCoNum(),
                                mBankCard.getBindId(),
                                "",
                                mOrderDetail.getOrdQtySum(),
                                mOrderDetail.getOrdAmtSum());
                    }else{
                        loadingPayOrderData(AppManager.getCgtCustInfo().getCustCode(),
                                mOrderDetail.getCoNum(),
                                mBankCard.getBindId(),
                                mVyfTv.getText().toString(),
                                mOrderDetail.getOrdQtySum(),
                                mOrderDetail.getOrdAmtSum());
                    }
                }
                break;
            case  R.id.get_vyf_code:
                if(isGetVyfCode()) {
                    String orderNum = mOrderDetail.getCoNum();
                    String amount = String.valueOf(mOrderDetail.getOrdAmtSum());
                    String phone =  mBankCard.getNbr();
                    // The spinner is hidden again by showAuthCodeRes on success or by
                    // showMissingTask on failure.
                    setLoadingIndicator(true);
                    loadVerifyCode("1003",orderNum,merId,customerId,amount,phone);
                }
                break;
            default:
                break;
        }
    }

    private void loadingPayOrderData(String custCode, String CoNum, String bankId, String popsCode, int ordQtySum, double ordAmtSum) {
        // Shows the blocking payment dialog, which also disables back until it is dismissed, at
        // most 30 seconds later.
        mLimitDialog = showLimitLoaddingDialog(30);
        RequestParams params = new RequestParams();
        // The payload is this PayBean, serialized by AppManager's Gson into a single "data" form
        // field and carrying the screen's uniquePayId.
        PayBean bean = new PayBean(custCode,CoNum,bankId,popsCode,ordQtySum,ordAmtSum,uniquePayId,"DK");
        params.put("data",AppManager.getGson().toJson(bean));
        mPresenter.loadingPayOrder(params,"/qcy/clouderp-order/api/cgt/order/payOrder");
    }

    @Override
    public void showPaySuccess(String mess) {
        // Expects the pay dialog from loadingPayOrderData to be set, which holds whenever this
        // follows a commit.
        mLimitDialog.dismiss();
        // Replaces the shared order with an empty one so the paid order is not offered again.
        // mOrderDetail still holds the old object, so its amount can still be passed on.
        AppManager.putOrderDetailInfo(new OrderDetail());
        IntentUtils.gotoOrderPaySucActivity(self,mOrderDetail.getOrdAmtSum());
        finish();
    }

    TimeCount mTime;
    /**
     * 加载验证码
     * @param bindType
     * @param orderNum
     * @param merId
     * @param customerId
     * @param amount
     * @param phone
     */
    private void loadVerifyCode(String bindType, String orderNum, String merId, String customerId, String amount, String phone) {
        // The countdown starts before the request, and a failed request does not stop it, so the
        // button stays locked for the full 60 seconds either way.
        mTime = new TimeCount(60000, 1000);//构造CountDownTimer对象
        mTime.start();
        RequestParams params = new RequestParams();
        params.put("bindType", bindType);
        params.put("merId", merId);
        params.put("merOrderId", orderNum);
        params.put("txnAmt", amount);
        params.put("customerId", customerId);
        params.put("nbr", phone);
        mPresenter.loadingAuthCode(params, "/qcy/clouderp-pay/api/pay/getSmsVerificationCode");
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
    public void showMissingTask(String mess, int code) {
        // Shows the server message and code joined by a colon, e.g. message "busy" with code 500
        // shows "busy:500".
        ToastUtils.showLongToast(mess+":"+code);
        // Error path for both requests: it clears the spinner and the pay dialog and unlocks
        // commit, so the user can retry with the same payment id.
        setLoadingIndicator(false);
        if(mLimitDialog != null){
            mLimitDialog.dismiss();
        }
        mCommitTv.setEnabled(true);
        mCommitTv.setClickable(true);
    }

    /**
     * 初始化监听
     */
    @Override
    public void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Listens for incoming SMS broadcasts at the highest priority a filter can carry.
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.setPriority(Integer.MAX_VALUE);
        mSmsReceiver = new SMSReceiver();
        //注册短信广播
        registerReceiver(mSmsReceiver, intentFilter);
    }

    @Override
    public void showAuthCodeRes(String mess) {
        setLoadingIndicator(false);
        ToastUtils.showShortToast("验证码发送成功，请注意查收");
    }

    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            //millisInFuture总计时长，countDownInterval时间间隔(一般为1000ms)
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the get-code button once the 60 seconds pass.
            mGetVyfCode.setText("重新验证");
            mGetVyfCode.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            mGetVyfCode.setClickable(false);
            // Integer division floors the remaining time, e.g. 59400 ms left shows "59秒".
            // Clickable is reset on each tick, so the button stays locked throughout.
            mGetVyfCode.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    public void setPresenter(PayContract.Presenter presenter) {
        // Rejects a null presenter through Preconditions before replacing the one built in
        // initViews.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBusInstance.getInstance().unRegisterEvent(this);
        // Cancelling stops further onTick and onFinish calls, which would otherwise touch the
        // views unbound above.
        if (mTime != null){
            mTime.cancel();
            mTime = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SmsEvent event) {
        // Runs on the main thread because of the subscription mode, so it may set the text
        // directly. Null events or empty messages leave the field unchanged.
        if(event != null && !TextUtils.isEmpty(event.getMsg())){
            mVyfTv.setText( event.getMsg() );
        }
    }

    /**
     * Starts true, but loadData sets it to false before any click is handled.
     */
    private boolean isLocalPayPwd = true;
    /**
     * 数据校验
     * @return
     */
    private boolean isVlidate() {
        // The trimmed code must have at least four characters, e.g. "12 " trims to "12" and fails
        // the length check. Checks run in order, and only the first failure's toast is shown.
        String vyfCode = mVyfTv.getText().toString().trim();
        if (vyfCode.equals("")) {
            ToastUtils.showShortToast("请输入验证码");
            return false;
        }else if(vyfCode.length() < 4){
            ToastUtils.showShortToast("验证码位数不正确，请检测");
            return false;
        }
        // Uses the custCode captured in initVariables, not a fresh read of the customer info.
        if (AppManager.getCgtCustInfo() == null || TextUtils.isEmpty(custCode)) {
            ToastUtils.showShortToast("新商盟账号异常");
            return false;
        } else if (mOrderDetail == null || TextUtils.isEmpty(mOrderDetail.getCoNum())) {
            ToastUtils.showShortToast("订单数据异常");
            return false;
        } else if (mBankCard == null || TextUtils.isEmpty(mBankCard.getBindId())) {
            ToastUtils.showShortToast("银行卡数据异常");
            return false;
        } else if (mOrderDetail == null || mOrderDetail.getOrdQtySum() <= 0) {
            ToastUtils.showShortToast("订单数据异常");
            return false;
        } else if (mOrderDetail == null || mOrderDetail.getOrdAmtSum() <= 0) {
            ToastUtils.showShortToast("订单数据异常");
            return false;
        }
        return true;
    }

    /**
     * 验证确定
     * @return
     */
    private boolean isGetVyfCode() {
        // Checks run before a code request in this order: order number, positive amount, a phone
        // number that StringUtils.isPhone accepts, then both merchant ids. The first failure shows
        // its toast and returns false.
        if (TextUtils.isEmpty(mOrderDetail.getCoNum())) {
            ToastUtils.showShortToast("订单号异常");
            return false;
        }
        double ordAmtSum = mOrderDetail.getOrdAmtSum();
        if (ordAmtSum <= 0) {
            ToastUtils.showShortToast("订单号异常");
            return false;
        }
        String ordQtySum = String.valueOf(ordAmtSum);
        if (!StringUtils.isPhone(mBankCard.getNbr())) {
            ToastUtils.showShortToast("手机号码异常");
            return false;
        }

        if (TextUtils.isEmpty(merId)||TextUtils.isEmpty(customerId)) {
            ToastUtils.showShortToast("商户信息异常");
            return false;
        }
        return true;
    }

    /**
     * 等待支付的dialog，time秒后自动关闭
     */
    public LoadingDialog showLimitLoaddingDialog(int time) {
        mLimitLoadingDialog = new LoadingDialog(self);
        // Touching outside does not close the dialog. It closes only when a result callback or the
        // delayed runnable dismisses it.
        mLimitLoadingDialog.setCanceledOnTouchOutside(false);
        mLimitLoadingDialog.showLoadingDialog();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mLimitLoadingDialog != null){
                    mLimitLoadingDialog.dismiss();
                }
            }
        }, time * 1000);
        return mLimitLoadingDialog;
    }

    @Override
    public void onBackPressed() {
        // Ignores back presses while the payment dialog is showing, so the user can't leave in the
        // middle of a payment.
        if(mLimitDialog != null&& mLimitDialog.isShowing()){
            return;
        }
        super.onBackPressed();
    }
}
