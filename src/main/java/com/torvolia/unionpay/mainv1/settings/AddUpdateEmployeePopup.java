/*
 * Shows a centered popup for adding an employee or editing one. A null ShopEmpInfo opens an empty
 * add form; a non-null one changes the title and button text and fills in the phone, name and
 * role. On confirm the input is checked and the phone, trimmed name and a role code are handed to
 * the listener. The popup does not close itself on confirm, so the listener has to dismiss it.
 */
package com.torvolia.unionpay.mainv1.settings;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvolia.unionpay.bean.ShopEmpInfo;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.util.ScreenUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 添加员工Popup
 */
public class AddUpdateEmployeePopup extends CenterPopupView {
    /**
     * If this is never set, confirming does nothing and the popup stays open.
     */
    private OnAddUpdateEmployeeListener onAddUpdateEmployeeListener;
    private ShopEmpInfo shopEmpInfo;//null 新增，非null修改

    public AddUpdateEmployeePopup(@NonNull Context context,@Nullable ShopEmpInfo shopEmpInfo) {
        super(context);
        this.shopEmpInfo = shopEmpInfo;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_add_employee;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Keeps the soft keyboard from opening by itself when the popup appears.
        getHostWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initView();
    }

    private void initView(){
        TextView titleText = findViewById(R.id.titleText);
        EditText phoneEdit = findViewById(R.id.phoneEdit);
        EditText nameEdit = findViewById(R.id.nameEdit);
        TextView confirmText = findViewById(R.id.confirmText);
        RadioGroup radioGroup = findViewById(R.id.radioGroup);

        if(shopEmpInfo!=null) {
            titleText.setText("修改人员");
            confirmText.setText("确认修改");
            phoneEdit.setText(shopEmpInfo.getUserMobile());
            nameEdit.setText(shopEmpInfo.getUserName());
            // Every type other than "003002" selects managerRB, so an item of type "003" opens
            // with manager checked and is saved as "003001" unless changed.
            if("003002".equals(shopEmpInfo.getEmpType())) {
                //营业员
                radioGroup.check(R.id.salesmanRB);
            } else {
                //管理员
                radioGroup.check(R.id.managerRB);
            }
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

            }
        });
        findViewById(R.id.cancelText).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        confirmText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String phone = phoneEdit.getText().toString();
                String name = nameEdit.getText().toString().trim();
                // Only the length is checked, and the phone is not trimmed, so spaces count toward
                // the 11 characters.
                if(phone.length()!=11) {
                    ToastUtil.TextToast(getContext(),"请输入正确手机号");
                    return;
                }
                if(TextUtils.isEmpty(name)) {
                    ToastUtil.TextToast(getContext(),"请输入姓名");
                    return;
                }
                // The role defaults to "003001" and becomes "003002" only when salesmanRB is
                // checked, so having no button checked is sent as "003001".
                String role = "003001";
                if(radioGroup.getCheckedRadioButtonId()==R.id.salesmanRB) {
                    role = "003002";
                }
                if(onAddUpdateEmployeeListener!=null) {
                    onAddUpdateEmployeeListener.addEmployee(phone,name,role);
                }
            }
        });
    }

    @Override
    protected int getPopupWidth() {
        // The width is 35% of the screen width, cut to an int: a 1920-pixel screen gives 672.
        return (int) (ScreenUtils.getScreenWidth(getContext())*0.35);
    }

    public void setOnAddEmployeeListener(OnAddUpdateEmployeeListener onAddUpdateEmployeeListener) {
        this.onAddUpdateEmployeeListener = onAddUpdateEmployeeListener;
    }
    /**
     * 添加修改员工接口
     */
    public interface OnAddUpdateEmployeeListener {
        void addEmployee(String phone,String name,String role);
    }
}
