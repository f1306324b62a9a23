/*
 * Lists cart goods for replenishing, with each row showing tags, prices, the limit from
 * getLimitQtyHide and an order-quantity field. A null or zero limit blocks the +/- buttons and the
 * dialog with a toast. A quantity can be edited with +/-, through the dialog, with a replenish
 * button that fills up to the limit, or with a clear button that sets 0. Each edit changes the
 * item in place and reports a snapshot of the old values, together with the item, to
 * OnInfoChangeListener.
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
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.LoadingCgtDialog;
import com.torvolia.unionpay.widget.mall.QCNumEditText;
import com.cloud.shop.R;
import com.cloud.shop.databinding.ItemShoppingCarReplenishedBinding;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.List;

public class QCCgtShoppingCarReplenishedAdapter extends RecyclerView.Adapter<QCCgtShoppingCarReplenishedAdapter.CgtMallHolder> {
    /**
     * The list is held by reference, and adapter positions index straight into it.
     */
    private List<ShoppingCarGoods> data;
    private Context mContext;
    /**
     * The dialog callback reads this field when it fires and passes that dialog to the listener.
     */
    private Dialog cgtNumberDialog;
    private OnInfoChangeListener mListener;
    private LoadingCgtDialog loadingDialog;
    private RequestHandle cgtRequest;
    public QCCgtShoppingCarReplenishedAdapter(Context mContext, List<ShoppingCarGoods> data) {
        this.mContext = mContext;
        this.data = data;
    }
    @NonNull
    @Override
    public CgtMallHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CgtMallHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shopping_car_replenished, parent, false));
    }
    @Override
    public void onBindViewHolder(@NonNull CgtMallHolder holder, int position) {
        holder.bind(data.get(position),position);
    }
    //更新单条商品
    @Override
    public void onBindViewHolder(@NonNull CgtMallHolder holder, int position, @NonNull List<Object> payloads) {
        // Payload "1" rebinds the whole row. Other payloads go to super, which falls back to the
        // two-argument bind, so the result is the same full bind.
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
        private final ItemShoppingCarReplenishedBinding mBinding;
        CgtMallHolder(View view) {
            super(view);
            mBinding = DataBindingUtil.bind(view);
        }

        /**
         * position is the bind-time index captured by the listeners below, and the ordinal shown
         * is one-based.
         */
        public void bind(@NonNull ShoppingCarGoods item, int position) {
            mBinding.tvOrdinal.setText(position + 1 + "");
            String isColMulti = item.getIsColMulti();
            // Tags follow the same order and rules as the cart list. For example, cigar flag "1"
            // alone gives "茄", and with no tags the field shows "-".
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
            // The cost price is shown with two decimals, so 3 becomes "￥3.00".
            mBinding.tvCstPrice.setText("￥" + String.format("%.2f", Double.valueOf(item.getCstPrice())));
            mBinding.tvRtlPrice.setText("￥" + item.getRtlPrice());
            mBinding.limitNum.setText(item.getLimitQtyHide()!=null?item.getLimitQtyHide()+"":"-");
            QCNumEditText etNumber = mBinding.tvOrderNumber;
            Integer quantity = item.getQuantity();
            etNumber.setNumber(quantity==null?0:quantity);
            //点击事物响应
            etNumber.setOnNumberClick(value -> {
                // The dialog opens only when the limit is non-null and non-zero.
                Integer limitQty = item.getLimitQtyHide();
                if(limitQty!=null&&limitQty!=0){
                    showCgtNumberDialog(item);
                }else{
                    ToastUtil.TextToast(mContext, "可订量为0");
                }
            });
            //点击后直接进行加减
            etNumber.setNumOnNumClickListener((value,number)->{
                // The +/- buttons apply number only when a non-zero limit exists.
                Integer limitQty = item.getLimitQtyHide();
                if(limitQty!=null&&limitQty!=0){
                    onOrderNumberChange(item, etNumber, number);
                }else{
                    ToastUtil.TextToast(mContext, "可订量为0");
                }
            });
            Integer limitQty = item.getLimitQtyHide();
            // Replenish is enabled only when a non-zero limit differs from the quantity. Limit 10
            // with quantity 4 is enabled, while quantity 10 or limit 0 disables it.
            mBinding.tvReplenished.setEnabled(limitQty!=null&&quantity!=null&&limitQty.intValue()==quantity.intValue()?false:true);
            if(limitQty == null || limitQty.intValue() == 0){
                mBinding.tvReplenished.setEnabled(false);
            }
            // The background follows the enabled state that was just computed.
            mBinding.tvReplenished.setBackgroundResource(mBinding.tvReplenished.isEnabled()?R.drawable.shape_theme_solid_16:R.drawable.shape_gray_solid_16);
            mBinding.tvReplenished.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // Fills the quantity to the limit, so limit 10 sets both the order and
                    // requested quantity to 10.
                    onOrderNumberChange(item, etNumber, item.getLimitQtyHide());
                }
            });
            // A disabled replenish button is replaced by the clear button, which sets the quantity
            // to 0. The clear listener is attached only in this branch.
            if(!mBinding.tvReplenished.isEnabled()){
                //已补满或可订量为0，显示清空
                mBinding.tvReplenished.setVisibility(View.GONE);
                mBinding.tvClear.setVisibility(View.VISIBLE);
                mBinding.tvClear.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        onOrderNumberChange(item, etNumber, 0);
                    }
                });
            }else{
                mBinding.tvReplenished.setVisibility(View.VISIBLE);
                mBinding.tvClear.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is reused only for the same position.
        return position;
    }

    /**
     * 更换填写的订货量
     * @param item 商品
     * @param number 修改后的数值
     * */
    private void onOrderNumberChange(@NonNull ShoppingCarGoods item, QCNumEditText tvOrderNum, int number) {
        //拿到限制订货量
        Integer limitQty = item.getLimitQtyHide();
        // Unlike the cart list, an over-limit value here is clamped instead of rejected. With
        // limit 10, a number of 12 shows a toast and then applies 10.
        if (number > limitQty.intValue()) {
            ToastUtil.TextToast(mContext,"可订量为"+limitQty);
            number = limitQty.intValue();
        }
        // The Gson round trip snapshots the item as a ShoppingCarGoods before any change, so the
        // listener receives the earlier values.
        String oldProductStr = AppManager.getGson().toJson(item);
        ShoppingCarGoods oldProduct = AppManager.getGson().fromJson(oldProductStr, ShoppingCarGoods.class);
        number = Math.min(number, item.getLimitQtyHide());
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
     * 显示填写补货订货量的dialog
     * @param item 商品
     * */
    private void showCgtNumberDialog(@NonNull ShoppingCarGoods item) {
        // The item is serialized before the dialog opens and restored as a QCCgtProduct in the
        // callback, so the old values are those from before the dialog was opened.
        String oldProductStr = AppManager.getGson().toJson(item);
        cgtNumberDialog = DialogUtil.getInstance().showCgtReplenishedDialog(mContext, item,(text, dialogInterface) -> {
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
    /**
     * Creates a single non-cancelable loading dialog on first use and reuses it. true shows it and
     * false hides it.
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
}
