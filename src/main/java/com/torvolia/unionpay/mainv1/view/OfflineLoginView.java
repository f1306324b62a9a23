/*
 * A FrameLayout login form that takes a customer code. It inflates its layout and binds views.
 * After an offline logout, it prefills the code when cached customer and login info both exist.
 * The clear button shows only while the entered text is not blank. A login click validates that
 * the code is not empty, then passes the trimmed code to the registered OnLoginListener.
 */
package com.torvolia.unionpay.mainv1.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.SimpleTextWatcher;
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;

public class OfflineLoginView extends FrameLayout {

    @Bind(R.id.custCodeEdit)
    EditText custCodeEdit;
    @Bind(R.id.deleteImage)
    ImageView deleteImage;
    @Bind(R.id.tv_login)
    TextView loginText;

    private OnLoginListener onLoginListener;

    public OfflineLoginView(@NonNull Context context) {
        this(context, null);
    }

    public OfflineLoginView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.view_offline_login, this);
        ButterKnife.bind(view);
        initData();

    }

    private void initData() {
        // The prefill is set before the watcher below is attached, so it does not change the clear
        // button, whose first state comes from the layout.
        if (AppManager.isOfflineLogout()) {
            if (AppManager.getCgtCustInfo() != null && AppManager.getUserLoginInfo() != null) {
                custCodeEdit.setText(AppManager.getCgtCustInfo().getCustCode());
            }
        }
        custCodeEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Text is trimmed first, so a spaces-only entry hides the clear button.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    deleteImage.setVisibility(INVISIBLE);
                } else {
                    deleteImage.setVisibility(VISIBLE);
                }
            }
        });

        deleteImage.setOnClickListener(v -> {
            custCodeEdit.setText("");
        });

        loginText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no listener registered, a valid click does nothing beyond the check.
                if (checkData()) {
                    String custCode = custCodeEdit.getText().toString().trim();
                    if (onLoginListener != null) {
                        onLoginListener.login(custCode);
                    }
                }
            }
        });
    }

    /**
     * Empty or blank-only input shows a toast asking for the cigarette licence number and blocks
     * login.
     */
    private boolean checkData() {
        String phone = custCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.TextToast(getContext(), "请输入卷烟证号");
            return false;
        }
        return true;
    }

    public void setOnLoginListener(OnLoginListener onLoginListener) {
        this.onLoginListener = onLoginListener;
    }

    /**
     * Receives the trimmed, non-empty customer code.
     */
    public interface OnLoginListener {
        void login(String custCode);
    }
}
