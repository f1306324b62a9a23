/*
 * Confirms an order that has been cut down, before payment. The constructor takes two pairs of
 * strings and the product rows. onCreate inflates the layout, shows the first count struck through
 * beside the reduced count and amount, and fills the list from the rows. The pay button calls the
 * listener set by setListener and then closes the dialog, while cancel only closes it.
 */
package com.torvolia.unionpay.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvolia.unionpay.adapter.mall.QCOrderCutDetailAdapter;
import com.torvolia.unionpay.bean.vo.QCCgtCutProduct;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.cloud.shop.R;

import java.util.List;

/**
 * 乾程订单切单确认对话框
 */
public class QCCutOrderDialog extends AlertDialog{
    private Context mContext;
    private View mViewRoot;
    //确认取消按钮
    private TextView cancelTv, payTv;
    //最初购买数量　／　帅选后购买数量　／　帅选后购买金额
    private TextView ordVyfSumTv, ordNetSumTv, ordNetAmtSumTv;
    private ListView cutLv;

    private Pair<String, String> amtPair;
    private Pair<String, String> numberPair;
    List<QCCgtCutProduct> data;
    //选择付款回调
    private onPayClickListener mListener;
    public void setListener(onPayClickListener listener){
        this.mListener = listener;
    }
    public QCCutOrderDialog(Context context,  Pair<String, String> amtPair, Pair<String, String> numberPair, List<QCCgtCutProduct> data) {
        super(context, R.style.LoadingDialogTheme);
        this.mContext = context;
        this.amtPair = amtPair;
        this.numberPair = numberPair;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(this.mContext);
        initListener();
    }

    private void initView(Context context) {
        mViewRoot = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_cut_order_qc, null);
        ordVyfSumTv = mViewRoot.findViewById(R.id.ord_vyf_sum_tv);
        // setFlags replaces all paint flags with strike-through alone, so flags set earlier on
        // this paint are cleared.
        ordVyfSumTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ordNetSumTv = mViewRoot.findViewById(R.id.ord_net_sum_tv);
        ordNetAmtSumTv = mViewRoot.findViewById(R.id.ord_net_amt_sum_tv);
        cancelTv = mViewRoot.findViewById(R.id.cancel_tv);
        payTv = mViewRoot.findViewById(R.id.pay_tv);
        cutLv = mViewRoot.findViewById(R.id.cut_lv);

        ordVyfSumTv.setText(numberPair.first);
        ordNetSumTv.setText(numberPair.second);
        // Only the second element of amtPair is read. "12.5" prints as "12.50", with the decimal
        // separator of the default locale. A null second element prints "null", and a non-numeric
        // one throws NumberFormatException.
        ordNetAmtSumTv.setText(String.format("%.2f", amtPair.second == null ? null : Double.valueOf(amtPair.second)));
        setContentView(mViewRoot);
    }

    private QCOrderCutDetailAdapter mAdapter;
    /**
     * Runs after initView, which has already found cutLv and the two buttons.
     */
    private void initListener() {
        mAdapter = new QCOrderCutDetailAdapter(mContext, data);
        cutLv.setAdapter(mAdapter);

        cancelTv.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        payTv.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Without a listener a pay tap does nothing and the dialog stays open.
                if (mListener != null){
                    mListener.onPayClick();
                    dismiss();
                }
            }
        });

    }

    /**
     * 付款回调
     */
    public interface onPayClickListener{
        void onPayClick();
    }
}
