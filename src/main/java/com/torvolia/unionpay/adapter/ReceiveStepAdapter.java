/*
 * Shows the payment-method tiles of the first receive step, one per entry in payTypeInfoList, and
 * reports taps to an OnCustomItemClick listener. Use the two-argument constructor, because only it
 * creates the list. Then call addPayTypeList to fill the list and setListener to receive taps.
 * Each row takes its background from payType at index payMethod minus one. That index is stored as
 * a string tag and handed to the listener, so listeners compare it with the WX_PAY..POS_PAY
 * constants and not with the raw payMethod. The cash row also shows a calculator icon, which
 * reports CASH_PAY instead of its tile index.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvolia.unionpay.manager.AppManager;
import com.cloud.shop.R;
import com.greendao.dblib.bean.PayTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 收款页面，第一步,收款类型适配器
 */
public class ReceiveStepAdapter extends BaseAdapter {
    /**
     * Indexed by payMethod minus one: method "1" gives index 0 (WeChat) and "5" gives index 4
     * (cash). A method outside 1..5 throws ArrayIndexOutOfBoundsException in getView, and a
     * non-numeric one throws NumberFormatException.
     */
    private int[] payType = {R.mipmap.receive_wxpay,
            R.mipmap.receive_alipay,
            R.mipmap.receive_yinlianpay,
            R.mipmap.receive_pospay,
            R.mipmap.receive_cashpay};

    /**
     * These values are tile indexes (payMethod minus one) as strings, matched against a row's tag;
     * for example WX_PAY "0" is payMethod "1".
     */
    public static final String WX_PAY = "0";
    public static final String ALI_PAY = "1";
    public static final String YINLIAN_PAY = "2";
    public static final String POS_PAY = "3";
    public static final String PAY_SUCCESS = "4";
    public static final String CASH_PAY = "5";
    /**
     * Controls only the top-left badge on the union-pay tile (index 2).
     */
    private boolean isDiscount = false;
    private List<PayTypeInfo> payTypeInfoList;

    private OnCustomItemClick mListener;
    private Context mContext;

    /**
     * 为0时不响应银联收款的点击
     */
    private int receiType = 1;

    public ReceiveStepAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A receiType of 0 makes taps on the union-pay tile do nothing.
     */
    public ReceiveStepAdapter(Context mContext, int receiType) {
        this.mContext = mContext;
        this.receiType = receiType;
        payTypeInfoList = new ArrayList<>();
    }

    /**
     * 是否支持优惠活动
     */
    public void setDiscount(boolean isDiscount) {
        this.isDiscount = isDiscount;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the list from scratch. A null or empty input seeds methods 1 to 4 as enabled for
     * the current shop. Input rows with status "1" are appended, and the cash method "5" always
     * goes last. Example: input [method 1 status "1", method 2 status "0"] gives [1, 5], and an
     * empty input gives [1, 2, 3, 4, 5].
     */
    public void addPayTypeList(List<PayTypeInfo> list) {
        payTypeInfoList.clear();
        String shopId = AppManager.getUserInfo().getShopId();
        if (list == null || list.size() < 1) {
            //没有获取到相关支付信息,默认给出微信/支付宝/银联/POS支付
            payTypeInfoList.add(new PayTypeInfo("1", "1", shopId, null));
            payTypeInfoList.add(new PayTypeInfo("2", "1", shopId, null));
            payTypeInfoList.add(new PayTypeInfo("3", "1", shopId, null));
            payTypeInfoList.add(new PayTypeInfo("4", "1", shopId, null));
        }
        if (null != list) {
            for (PayTypeInfo payTypeInfo : list) {
                // POS entries from the input are never added here.
                if ("3".equals(payTypeInfo.getPayMethod())) {
                    payTypeInfoList.remove(payTypeInfo);
                } else {
                    if ("1".equals(payTypeInfo.getStatus())) {
                        if (!"1".equals(payTypeInfo.getPayMethod()) || !"2".equals(payTypeInfo.getPayMethod()) || !"3".equals(payTypeInfo.getPayMethod())) {
                            payTypeInfoList.add(payTypeInfo);
                        }
                    }
                }
            }
        }
        //添加现金支付
        payTypeInfoList.add(new PayTypeInfo("5", "1", shopId, ""));

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return payTypeInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.receivestep_paytype_item, null);
            viewHolder = new ViewHolder();
            viewHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.receive1_rl_paytype);
            viewHolder.leftItem = (ImageView) convertView.findViewById(R.id.receive1_iv_lefttopitem);
            viewHolder.rightItem = (ImageView) convertView.findViewById(R.id.receive1_iv_righttopitem);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the background, tag and listeners are set again on every bind. The
        // tag holds the same index that chose the background.
        viewHolder.rootLayout.setBackgroundResource(payType[Integer.parseInt(payTypeInfoList.get(position).getPayMethod()) - 1]);
        viewHolder.rootLayout.setTag((Integer.parseInt(payTypeInfoList.get(position).getPayMethod()) - 1) + "");
        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The tap is dropped before it reaches the listener, so the union-pay tile
                    // cannot be opened when receiType is 0.
                    if (YINLIAN_PAY.equals((v.getTag() + "")) && receiType == 0) {
                        return;
                    }
                    mListener.OnViewClick(v.getTag() + "");
                }
            }
        });
        viewHolder.rootLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only the WeChat and Alipay tiles report long presses, but the event is consumed
                // (returns true) for every tile.
                if (mListener != null && (WX_PAY.equals((v.getTag() + "")) || ALI_PAY.equals((v.getTag() + "")))) {
                    mListener.OnViewLongClick(v.getTag() + "");
                }
                return true;
            }
        });

        // The badge visibility is set only when the row is the union-pay tile (index 2).
        if (Integer.parseInt(payTypeInfoList.get(position).getPayMethod()) - 1 == 2) {
            if (isDiscount) {
                viewHolder.leftItem.setVisibility(View.VISIBLE);
            } else {
                viewHolder.leftItem.setVisibility(View.GONE);
            }
        }
        // Hidden first so that a recycled row does not keep the calculator icon; it is shown again
        // only for the cash tile (index 4).
        viewHolder.rightItem.setVisibility(View.GONE);
        //现金收款显示计算器入口
        if (Integer.parseInt(payTypeInfoList.get(position).getPayMethod()) - 1 == 4) {
            viewHolder.rightItem.setVisibility(View.VISIBLE);
            viewHolder.rightItem.setImageResource(R.mipmap.receive_calc);
            viewHolder.rightItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        // Reports "5", whereas a tap on the cash tile itself reports its tag "4".
                        mListener.OnViewClick(CASH_PAY);
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        RelativeLayout rootLayout;
        ImageView leftItem;
        ImageView rightItem;
    }

    public void setListener(OnCustomItemClick l) {
        mListener = l;
    }

    public interface OnCustomItemClick {
        void OnViewClick(String payType);

        void OnViewLongClick(String payType);
    }
}
