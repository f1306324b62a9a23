/*
 * Dialog for choosing a payment method. It shows the given PayPopEntity list in a horizontal
 * RecyclerView and reports the cancel and confirm buttons through listeners the caller sets.
 * Tapping an entry marks it as the only focused entry of the list, which is the same list object
 * passed to the constructor, so the caller can read the choice from its own entries. The tv_right
 * view dismisses without calling any listener, and a touch outside does not dismiss.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.shop.R;

import java.util.ArrayList;

/**
 * 描述  选择支付方式
 */

public class PayChoiceDialog extends Dialog {

    public interface CancelClickLister{
        void cancelClick();
    }

    public interface OnItemClickLister{
        void onItemClick(View v,int position);
    }

    public interface AffirmClickLister{
        void affirmClick();
    }

    private Context context;
    /**
     * The caller's own list is stored, so focus flags are written into its entries.
     */
    private ArrayList<PayPopEntity> mPayPopDatas;
    public CancelClickLister cancelClickLister;
    public OnItemClickLister onItemClickLister;
    public AffirmClickLister affirmClickLister;

    public void setOnItemClickLister(OnItemClickLister onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    public void setCancelClickLister(CancelClickLister cancelClickLister) {
        this.cancelClickLister = cancelClickLister;
    }

    public void setAffirmClickLister(AffirmClickLister affirmClickLister) {
        this.affirmClickLister = affirmClickLister;
    }

    public PayChoiceDialog(@NonNull Context context,ArrayList<PayPopEntity> payPopDatas) {
        super(context, R.style.LoadingDialogTheme);
        this.context=context;
        this.mPayPopDatas=payPopDatas;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after setContentView, so initView must follow it. onCreate runs when
        // the dialog is first shown.
        setContentView(R.layout.pop_choice_pay_layout);
        setCanceledOnTouchOutside(false);//点击外部不能dismiss
        initView();
        initData();
    }

    private void initView() {
        RecyclerView rvPop= (RecyclerView) findViewById(R.id.rv_pop);
        Button btn_cancel= (Button) findViewById(R.id.btn_cancel);
        Button btn_affirm= (Button) findViewById(R.id.btn_affirm);
        TextView tvRight= (TextView) findViewById(R.id.tv_right);

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Cancel and confirm call their listeners with no null check, so setCancelClickLister and
        // setAffirmClickLister must be called before these buttons can be pressed. Neither handler
        // dismisses the dialog itself.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelClickLister.cancelClick();
            }
        });
        btn_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                affirmClickLister.affirmClick();
            }
        });

        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPop.setLayoutManager(layoutManager);

        final PopGridAdapter popGridAdapter=new PopGridAdapter(context,mPayPopDatas);
        popGridAdapter.setOnItemClickLister(new PopGridAdapter.OnItemClickLister() {
            @Override
            public void onItemClick(View v, int position) {
                // Clears every focus flag and then sets the tapped one, which keeps exactly one
                // entry focused. notifyDataSetChanged redraws all rows to show it. position must
                // be a valid index into mPayPopDatas.
                for (int i = 0; i < mPayPopDatas.size(); i++) {
                    mPayPopDatas.get(i).setFocused(false);
                }
                mPayPopDatas.get(position).setFocused(true);
                popGridAdapter.notifyDataSetChanged();
            }
        });
        rvPop.setAdapter(popGridAdapter);
    }

    private void initData() {

    }
}
