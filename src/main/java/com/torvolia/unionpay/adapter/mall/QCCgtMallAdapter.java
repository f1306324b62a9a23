/*
 * Shows the product order list in a RecyclerView and lets the user set a demand quantity for each
 * row. While a product's purchase limit is still null, a tap or a quantity change first posts a
 * limit request behind a blocking loading dialog. The returned limit is stored, and then either
 * the quantity dialog opens or the ordered number is recomputed. Changes go to the registered
 * OnInfoChangeListener as a Gson copy of the product plus the live object, so the caller gets
 * both.
 */
package com.torvolia.unionpay.adapter.mall;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.bean.QCCgtProduct;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.LoadingCgtDialog;
import com.torvolia.unionpay.widget.mall.QCNumEditText;
import com.cloud.shop.R;
import com.cloud.shop.databinding.ItemQcCgtLsitBinding;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品订购列表Adapter
 */
public class QCCgtMallAdapter extends RecyclerView.Adapter<QCCgtMallAdapter.CgtMallHolder> {

    private Context mContext;
    private List<QCCgtProduct> data;
    /**
     * At most one limit request is kept; a new one cancels the previous one if it is still
     * running.
     */
    private RequestHandle cgtRequest; //限购信息的联网请求

    private OnInfoChangeListener mListener;
    private LoadingCgtDialog loadingDialog;
    private Dialog cgtNumberDialog;

    public QCCgtMallAdapter(Context context, List<QCCgtProduct> data) {
        this.mContext = context;
        this.data = data;
    }

    @NonNull
    @Override
    public CgtMallHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CgtMallHolder(LayoutInflater.from(mContext).inflate(R.layout.item_qc_cgt_lsit, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CgtMallHolder holder, int position) {

        holder.bind(data.get(position), position);

    }

    @Override
    public void onBindViewHolder(@NonNull CgtMallHolder holder, int position, @NonNull List<Object> payloads) {
        // Both branches end in a full bind, because the base payload method falls back to the
        // two-argument onBindViewHolder; a "1" payload only skips that indirection.
        if (payloads == null || payloads.size() <= 0 || !"1".equals(payloads.get(0))) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            holder.bind(data.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        return data == null ? 0 : data.size();
    }

    public class CgtMallHolder extends RecyclerView.ViewHolder {

        private final ItemQcCgtLsitBinding mBinding;
        private int position;

        CgtMallHolder(View itemView) {
            super(itemView);
            //数据绑定
            mBinding = DataBindingUtil.bind(itemView);
        }

        public void bind(@NonNull final QCCgtProduct item, int pos) {
            // The displayed ordinal is one-based, so position 0 shows "1".
            mBinding.tvOrdinal.setText("" + (pos + 1));
            String isColMulti = item.getIsColMulti();
            List<String> cgtDesc = new ArrayList<>();

            // Tags are collected in a fixed order (new, "2" on isColMulti, cigar) and joined with
            // commas; e.g. a new cigar shows "新,茄", and no tags shows "-".
            if (!TextUtils.isEmpty(item.getNewsGoodsStatus()) && item.getNewsGoodsStatus().equals("1"))
                cgtDesc.add("新");

            if (!TextUtils.isEmpty(isColMulti) && "2".equals(isColMulti))
                cgtDesc.add("异");

            if (!TextUtils.isEmpty(item.getIsCigar()) && item.getIsCigar().equals("1"))
                cgtDesc.add("茄");


            mBinding.tvCgtTag.setText(cgtDesc.size() > 0 ? TextUtils.join(",", cgtDesc) : "-");

            mBinding.tvBarcode.setText(item.getProductCode());
            mBinding.tvName.setText(item.getProductName());
            // The wholesale price is always shown with two decimals, e.g. 12.5 becomes "￥12.50",
            // while the retail price is printed as stored.
            mBinding.tvCstPrice.setText("￥" + String.format("%.2f", item.getCstPrice()));
            mBinding.tvRtlPrice.setText("￥" + item.getRtlPrice());

            mBinding.limitNum.setText(item.getLimitQty() != null ? "" + item.getLimitQty() : "-");
            mBinding.tvOrderNum.setText(item.getOrderNum() == null ? "-" : "" + item.getOrderNum());
            final TextView tvOrderNum = mBinding.tvOrderNum;
            final QCNumEditText tvDemand = mBinding.tvDemand;

            //设置初始需求数量
            Integer reqQty = item.getReqQty();
            // A missing or non-positive requested quantity falls back to the product's quantity
            // field.
            if (reqQty == null || reqQty <= 0)
                tvDemand.setNumber(item.getQuantity());
            else
                tvDemand.setNumber(reqQty);

            // pos is captured at bind time, so the later limit request refreshes the row that was
            // bound then.
            tvDemand.setOnNumberClick((v) -> {    //点击事件
                // 尚未获取限购信息时先去获取，否则直接弹出数量对话框
                if (item.getLimitQty() == null) {
                    getCgtLmt(item, pos);
                } else {
                    showCgtNumberDialog(item);
                }
            });

            tvDemand.setNumOnNumClickListener((demand, supply) -> {
                if (item.getLimitQty() == null) {   //尚无限购信息时先获取限购数量，再更新列表中的数量
                    // The entered demand is shown at once, before the limit request returns;
                    // supply is passed on as the number to clamp.
                    tvDemand.setNumber(demand);
                    getCgtLmt(item, pos, tvOrderNum, tvDemand, demand, supply);
                } else {
                    onOrderNumberChange(item, tvOrderNum, tvDemand, supply);
                }
            });

        }
    }

    /**
     * 根据修改的数值更新预定数量与需求数量
     *
     * @param item        产品的对象
     * @param orderNum    显示预定数量的TextView
     * @param reqQty      需求数量输入框
     * @param orderNumber 修改后的数量
     */
    private void onOrderNumberChange(QCCgtProduct item, TextView orderNum, QCNumEditText reqQty, Integer orderNumber) {
        // The snapshot is taken before any field is changed, so the listener gets the pre-change
        // state first and the updated item second.
        String json = AppManager.getGson().toJson(item);
        QCCgtProduct newCgtInfo = AppManager.getGson().fromJson(json, QCCgtProduct.class);

        int number = orderNumber == null ? 0 : orderNumber;

        // getLimitQty is unboxed here, so callers reach this only once the limit is set. E.g. 30
        // requested with a limit of 20 shows 20 ordered but keeps 30 as the requested quantity;
        // null counts as 0.
        int finalNum = Math.min(number, item.getLimitQty());  //修改后的预约数量
        orderNum.setText(finalNum + "");                           //TextView显示的内容
        reqQty.setNumber(orderNumber);
        item.setOrderNum(finalNum);
        item.setReqQty(orderNumber);
        if (mListener != null)
            mListener.change(newCgtInfo, item, null);
    }

    private void showCgtNumberDialog(final QCCgtProduct productInfo) {
        // The JSON is captured before the dialog opens, so each confirm builds the copy from the
        // state at opening time rather than after any edits.
        String json = AppManager.getGson().toJson(productInfo);
        cgtNumberDialog = DialogUtil.getInstance().showCgtOrderDialog(mContext, productInfo, false, (v1, number) -> {
            QCCgtProduct newCgtInfo = AppManager.getGson().fromJson(json, QCCgtProduct.class);
            mListener.change(newCgtInfo, productInfo, cgtNumberDialog);
        });
    }

    /**
     * Tap path: with null views and -1 numbers, a successful response opens the quantity dialog
     * instead of recalculating.
     */
    private void getCgtLmt(QCCgtProduct item, int pos) {
        getCgtLmt(item, pos, null, null, -1, -1);
    }

    /**
     * 请求商品的限购信息。
     * 同时修改商品的限购数量，预约数量
     *
     * @param item       购买的商品
     * @param pos        商品在列表中的位置
     * @param tvOrderNum 显示预约数量的TextView
     * @param reqQty     需求数量输入框
     * @param number     需求数量
     * @param orderNum   修改后的数量
     */
    private void getCgtLmt(QCCgtProduct item, int pos, TextView tvOrderNum, QCNumEditText reqQty, Integer number, Integer orderNum) {
        // The loading dialog is shown before the request and hidden in each of the three
        // callbacks.
        onProcessing(true);
        RequestParams params = new RequestParams();
        params.put("custCode", AppManager.getCgtCustInfo().getCustCode());
        params.put("productCode", item.getProductCode());
        params.put("orderNo", "");

        if (cgtRequest != null && !cgtRequest.isFinished())
            cgtRequest.cancel(true);
        cgtRequest = AppHttpRequests
                .getInstance()
                .sendOrderRequestPost("/qcy/clouderp-order/api/cgt/order/getCgtLmt", params, new AppHttpCallBack() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        onProcessing(false);
                        try {
                            // Only code "000" with a data object applies the limit; any other code
                            // just hides the loading dialog without a message.
                            if ("000".equals(response.getString("code")) && response.has("data")) {
                                JSONObject responseData = response.getJSONObject("data");
                                if (responseData != null) {
                                    int lmt = responseData.getInt("qtyLmt"); //获取限购的数量
                                    item.setLimitQty(lmt);
                                    // Rebinding the row makes the limit column show the new value
                                    // before the follow-up step runs.
                                    notifyItemChanged(pos);
                                    // reqQty tells the two callers apart: present means a stepper
                                    // change to apply, absent means a tap that should open the
                                    // dialog.
                                    if (reqQty != null)
                                        onOrderNumberChange(item, tvOrderNum, reqQty, orderNum);
                                    else
                                        showCgtNumberDialog(item);
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        onProcessing(false);
                        ToastUtil.TextToast(mContext, errorMsg);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        onProcessing(false);
                        ToastUtil.TextToast(mContext, "网络异常");
                    }
                });
    }

    public void setOnInfoChangeListener(OnInfoChangeListener listener) {
        this.mListener = listener;
    }

    public interface OnInfoChangeListener {
        void change(QCCgtProduct newCgtProduct, QCCgtProduct oldCgtProduct, Dialog cgtNumberDialog);
    }

    public void onProcessing(boolean working) {
        // The loading dialog is created once, cannot be cancelled by the user, and is reused for
        // later requests.
        if (loadingDialog == null) {
            loadingDialog = new LoadingCgtDialog(mContext);
            loadingDialog.setCancelable(false);
        }
        if (working) {
            loadingDialog.showLoadingDialog();
        } else {
            loadingDialog.hideLoadingDialog();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so RecyclerView's pool only hands a holder back
        // to the same position.
        return position;
    }
}
