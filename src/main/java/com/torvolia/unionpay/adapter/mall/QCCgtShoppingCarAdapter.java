/*
 * Shows cart goods as a list in which each row displays tags, prices, the limit quantity, the
 * demand and an order-quantity field, and lets the user change that quantity with the +/- buttons
 * or with a dialog. Every change needs the item's limit quantity first. When the limit is null, it
 * is fetched from the order service and stored on the item, and then the pending edit is replayed.
 * Edits change the ShoppingCarGoods in place and report a snapshot of the old values, together
 * with the item, to OnInfoChangeListener. A delete mode swaps each row's ordinal for a check icon,
 * and toggling that icon is reported to OnInfoCheckChangeListener.
 */
package com.torvolia.unionpay.adapter.mall;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.bean.QCCgtProduct;
import com.torvolia.unionpay.bean.vo.ShoppingCarGoods;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.LoadingCgtDialog;
import com.torvolia.unionpay.widget.mall.QCNumEditText;
import com.cloud.shop.R;
import com.cloud.shop.databinding.ItemQcCgtShoppingCarLsitBinding;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QCCgtShoppingCarAdapter extends RecyclerView.Adapter<QCCgtShoppingCarAdapter.CgtMallHolder> {
    /**
     * The list is held by reference, so the caller's changes appear after a notify call, and
     * adapter positions index straight into it.
     */
    private List<ShoppingCarGoods> data;
    private Context mContext;
    /**
     * Holds the last dialog returned by showCgtNumberDialog. The dialog's callback reads this
     * field when it fires and passes that dialog to the listener.
     */
    private Dialog cgtNumberDialog;
    private OnInfoChangeListener mListener;
    private OnInfoCheckChangeListener checkChangeListener;
    private LoadingCgtDialog loadingDialog;
    /**
     * Handle of the limit request in flight, kept so that a new fetch can cancel one that is still
     * running.
     */
    private RequestHandle cgtRequest;
    /**
     * When true, rows show the check icon instead of the ordinal. It changes only through
     * setDeleteState.
     */
    private boolean isDelete = false;
    public QCCgtShoppingCarAdapter(Context mContext, List<ShoppingCarGoods> data) {
        this.mContext = mContext;
        this.data = data;
    }
    @NonNull
    @Override
    public CgtMallHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CgtMallHolder(LayoutInflater.from(mContext).inflate(R.layout.item_qc_cgt_shopping_car_lsit, parent, false));
    }
    @Override
    public void onBindViewHolder(@NonNull CgtMallHolder holder, int position) {
        holder.bind(data.get(position),position);
    }
    //更新单条商品
    @Override
    public void onBindViewHolder(@NonNull CgtMallHolder holder, int position, @NonNull List<Object> payloads) {
        // Payload "1" rebinds the whole row. Any other payload goes to super, which in
        // RecyclerView falls back to the two-argument bind, so both paths run the same full bind.
        if (payloads!=null&&payloads.size()>0&&"1".equals(payloads.get(0))){
            holder.bind(data.get(position),position);
        }else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }
    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
    public class CgtMallHolder extends RecyclerView.ViewHolder {
        private int position;
        private final ItemQcCgtShoppingCarLsitBinding mBinding;
        CgtMallHolder(View view) {
            super(view);
            mBinding = DataBindingUtil.bind(view);
        }
        /**
         * position is the adapter position at bind time. The click lambdas below capture it, so
         * the row refresh and the limit fetch use that index.
         */
        public void bind(@NonNull ShoppingCarGoods item, int position) {
            if(isDelete){
                mBinding.ivCheck.setVisibility(View.VISIBLE);
                mBinding.tvOrdinal.setVisibility(View.GONE);
            }else {
                mBinding.ivCheck.setVisibility(View.GONE);
                mBinding.tvOrdinal.setVisibility(View.VISIBLE);
            }
            mBinding.llFront.setClickable(item.isChecked());
            mBinding.ivCheck.setImageResource(item.isChecked()?R.mipmap.ic_checked:R.mipmap.ic_uncheck);
            // The ordinal is one-based, so position 0 shows "1".
            mBinding.tvOrdinal.setText(position + 1 + "");
            String isColMulti = item.getIsColMulti();
            // Tags are collected in a fixed order and joined with commas. New-goods status "1"
            // plus isColMulti "2" gives "新,异", and with no tags the field shows "-".
            List<String> list = new ArrayList<>();
            if(!TextUtils.isEmpty(item.getNewsGoodsStatus())&&item.getNewsGoodsStatus().equals("1")){
                list.add("新");
            }
            if(!TextUtils.isEmpty(isColMulti)&&"2".equals(isColMulti)){
                list.add("异");
            }
            if(!TextUtils.isEmpty(item.getIsCigar())&&item.getIsCigar().equals("1")){
                list.add("茄");
            }
            mBinding.tvCgtTag.setText(list.size()>0?TextUtils.join(",",list):"-");
            mBinding.tvBarcode.setText(item.getProductCode());
            mBinding.tvName.setText(item.getProductName());
            // The cost price is parsed as a double and shown with two decimals, so 12.5 becomes
            // "￥12.50". The retail price is printed as it stands.
            mBinding.tvCstPrice.setText("￥" + String.format("%.2f", Double.valueOf(item.getCstPrice())));
            mBinding.tvRtlPrice.setText("￥" + item.getRtlPrice());
            mBinding.limitNum.setText(item.getLimitQty()!=null?item.getLimitQty()+"":"-");
            mBinding.tvDemand.setText(item.getReqQty()==null?"-":item.getReqQty()+"");
            QCNumEditText tvOrderNum = mBinding.tvOrderNum;
            Integer quantity = item.getQuantity();
            // A null quantity shows as 0.
            tvOrderNum.setNumber(quantity!=null?quantity:0);
            //点击事物响应
            tvOrderNum.setOnNumberClick(value -> {
                if(item.getLimitQty()==null){
                    getCgtLmt(item,position);
                }else {
                    if(item.getLimitQty() == 0){
                        ToastUtil.TextToast(mContext, "可订量为0");
                        return;
                    }
                    showCgtNumberDialog(item);
                }
            });
            //点击后直接进行加减
            tvOrderNum.setNumOnNumClickListener((value,number)->{
                // With no limit yet, the field is set to value while the fetch runs, and number is
                // applied only after the limit arrives. If the fetch fails or returns another
                // code, nothing more is applied.
                if(item.getLimitQty()==null){
                    tvOrderNum.setNumber(value);
                    getCgtLmt(item,position,tvOrderNum,number);
                }else{
                    if(item.getLimitQty() == 0){
                        ToastUtil.TextToast(mContext, "可订量为0");
                        return;
                    }
                    onOrderNumberChange(item, tvOrderNum, number);
                }
            });
            mBinding.llFront.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // Flips the selection on the item itself, redraws the row at its bind-time
                    // position, and then reports the item.
                    item.setChecked(!item.isChecked());
                    notifyItemChanged(position);
                    if(checkChangeListener!=null){
                        checkChangeListener.change(item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // position it was created for.
        return position;
    }

    /**
     * 更换填写的订货量
     * @param item 商品
     * @param number 修改后的数值
     * */
    private void onOrderNumberChange(@NonNull ShoppingCarGoods item, QCNumEditText tvOrderNum, int number) {
        //拿到限制订货量
        Integer limitQty = item.getLimitQty();
        // Values over the limit are rejected without touching the item or the field. With limit
        // 10, a number of 12 shows a toast and returns, while 8 goes on to be applied.
        if (number > limitQty) {
            ToastUtil.TextToast(mContext,"可订量为"+limitQty);
            return;
        }
        // The snapshot is made by a Gson round trip before any change, so the listener receives
        // the earlier values as a separate QCCgtProduct object.
        String oldProductStr = AppManager.getGson().toJson(item);
        QCCgtProduct oldProduct = AppManager.getGson().fromJson(oldProductStr, QCCgtProduct.class);
        number = Math.min(number, item.getLimitQty());
        tvOrderNum.setNumber(number);
        //设置订货量、设置订货量
        item.setOrderNum(number);
        item.setReqQty(number);
        //订货量发生改变
        if (mListener != null) {
            mListener.change(oldProduct, item,null);
        }
    }

    /**
     * 从网络获取限制数量中
     * @param item 商品
     * @param layoutPosition 商品位置
     * */
    private void getCgtLmt(@NonNull ShoppingCarGoods item,int layoutPosition) {
        // Passing no field and -1 selects the dialog branch in the success callback, where num is
        // not read.
        getCgtLmt(item, layoutPosition,null,-1);
    }

    /**
     * 从网络获取限制数量中
     * @param item 商品
     * @param etNumber 输入框
     * @param layoutPosition 商品位置
     * */
    private void getCgtLmt(@NonNull ShoppingCarGoods item,int layoutPosition,QCNumEditText etNumber,int num) {
        // The loading dialog is shown before the request and hidden in each of the three
        // callbacks.
        onProcessing(true);
        //拿到此时的可订量，最新的可订量都是重网络中获取的
        RequestParams params = new RequestParams();
        params.put("custCode", AppManager.getCgtCustInfo().getCustCode());
        params.put("productCode", item.getProductCode());
        params.put("orderNo", "");
        // Only one limit fetch runs at a time, because starting another cancels the unfinished
        // one.
        if(cgtRequest!=null&&!cgtRequest.isFinished()){
            cgtRequest.cancel(true);
        }
        cgtRequest = AppHttpRequests.getInstance().sendOrderRequestPost("/qcy/clouderp-order/api/cgt/order/getCgtLmt", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject object) {
                onProcessing(false);
                try {
                    // Only code "000" with a data object updates the item. Any other response just
                    // hides the loading dialog, and a JSON error is printed.
                    if("000".equals(object.getString("code"))&&object.has("data")){
                        JSONObject jsonObject = object.getJSONObject("data");
                        if(jsonObject!=null){
                            int qtyLmt = jsonObject.getInt("qtyLmt");
                            item.setLimitQty(qtyLmt);
                            //更新网络加载完成
                            notifyItemChanged(layoutPosition);
                            // A non-null field means the fetch came from +/-, so the pending
                            // number is applied. Otherwise the fetch came from tapping the number,
                            // and the dialog opens unless the limit is 0.
                            if(etNumber!=null){
                                onOrderNumberChange(item, etNumber, num);
                            }else{
                                //此时的限制订购量可以显示了
                                if(qtyLmt==0){
                                    ToastUtil.TextToast(mContext, "可订量为0");
                                    return;
                                }
                                showCgtNumberDialog(item);
                            }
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

    /**
     * 显示填写订货量的dialog
     * @param item 商品
     * */
    private void showCgtNumberDialog(@NonNull ShoppingCarGoods item) {
        // The item is serialized before the dialog opens and deserialized only in its callback.
        // The old product therefore reflects the item as it was when the dialog opened, even if
        // the dialog changes the item.
        String oldProductStr = AppManager.getGson().toJson(item);
        cgtNumberDialog = DialogUtil.getInstance().showCgtOrderDialog(mContext, item, true,(text, dialogInterface) -> {
            QCCgtProduct oldProduct = AppManager.getGson().fromJson(oldProductStr, QCCgtProduct.class);
            //订货量发生改变
            mListener.change(oldProduct, item,cgtNumberDialog);
        });
    }
    public interface OnInfoChangeListener {
        void change(QCCgtProduct oldProduct, QCCgtProduct item,Dialog dialog);
    }
    public interface OnInfoCheckChangeListener {
        void change(QCCgtProduct item);
    }
    public void setOnInfoChangeListener(OnInfoChangeListener listener) {
        mListener = listener;
    }
    public void setOnInfoCheckChangeListener(OnInfoCheckChangeListener listener) {
        checkChangeListener = listener;
    }
    /**
     * Creates a single non-cancelable loading dialog on first use and reuses it afterwards. true
     * shows it and false hides it.
     */
    public void onProcessing(boolean enable) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingCgtDialog(mContext);
            loadingDialog.setCancelable(false);
        }
        if (enable) {
            loadingDialog.showLoadingDialog();
        } else {
            loadingDialog.hideLoadingDialog();
        }
    }
    public void setDeleteState(boolean deleteState) {
        isDelete = deleteState;
        // Rebinds every row so that all of them switch between the check icon and the ordinal.
        notifyDataSetChanged();
    }
}
