/*
 * Shows a confirmation dialog for a valuable-coupon organisation record. onCreate inflates the
 * layout and binds the views, setData and setEtSearchText fill in the text, and the affirm button,
 * the cancel button and the cancel text each forward their click to a separate callback. The views
 * are bound only in onCreate, so the caller must show the dialog before calling setData or
 * setEtSearchText. All three callbacks must be set before the user can tap.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.shop.R;
import com.greendao.dblib.bean.ValuableAffEntity;

/**
 * 有价券机构确定弹窗
 */
public class ValuableAffDialog extends Dialog{
    private Context context;
    private Button btnAffirm,btnCancel;
    private TextView tvCancel,etSearch,tvShop,tvTime;
    private ImageView ivSearch;
    private TextView tvPackgeCode,tvOrganicCode;

    public void setOnClickAffLister(OnClickAffLister onClickAffLister) {
        this.onClickAffLister = onClickAffLister;
    }
    public void setOnClickCancelLister(OnClickCancelLister onClickCancelLister) {
        this.onClickCancelLister = onClickCancelLister;
    }
    private OnClickAffLister onClickAffLister;
    private OnClickCancelLister onClickCancelLister;
    private OnClickDismisLister onClickDismisLister;

    public void setOnClickDismisLister(OnClickDismisLister onClickDismisLister) {
        this.onClickDismisLister = onClickDismisLister;
    }

    public ValuableAffDialog(@NonNull Context context) {
        super(context,R.style.LoadingDialogTheme);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_valuable_aff);
        // Taps outside the dialog do not close it. The back key still can, because cancelable is
        // not changed here.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView()
    {
        tvCancel=findViewById(R.id.tv_cancel);
        etSearch=findViewById(R.id.et_search);
        ivSearch=findViewById(R.id.iv_search);
        tvShop=findViewById(R.id.tv_shop);
        tvTime=findViewById(R.id.tv_time);
        btnAffirm=findViewById(R.id.btn_affirm);
        btnCancel=findViewById(R.id.btn_cancel);
        tvPackgeCode=findViewById(R.id.tv_package_code);
        tvOrganicCode=findViewById(R.id.tv_organic_code);

        // Each of the three handlers below calls its callback with no null check, so all three
        // setters must be called before the dialog can be tapped.
        btnAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAffLister.onClickAff(v);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCancelLister.onClickCancel(v);
            }
        });
        // The cancel text goes to the dismiss callback, while the cancel button goes to the cancel
        // callback. The dialog never dismisses itself in either case; closing it is left to the
        // callbacks.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDismisLister.onClickDismis(v);
            }
        });
    }

    /**
     * Copies the shop name, creation time and organic code from the entity. The package code row
     * always shows the same fixed text, not a value from the entity.
     */
    public void setData(ValuableAffEntity valuableAffEntity)
    {
        tvShop.setText(valuableAffEntity.getShopName());
        tvTime.setText(valuableAffEntity.getCreateTime());
        tvPackgeCode.setText("暂无");
        tvOrganicCode.setText(valuableAffEntity.getOrganicCode());
    }

    /**
     * Like setData, this needs onCreate to have run, or etSearch is still null.
     */
    public void setEtSearchText(String searchText)
    {
        etSearch.setText(searchText);
    }

    interface OnClickAffLister
    {
        void onClickAff(View v);
    }
    interface OnClickCancelLister
    {
        void onClickCancel(View v);
    }
    interface OnClickDismisLister
    {
        void onClickDismis(View v);
    }


}
