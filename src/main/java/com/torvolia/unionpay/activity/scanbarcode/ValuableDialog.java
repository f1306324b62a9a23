/*
 * Shows a ticket holder's details so they can be confirmed or rejected. onCreate inflates the
 * layout and binds the views, setData copies a TicketEntity's fields into them and toggles the
 * optional waiter rows, and clicks go out through two callbacks. The confirm button goes to the
 * affirm callback, while both the cancel button and the cancel text go to the same cancel
 * callback. Views are bound in onCreate, so setData works only after the dialog has been shown.
 * Both callbacks must be set before the user taps, since the handlers call them without a null
 * check.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.shop.R;

public class ValuableDialog extends Dialog {
    private Context context;

    AffirmOnClickLister affirmOnClickLister;
    CancelOnClickLister cancelOnClickLister;

    public void setCancelOnClickLister(CancelOnClickLister cancelOnClickLister) {
        this.cancelOnClickLister = cancelOnClickLister;
    }

    public void setAffirmOnClickLister(AffirmOnClickLister affirmOnClickLister) {
        this.affirmOnClickLister = affirmOnClickLister;
    }
    private TextView mtvCancel,mTvName,mTvPhone,mTvIdCard,mTvShop,mTvIndate,tvNameIndate,tvNum;
    private TextView tvWaiterName,tvWaiterMobile;
    private Button   mBtnCancel,mBtnAffmir;
    private RelativeLayout llWaiterName,llWaiterMobile;
    public ValuableDialog(@NonNull Context context) {
        super(context,R.style.LoadingDialogTheme);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_valuable);
        // Taps outside do not dismiss the dialog. The back key still can, since cancelable is left
        // at its default.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView()
    {
        mtvCancel=findViewById(R.id.tv_cancel);
        mTvName=findViewById(R.id.tv_name);
        mTvPhone=findViewById(R.id.tv_phone);
        mTvIdCard=findViewById(R.id.tv_id_car);
        mTvShop=findViewById(R.id.tv_shop);
        mBtnCancel=findViewById(R.id.btn_cancel);
        mBtnAffmir=findViewById(R.id.btn_affirm);
        mTvIndate=findViewById(R.id.tv_indate);
        tvNameIndate=findViewById(R.id.tv_name_indate);
        tvNum=findViewById(R.id.tv_num);
        tvWaiterName=findViewById(R.id.tv_waiter_name);
        tvWaiterMobile=findViewById(R.id.tv_waiter_mobile);
        llWaiterName=findViewById(R.id.ll_waiter_name);
        llWaiterMobile=findViewById(R.id.ll_waiter_mobile);

        mBtnAffmir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                affirmOnClickLister.affirmClick(v);
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOnClickLister.cancelClick(v);
            }
        });
        // The cancel text and the cancel button share one callback. The receiver can only tell
        // them apart by the View passed in.
        mtvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOnClickLister.cancelClick(v);
            }
        });
    }

    /**
     * Every text view and both waiter rows are set again on each call, so the same dialog can be
     * reused for another ticket without keeping values from the previous one.
     */
    public void setData(TicketEntity ticketEntity)
    {
        mTvName.setText(ticketEntity.getName());
        mTvPhone.setText(ticketEntity.getMobile());
        mTvIdCard.setText(ticketEntity.getIdentity());
        mTvShop.setText(ticketEntity.getStore_name());
        mTvIndate.setText(ticketEntity.getExpires_time());
        tvNameIndate.setText(ticketEntity.getCoupon_name());
        tvNum.setText(ticketEntity.getEx_goods_num());

        // grant_attach is optional. Without it, both waiter rows stay hidden.
        llWaiterName.setVisibility(View.GONE);
        llWaiterMobile.setVisibility(View.GONE);
        if (ticketEntity.getGrant_attach()!=null)
        {
            // A row is shown only for a non-empty value; an empty string counts the same as null.
            if (ticketEntity.getGrant_attach().getWaiter_name()!=null&&!TextUtils.isEmpty(ticketEntity.getGrant_attach().getWaiter_name()))
            {
               // Waiter rows are hidden above and shown again here only when this ticket has a value.
               llWaiterName.setVisibility(View.VISIBLE);
               tvWaiterName.setText(ticketEntity.getGrant_attach().getWaiter_name());
            }

            // The mobile row is decided separately from the name row. For example, a non-empty
            // waiter name with an empty waiter mobile shows only the name row.
            if (ticketEntity.getGrant_attach().getWaiter_mobile()!=null&&!TextUtils.isEmpty(ticketEntity.getGrant_attach().getWaiter_mobile()))
            {
                llWaiterMobile.setVisibility(View.VISIBLE);
                tvWaiterMobile.setText(ticketEntity.getGrant_attach().getWaiter_mobile());
            }
        }

    }

    interface AffirmOnClickLister
    {
        void affirmClick(View view);
    }
    interface CancelOnClickLister
    {
        void cancelClick(View view);
    }
}
