/*
 * A login form for a custCode and an order password. It inflates its layout into itself, binds the
 * four views and pre-fills the code from AppManager when stored info is present. It also wires the
 * password visibility toggle and the login button. A login click checks both trimmed fields,
 * toasts for the first empty one, and only then hands the two values to the OnLoginListener the
 * caller set.
 */
package com.torvolia.unionpay.mainv1.view;

import android.content.Context;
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
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;

/**
 * desc: 卷烟证号 登录视图
 */

public class CustCodeLoginView extends FrameLayout {

    @Bind(R.id.et_name)
    EditText custCodeEdit;
    @Bind(R.id.et_pwd)
    EditText pwdEdit;
    @Bind(R.id.iv_pwd_cansee)
    CheckBox switchPwdCB;
    @Bind(R.id.tv_login)
    TextView loginText;

    private OnLoginListener onLoginListener;

    public CustCodeLoginView(@NonNull Context context) {
        this(context, null);
    }

    public CustCodeLoginView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout under this FrameLayout and returns this,
        // so ButterKnife.bind fills this view's fields. initData must run after the bind, because
        // the fields are null before it.
        View view = inflate(context, R.layout.view_cust_code_login, this);
        ButterKnife.bind(view);
        initData();
    }


    private void initData() {
        // Both the cust info and the login info must be present. If either is missing, the code
        // field stays empty.
        if (AppManager.getCgtCustInfo() != null && AppManager.getUserLoginInfo() != null) {
            custCodeEdit.setText(AppManager.getCgtCustInfo().getCustCode());
        }
        // 隐藏/显示密码
        switchPwdCB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked shows the password as plain text; unchecked masks it again.
            pwdEdit.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        });

        loginText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (checkData()) {
                    String custCode = custCodeEdit.getText().toString().trim();
                    String pwd = pwdEdit.getText().toString().trim();
                    // With no listener set, a valid click does nothing. The values are read and
                    // trimmed again here, just as in checkData.
                    if (onLoginListener != null) {
                        onLoginListener.login(custCode, pwd);
                    }
                }
            }
        });

    }

    /**
     * The code is checked before the password, so with both empty only the code prompt appears.
     * Input made only of spaces counts as empty because of the trim.
     */
    private boolean checkData() {
        String custCode = custCodeEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(custCode)) {
            ToastUtil.TextToast(getContext(), "请输入卷烟证号");
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.TextToast(getContext(), "请输入订货密码");
            return false;
        }
        return true;
    }


    /**
     * The click handler reads this field at click time, so setting it after construction still
     * takes effect. Passing null turns the callback off.
     */
    public void setOnLoginListener(OnLoginListener onLoginListener) {
        this.onLoginListener = onLoginListener;
    }

    public interface OnLoginListener {
        void login(String custCode, String pwd);
    }
}
