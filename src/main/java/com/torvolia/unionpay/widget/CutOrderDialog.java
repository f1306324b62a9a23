/*
 * Shows a cut order's summary in an AlertDialog: the original requested sum struck through, the
 * net quantity, the amount to two decimals and a list of line items. Cancel dismisses; pay
 * forwards to an onPayClickListener and then dismisses. All views are built in onCreate.
 */
package com.torvolia.unionpay.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvolia.unionpay.adapter.OrderCutDetailAdapter;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.cloud.shop.R;

public class CutOrderDialog extends AlertDialog {
    private View mViewRoot;
    private TextView ordVyfSumTv;
    private TextView ordNetSumTv;
    private TextView ordNetAmtSumTv;
    private TextView cancelTv;
    private TextView payTv;
    private ListView cutLv;
    private Context mContext;
    /**
     * Created only when the order has items.
     */
    private OrderCutDetailAdapter mAdapter;
    private OrderDetail mOrderDetail;
    /**
     * Set through setListener; while it is null, pay clicks do nothing.
     */
    private onPayClickListener mListener;

    public interface onPayClickListener {
        void onPayClick();

    }

    public void setListener(onPayClickListener listener) {
        this.mListener = listener;
    }

    public CutOrderDialog(Context context, OrderDetail orderDetail) {
        super(context, R.style.LoadingDialogTheme);
        mContext = context;
        mOrderDetail = orderDetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, since initListener uses cutLv and the buttons it looks up.
        initView(mContext);
        initListener();
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewRoot = inflater.inflate(R.layout.view_cut_order, null);
        ordVyfSumTv = (TextView) mViewRoot.findViewById(R.id.ord_vyf_sum_tv);
        ordVyfSumTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ordNetSumTv = (TextView) mViewRoot.findViewById(R.id.ord_net_sum_tv);
        ordNetAmtSumTv = (TextView) mViewRoot.findViewById(R.id.ord_net_amt_sum_tv);
        cancelTv = (TextView) mViewRoot.findViewById(R.id.cancel_tv);
        payTv = (TextView) mViewRoot.findViewById(R.id.pay_tv);
        cutLv = (ListView) mViewRoot.findViewById(R.id.cut_lv);
        // With a null order, the three totals keep the layout's default text.
        if (mOrderDetail != null) {
            ordVyfSumTv.setText(mOrderDetail.getOrderOldReqSum() + "");
            ordNetSumTv.setText(mOrderDetail.getOrdQtySum() + "");
            // Formatted with the default locale to two decimals, e.g. 12.5 becomes "12.50".
            ordNetAmtSumTv.setText(String.format("%.2f", mOrderDetail.getOrdAmtSum()));
        }

        setContentView(mViewRoot);
    }

    private void initListener() {
        // The adapter is attached only when there is at least one item; otherwise the list has no
        // adapter and shows nothing.
        if (mOrderDetail != null && mOrderDetail.getItems() != null && mOrderDetail.getItems().size() > 0) {
            mAdapter = new OrderCutDetailAdapter(mContext, mOrderDetail.getItems());
            cutLv.setAdapter(mAdapter);

        }

        cancelTv.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();

            }
        });

        payTv.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Without a listener the pay click is ignored and the dialog stays open.
                if (mListener != null) {
                    mListener.onPayClick();
                    dismiss();
                }


            }
        });
    }
}
