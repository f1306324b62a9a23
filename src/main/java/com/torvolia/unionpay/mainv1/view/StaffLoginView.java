/*
 * A staff login panel with two modes, a verification-code form and a password form, switched by
 * two tab labels that show one form and hide the other. The constructor inflates the layout into
 * itself and binds the fields, then wires the tabs, the password visibility checkbox, the
 * prefilled customer codes and the button handlers. Pressing login validates whichever form is
 * visible and hands the trimmed values to the registered OnLoginListener; the view sends no login
 * request itself. Requesting a code starts a 60-second countdown on the request button and posts
 * the phone number, and a failed request cancels the countdown.
 */
package com.torvolia.unionpay.mainv1.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.OrgEncode;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.VerifyUtils;
import com.torvolia.unionpay.widget.LoadingDialog;
import com.cloud.shop.R;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 员工登录
 */

public class StaffLoginView extends FrameLayout {
    /**
     * Bound fields are package-private so the binder in this package can assign them directly.
     */
    @Bind(R.id.codeLoginText)
    TextView codeLoginText;
    @Bind(R.id.pwdLoginText)
    TextView pwdLoginText;
    @Bind(R.id.codeLayout)
    View codeLayout;
    @Bind(R.id.pwdLayout)
    View pwdLayout;
    @Bind(R.id.custCodeEdit)
    EditText custCodeEdit;
    @Bind(R.id.accountEdit)
    EditText accountEdit;
    @Bind(R.id.codeEdit)
    EditText codeEdit;
    @Bind(R.id.getCodeText)
    TextView getCodeText;
    @Bind(R.id.pwdEdit)
    EditText pwdEdit;
    @Bind(R.id.pwdCustCodeEdit)
    EditText pwdCustCodeEdit;
    @Bind(R.id.pwdAccountEdit)
    EditText pwdAccountEdit;
    @Bind(R.id.iv_pwd_cansee)
    CheckBox switchPwdCB;

    /**
     * Countdown for the code button, replaced on each code request and nulled by cancelYzmLock.
     */
    private TimeCount mTime;

    /**
     * Receives validated credentials; while unset, pressing login still validates but forwards
     * nothing.
     */
    private OnLoginListener onLoginListener;
    @Bind(R.id.tv_login)
    TextView loginText;
    /**
     * Created on first use by showLoadingDialog and reused after that.
     */
    private LoadingDialog mLoadingDialog;

    public StaffLoginView(@NonNull Context context) {
        this(context, null);
    }

    public StaffLoginView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With this view as root, inflate attaches the layout and returns this view, so the
        // binding below fills this instance's fields.
        View view = inflate(context, R.layout.view_staff_login, this);
        ButterKnife.bind(view);
        // initView must run after the bind call, because its listeners dereference the bound
        // fields.
        initView();
        initData();
    }

    private void initView() {
        // The two tabs keep codeLayout and pwdLayout mutually exclusive, and the login handler
        // reads codeLayout's visibility to choose the mode. The active tab gets the first colour
        // and the other tab the second.
        codeLoginText.setOnClickListener(v -> {
            codeLayout.setVisibility(VISIBLE);
            pwdLayout.setVisibility(GONE);

            codeLoginText.setTextColor(Color.parseColor("#017457"));
            pwdLoginText.setTextColor(Color.parseColor("#999999"));
        });
        pwdLoginText.setOnClickListener(v -> {
            codeLayout.setVisibility(GONE);
            pwdLayout.setVisibility(VISIBLE);

            pwdLoginText.setTextColor(Color.parseColor("#017457"));
            codeLoginText.setTextColor(Color.parseColor("#999999"));
        });

        // Checked shows the password as plain text; unchecked masks it again.
        switchPwdCB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            pwdEdit.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        });
    }

    private void initData() {
        // Prefills both customer code fields only when cached customer info and login info both
        // exist; otherwise the fields keep their layout text.
        if (AppManager.getCgtCustInfo() != null && AppManager.getUserLoginInfo() != null) {
            custCodeEdit.setText(AppManager.getCgtCustInfo().getCustCode());
            pwdCustCodeEdit.setText(AppManager.getCgtCustInfo().getCustCode());
        }

        switchPwdCB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            pwdEdit.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        });

        getCodeText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The number is not trimmed, so leading or trailing spaces reach the phone check
                // as typed; when the check rejects the number, no countdown starts and no request
                // is sent.
                String phoneStr = accountEdit.getText().toString();
                if (!VerifyUtils.isPhoneNumber(phoneStr)) {
                    ToastUtil.TextToast(getContext(), "请输入正确的手机号码");
                    return;
                }
                getVerifyCode(phoneStr);
            }
        });

        loginText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The mode follows which form is showing: a VISIBLE code form means code login,
                // and any other state, INVISIBLE included, means password login.
                if (codeLayout.getVisibility() == VISIBLE) {//code 验证码
                    if (checkCodeData()) {
                        String custCode = custCodeEdit.getText().toString().trim();
                        String account = accountEdit.getText().toString().trim();
                        String code =  codeEdit.getText().toString().trim();
                        // The code goes through OrgEncode.encodeDes before reaching the listener,
                        // while the password branch passes the password unchanged.
                        if (onLoginListener != null)
                            onLoginListener.loginCode(custCode, account, OrgEncode.encodeDes(code));
                    }
                } else {//pwd 密码
                    if (checkPwdData()) {
                        String custCode = pwdCustCodeEdit.getText().toString().trim();
                        String account = pwdAccountEdit.getText().toString().trim();
                        String pwd = pwdEdit.getText().toString().trim();
                        if (onLoginListener != null)
                            onLoginListener.loginPwd(custCode, account, pwd);
                    }
                }
            }
        });
    }

    /**
     * Checks the trimmed fields in the order customer code, account, code and shows a toast only
     * for the first empty one. Whitespace-only input such as "  " trims to "" and counts as empty.
     * The account's phone format is not checked here.
     */
    private boolean checkCodeData() {
        String custCode = custCodeEdit.getText().toString().trim();
        String account = accountEdit.getText().toString().trim();
        String code =  codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(custCode)) {
            ToastUtil.TextToast(getContext(), "请输入卷烟证号");
            return false;
        } else if (TextUtils.isEmpty(account)) {
            ToastUtil.TextToast(getContext(), "请输入账号");
            return false;
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.TextToast(getContext(), "请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * Runs the same ordered emptiness check on the password form, ending with the password field.
     */
    private boolean checkPwdData() {
        String custCode = pwdCustCodeEdit.getText().toString().trim();
        String account = pwdAccountEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(custCode)) {
            ToastUtil.TextToast(getContext(), "请输入卷烟证号");
            return false;
        } else if (TextUtils.isEmpty(account)) {
            ToastUtil.TextToast(getContext(), "请输入账号");
            return false;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.TextToast(getContext(), "请输入密码");
            return false;
        }
        return true;
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setOnLoginListener(OnLoginListener onLoginListener) {
        this.onLoginListener = onLoginListener;
    }

    public interface OnLoginListener {
        void loginCode(String custCode, String account, String code);
        void loginPwd(String custCode, String account, String pwd);
    }

    /**
     * Any exception while creating or showing the dialog is swallowed, so the returned dialog is
     * null if its construction threw.
     */
    protected LoadingDialog showLoadingDialog() {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(getContext());
            }
            mLoadingDialog.showLoadingDialog();
        } catch (Exception e) {
        }

        return mLoadingDialog;
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    protected void hideLoadingDialog() {
        if (mLoadingDialog != null)
            mLoadingDialog.hideLoadingDialog();
    }

    /**
     * The countdown starts before the request is sent, so the button locks at once. On success
     * only the loading dialog is hidden, and the countdown runs to its end.
     */
    private void getVerifyCode(String phoneStr) {
        // 60000 ms total with 1000 ms ticks updates the label about once per second, starting near
        // 60秒.
        mTime = new TimeCount(60000, 1000);
        mTime.start();
        RequestParams params = new RequestParams();
        params.put("mobile", phoneStr);
        params.put("type", "login");
        showLoadingDialog();
        AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-uc/api/login/mobile/sendSMS", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoadingDialog();
            }

            @Override
            public void onError(String code, String message) {
                hideLoadingDialog();
                ToastUtil.TextToast(getContext(), message);
                cancelYzmLock();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoadingDialog();
                cancelYzmLock();
                ToastUtil.TextToast(getContext(), "网络开小差了，请稍后重试");
            }
        });
    }

    /**
     * Cancels and drops the running countdown, then restores the button label and makes it
     * clickable again. The null checks let it run whether or not a countdown exists.
     */
    private void cancelYzmLock() {
        if (mTime != null) {
            mTime.cancel();
            mTime = null;
        }
        if (getCodeText != null) {
            getCodeText.setText("获取验证码");
            getCodeText.setClickable(true);
        }
    }
    //倒计时类
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {//参数依次为总时长,和计时的时间间隔
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            // Restores the button the same way cancelYzmLock does, but leaves mTime set.
            if (getCodeText != null) {
                getCodeText.setText("获取验证码");
                getCodeText.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables the button again and shows whole seconds left: 42,700 ms left
            // becomes "42秒".
            if (getCodeText != null) {
                getCodeText.setClickable(false);
                getCodeText.setText((millisUntilFinished / 1000) + "秒");
            }
        }
    }
}
