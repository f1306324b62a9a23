/*
 * Binds cigarette product rows in an ordering list and reacts to edits of each row's demand
 * quantity. When the product already has a purchase limit, onOrderNumberChange caps the allocated
 * count at that limit, stores both numbers in the bean and reports an old copy and the updated
 * bean to the listener. Without a limit, getCgtLmt first fetches one from the server under the
 * host fragment's loading dialog, then applies the same step.
 */
package com.torvolia.unionpay.adapter.mall;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.base.AppFragment;
import com.torvolia.unionpay.bean.QCCgtProduct;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.mall.QCNumEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QCCigaretteMallAdapter extends BaseQuickAdapter<QCCgtProduct, BaseViewHolder> {

    /**
     * Only one listener is held and a later setter call replaces it; while it is null, edits still
     * update the bean.
     */
    private OnInfoChangeListener mListener;
    private AppFragment mFragment;

    public QCCigaretteMallAdapter(AppFragment appFragment, int layoutResId, @Nullable List<QCCgtProduct> data) {
        super(layoutResId, data);
        this.mFragment = appFragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, QCCgtProduct cgtProduct) {
        // The position is captured at bind time for the edit callback and for notifyItemChanged
        // after the lookup; e.g. position 0 shows ordinal 1.
        int layoutPosition = holder.getLayoutPosition();
        holder.setText(R.id.tvOrdinal, layoutPosition + 1 + "");

        // Only the string "1" counts as set, so null or any other value takes the else path: new
        // with multi "1" shows "新", new alone shows "新，异", neither shows "异", and multi "1" alone
        // shows "-".
        if ("1".equals(cgtProduct.getNewsGoodsStatus())) {
            if ("1".equals(cgtProduct.getIsColMulti())) {
                holder.setText(R.id.tvCgtTag, "新");
            } else {
                holder.setText(R.id.tvCgtTag, "新，异");
            }
        } else {
            if ("1".equals(cgtProduct.getIsColMulti())) {
                holder.setText(R.id.tvCgtTag, "-");
            } else {
                holder.setText(R.id.tvCgtTag, "异");
            }
        }
        holder.setText(R.id.tvBarcode, cgtProduct.getProductCode());
        holder.setText(R.id.tvName, cgtProduct.getProductName());
        // The customer price must be numeric text, since it is parsed and formatted to two
        // decimals, e.g. "12.5" shows "￥12.50"; the retail price is concatenated as stored.
        holder.setText(R.id.tvCstPrice, "￥" + String.format("%.2f", Double.valueOf(cgtProduct.getCstPrice())));
        holder.setText(R.id.tvRtlPrice, "￥" + cgtProduct.getRtlPrice());

        TextView limitNum = holder.getView(R.id.limit_num);
        // A null limit shows "-" and is also what sends a demand change through the server lookup
        // below.
        limitNum.setText(cgtProduct.getLimitQty() == null ? "-" : cgtProduct.getLimitQty() + "");

        TextView tvOrderNum = holder.getView(R.id.tvOrderNum);
        tvOrderNum.setText(cgtProduct.getOrderNum() == null ? "-" : cgtProduct.getOrderNum() + "");

        QCNumEditText tvAdvance = holder.getView(R.id.tvDemand);
        Integer reqQty = cgtProduct.getReqQty();
        // A positive stored demand wins; zero or null falls back to quantity, e.g. reqQty 0 and
        // quantity 3 shows 3.
        if (reqQty != null && reqQty > 0) {
            tvAdvance.setNumber(reqQty);
        } else {
            tvAdvance.setNumber(cgtProduct.getQuantity());
        }
        // The callback gets the old and new values; with no limit known the editor is put back to
        // from, so it keeps the old number unless the lookup succeeds and applies to.
        tvAdvance.setNumOnNumClickListener((from, to) -> {
            if (cgtProduct.getLimitQty() == null) {
                tvAdvance.setNumber(from);
                getCgtLmt(cgtProduct, layoutPosition, tvOrderNum, tvAdvance, from, to);
            } else {
                onOrderNumberChange(cgtProduct, tvOrderNum, tvAdvance, to);
            }
        });
    }

    /**
     * The Gson round trip makes a detached copy before any field changes, so the listener sees the
     * old state; min needs a non-null limit, e.g. to 8 with limit 5 gives allocated 5 and demand
     * 8.
     */
    private void onOrderNumberChange(QCCgtProduct cgtProduct, TextView tvOrderNum, QCNumEditText tvAdvance, Integer to) {
        //更新当前item
        String json = AppManager.getGson().toJson(cgtProduct);
        QCCgtProduct copyCgtProduct = AppManager.getGson().fromJson(json, QCCgtProduct.class);
        //拷贝 用于以前数据回显

        int min = Math.min(to, cgtProduct.getLimitQty());
        tvOrderNum.setText(min + "");
        tvAdvance.setNumber(to);
        //更新数据
        cgtProduct.setOrderNum(min);//配货数
        cgtProduct.setReqQty(to);//需求数

        //通知数据变化
        if (mListener != null) {
            mListener.change(copyCgtProduct, cgtProduct);
        }
    }


    private RequestHandle cgtRequest;

    /**
     * Success needs the code "000" and a data object; qtyLmt then becomes the limit, row pos is
     * rebound and the pending to value is applied. Errors and network failures only show a toast,
     * and a JSONException is printed with nothing changed.
     */
    private void getCgtLmt(QCCgtProduct cgtProduct, int pos, TextView tvAssign, QCNumEditText tvDemand, Integer from, Integer to) {
        showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("custCode", AppManager.getCgtCustInfo().getCustCode());
        params.put("productCode", cgtProduct.getProductCode());
        params.put("orderNo", "");
        // An unfinished earlier lookup, possibly for another row, is cancelled before the shared
        // handle is overwritten.
        if (cgtRequest != null && !cgtRequest.isFinished()) {
            cgtRequest.cancel(true);
        }
        cgtRequest = AppHttpRequests.getInstance().sendOrderRequestPost("/qcy/clouderp-order/api/cgt/order/getCgtLmt", params, new AppHttpCallBack() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoadingDialog();
                try {
                    if ("000".equals(response.getString("code"))) {
                        if (response.has("data")) {
                            JSONObject data = response.getJSONObject("data");
                            if (data != null) {
                                int limitQty = data.getInt("qtyLmt");
                                cgtProduct.setLimitQty(limitQty);
                                // Rebinding runs convert again for this row, which now has a
                                // limit, so later edits skip the server.
                                notifyItemChanged(pos);
                                onOrderNumberChange(cgtProduct, tvAssign, tvDemand, to);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code, String msg) {
                hideLoadingDialog();
                ToastUtil.TextToast(mContext, msg);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
                hideLoadingDialog();
                ToastUtil.TextToast(mContext, "网络异常");
            }
        });
    }


    public void setOnInfoChangeListener(OnInfoChangeListener listener) {
        this.mListener = listener;
    }


    public interface OnInfoChangeListener {
        void change(QCCgtProduct oldCgtModel, QCCgtProduct newCgtModel);
    }

    private void showLoadingDialog() {
        if (mFragment != null) {
            mFragment.showLoadingDialog();
        }
    }

    private void hideLoadingDialog() {
        if (mFragment != null) {
            mFragment.hideLoadingDialog();
        }

    }
}
