/*
 * Lists payment methods, each with a name, a fee line and an on/off checkbox, on top of
 * CommonAdapter. Status "0" shows as off and any other status as on. Toggling a box passes the row
 * position to OnChangeTypeState. updateData writes a new status, and a seqId when one is given,
 * back into that row and refreshes the list.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cloud.shop.R;
import com.greendao.dblib.bean.PayTypeInfo;

import java.util.List;

public class ReceiveTypeSettingAdapter extends CommonAdapter<PayTypeInfo> {
    /**
     * Both arrays are indexed by payMethod minus one and cover only methods 1 to 4; method "5"
     * would be out of range.
     */
    private String[] typeName = new String[]{"微信收款", "支付宝收款", "银联在线收款", "POS机收款"};
    private String[] typeFee = new String[]{"手续费：0.5%", "手续费：0.5%", "手续费：储蓄卡0.4%，信用卡0.55%", "手续费：储蓄卡0.5%，最高26元信用卡0.55%"};
    /**
     * 收款类型切换状态回调
     */
    private OnChangeTypeState onChangeTypeState;

    public ReceiveTypeSettingAdapter(Context context, List<PayTypeInfo> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    public void updateData(int positon, String status, String seqId) {
        PayTypeInfo payTypeInfo = mDatas.get(positon);
        payTypeInfo.setStatus(status);
        // A null or empty seqId keeps the existing value.
        if (!TextUtils.isEmpty(seqId)) {
            payTypeInfo.setSeqId(seqId);
        }
        notifyDataSetChanged();
    }

    public List<PayTypeInfo> getInfoList() {
        return mDatas;
    }

    @Override
    public void convert(ViewHolder holder, PayTypeInfo payTypeInfo) {
        holder.setText(R.id.receivetype_tv_fee, typeFee[Integer.parseInt(payTypeInfo.getPayMethod()) - 1]);
        holder.setText(R.id.receivetype_tv_name, typeName[Integer.parseInt(payTypeInfo.getPayMethod()) - 1]);
        final CheckBox swButton = (CheckBox) holder.getView(R.id.receivetype_cb_statu);
        // The row position is kept in the tag so the shared callback can read it back on toggle.
        swButton.setTag(holder.getPosition());
        // The old listener is removed before setChecked so that binding a recycled row does not
        // fire a change callback.
        swButton.setOnCheckedChangeListener(null);
        if ("0".equals(payTypeInfo.getStatus())) {
            swButton.setChecked(false);
        } else {
            swButton.setChecked(true);
        }
        swButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onChangeTypeState != null) {
                    onChangeTypeState.onChange(Integer.parseInt(swButton.getTag() + ""));
                }
            }
        });
    }

    public void setOnChangeTypeState(OnChangeTypeState onChangeTypeState) {
        this.onChangeTypeState = onChangeTypeState;
    }

    public interface OnChangeTypeState {
        void onChange(int position);
    }
}
