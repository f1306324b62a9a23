/*
 * Shows a TicketEntity's details in a dialog: holder name, phone, identity number, store, coupon
 * name, expiry, goods count and the optional waiter name and mobile. Confirm and cancel taps go to
 * two listeners that the caller supplies, and the dialog never dismisses itself. Views are looked
 * up in onCreate, which Dialog runs on the first show() or create(), so setData works only after
 * that point. Both listeners must be set before the user can tap, because the click handlers call
 * them directly.
 */
package com.torvolia.unionpay.mainv1.cashregister;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvolia.unionpay.activity.scanbarcode.TicketEntity;
import com.cloud.shop.R;

public class ValuableDialog extends Dialog {

    private Context  context;
    private TextView mtvCancel;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvIdCard;
    private TextView mTvShop;
    private TextView tvWaiterName;
    private TextView tvWaiterMobile;
    private TextView tvNum;
    private TextView tvNameIndate;
    private TextView mTvIndate;
    private Button   mBtnCancel;
    private Button   mBtnAffmir;
    /**
     * These are stored as given, and each later setter call replaces them.
     */
    ValuableDialog.AffirmOnClickLister affirmOnClickLister;
    ValuableDialog.CancelOnClickLister cancelOnClickLister;

    private RelativeLayout llWaiterName;
    private RelativeLayout llWaiterMobile;

    public void setCancelOnClickLister(ValuableDialog.CancelOnClickLister cancelOnClickLister) {
        this.cancelOnClickLister = cancelOnClickLister;
    }

    public void setAffirmOnClickLister(AffirmOnClickLister affirmOnClickLister) {
        this.affirmOnClickLister = affirmOnClickLister;
    }

    public ValuableDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialogTheme);

        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_valuable);
        // Touching outside the window does not close the dialog, so closing goes through the
        // cancel controls. The back key keeps Dialog's default behaviour because setCancelable is
        // left unchanged.
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * The click handlers read the listener fields at tap time, so a listener set after onCreate
     * still takes effect.
     */
    private void initView() {
        mtvCancel = findViewById(R.id.tv_cancel);
        mTvName = findViewById(R.id.tv_name);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvIdCard = findViewById(R.id.tv_id_car);
        mTvShop = findViewById(R.id.tv_shop);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mBtnAffmir = findViewById(R.id.btn_affirm);
        mTvIndate = findViewById(R.id.tv_indate);
        tvNameIndate = findViewById(R.id.tv_name_indate);
        tvNum = findViewById(R.id.tv_num);
        tvWaiterName = findViewById(R.id.tv_waiter_name);
        tvWaiterMobile = findViewById(R.id.tv_waiter_mobile);
        llWaiterName = findViewById(R.id.ll_waiter_name);

        llWaiterMobile = findViewById(R.id.ll_waiter_mobile);
        mBtnAffmir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                affirmOnClickLister.affirmClick(v);

            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button and the tv_cancel text both call the same cancelClick, so the
                // listener can tell them apart only by the View passed in.
                cancelOnClickLister.cancelClick(v);

            }
        });
        mtvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOnClickLister.cancelClick(v);

            }
        });
    }

    /**
     * Each call overwrites every text and decides the waiter rows again, so the dialog can be
     * reused for another ticket.
     */
    public void setData(TicketEntity ticketEntity) {


        mTvName.setText(ticketEntity.getName());
        mTvPhone.setText(ticketEntity.getMobile());
        mTvIdCard.setText(ticketEntity.getIdentity());
        mTvShop.setText(ticketEntity.getStore_name());
        mTvIndate.setText(ticketEntity.getExpires_time());
        tvNameIndate.setText(ticketEntity.getCoupon_name());
        tvNum.setText(ticketEntity.getEx_goods_num());

        // The waiter rows are hidden first and shown only for the waiter data this ticket has.
        llWaiterName.setVisibility(View.GONE);
        llWaiterMobile.setVisibility(View.GONE);
        // With no grant_attach, both waiter rows stay hidden.
        if (ticketEntity.getGrant_attach()!=null){

            // A null or empty waiter value leaves its row hidden. Each row is decided on its own,
            // so a ticket can show the name without the mobile.
            if (ticketEntity.getGrant_attach().getWaiter_name()!=null&&!TextUtils.isEmpty(ticketEntity.getGrant_attach().getWaiter_name())){
                llWaiterName.setVisibility(View.VISIBLE);
                tvWaiterName.setText(ticketEntity.getGrant_attach().getWaiter_name());
            }

            if (ticketEntity.getGrant_attach().getWaiter_mobile()!=null&&!TextUtils.isEmpty(ticketEntity.getGrant_attach().getWaiter_mobile())){
                llWaiterMobile.setVisibility(View.VISIBLE);
                tvWaiterMobile.setText(ticketEntity.getGrant_attach().getWaiter_mobile());
            }

        }

    }

    /**
     * Package-private, so only classes in this package can implement it, even though the setters
     * are public.
     */
    interface AffirmOnClickLister {
        void affirmClick(View view);
    }

    interface CancelOnClickLister {
        void cancelClick(View view);
    }
}
