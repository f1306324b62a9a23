/*
 * Holds the sale cart's product lines and draws each row with name and barcode, a quantity editor,
 * prices, stock and a highlighted selection. Lines added through addItem are copies whose price is
 * reset to the retail price; they go in at the front and replace any line with the same barcode.
 * Removal resets the line's benefit price before dropping it. Each add, remove and setData reruns
 * updateTotalPrice, which pushes the totals to OnProdSumListener. Add, remove and price edits are
 * reported to OnDataChangeListener, so setOnChangeListener must be called before any of them.
 */
package com.torvolia.unionpay.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.listener.OnProdNumUpdateListener;
import com.torvolia.unionpay.listener.OnProdPriceClickListener;
import com.torvolia.unionpay.manager.OfflineManager;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.SpanUtils;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.NumEditText;
import com.cloud.shop.R;
import com.google.gson.Gson;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;

import java.util.List;

public class GoodsSaleAdapter extends CommonAdapter<ProductInfo> {
    /**
     * Sum of price × quantity over lines that are not presents; rebuilt by updateTotalPrice.
     */
    private double sum;
    /**
     * Reassigned on every bind, so it refers to the arrow view of the most recently bound row.
     */
    private ImageView ivPriceArrow;
    /**
     * Selected row index, compared in convert against the row position counted from the bottom.
     */
    private int selectPos = 0;
    OnDataChangeListener changeListener;
    /**
     * Total quantity of lines whose isCgt() is true; rebuilt by updateTotalPrice and handed to
     * every row's NumEditText.
     */
    private double cgtNum;

    public GoodsSaleAdapter(Context context, List<ProductInfo> datas, int loyaId) {
        super(context, datas, loyaId);
    }

    /**
     * 删除 指定位置的商品
     */
    public void removeSelfItem(int pos) {
        if (mDatas.size() <= 0) {
            return;
        }
        // pos must be a valid index into mDatas.
        ProductInfo p = mDatas.get(pos);
        // The benefit price is reset on the removed object before the listener sees it.
        p.initBenifitPrice();
        mDatas.remove(pos);
        // Removing the top line selects index size - 1, which convert's reversed comparison maps
        // back to the new top row. With 4 lines left, selectPos becomes 3, and row 0 matches
        // because 4 - 0 - 1 = 3. If the list is now empty, -1 is ignored by setSelectPos.
        if (pos == 0) {
            setSelectPos(mDatas.size() - 1);
        }
        updateTotalPrice(true);
        // The listener gets the removed line and the index it had.
        changeListener.remove(p, pos);
    }

    /**
     * 删除指定条码的商品
     */
    public void removeSelfItem(String barCode) {
        if (mDatas.size() <= 0) {
            return;
        }
        // If no barcode matches, nothing is removed.
        int pos = -1;
        for (int i = 0; i < mDatas.size(); i++) {
            // Only the first line with a matching barcode is removed; barCode must not be null.
            if (barCode.equals(mDatas.get(i).getBarCode())) {
                pos = i;
                break;
            }
        }
        if (pos < 0) {
            return;
        }
        ProductInfo p = mDatas.get(pos);
        p.initBenifitPrice();
        mDatas.remove(pos);
        if (pos == 0) {
            setSelectPos(mDatas.size() - 1);
        }
        updateTotalPrice(true);
        changeListener.remove(p, pos);
    }

    public List<ProductInfo> getDatas() {
        return mDatas;
    }

    public void addItem(ProductInfo productInfo) {
        // The Gson round trip builds a new ProductInfo, so later edits to the cart line leave the
        // caller's object untouched.
        Gson gson = new Gson();
        String s = gson.toJson(productInfo, ProductInfo.class);
        ProductInfo p = gson.fromJson(s, ProductInfo.class);
        p.setPrice(productInfo.getRtlPrice());
        // An empty barcode is replaced by "z" plus the current line count, so with 2 lines it
        // becomes "z2". The empty check sits inside the loop, so the first line added to an empty
        // cart keeps its empty barcode. Otherwise an existing line with the same barcode is
        // dropped, and the new copy replaces it rather than adding to its quantity.
        for (int i = 0; i < mDatas.size(); i++) {
            if ("".equals(p.getBarCode())) {
                p.setBarCode("z" + mDatas.size());
                break;
            }
            if (mDatas.get(i).getBarCode().equals(p.getBarCode())) {
                mDatas.remove(i);
                break;
            }
        }
        // Newest line goes to index 0.
        mDatas.add(0, p);
        updateTotalPrice(true);
        changeListener.add(p);
    }

    /**
     * Negative values, and calls made while the list is null or empty, leave the selection
     * unchanged; the redraw moves the highlight.
     */
    public void setSelectPos(final int selectPos) {
        if (selectPos < 0) return;
        if (mDatas == null) return;
        if (mDatas.size() == 0) return;
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return this.selectPos;
    }

    @Override
    public void convert(ViewHolder holder, final ProductInfo productInfo) {
        LogUtil.error("convert", getCount() + "-" + holder.getPosition() + "-" + selectPos);
        try {
            // The row is bound from the clone P1, and the callbacks below pass P1 to listeners,
            // not the list element.
            final ProductInfo P1 = (ProductInfo) (productInfo.clone());

            // Unverified rows keep this translucent grey; verified rows get their background from
            // the selection check further down.
            if (!P1.isVerified()) {
                holder.getView(R.id.ll_sale_goods_item).setBackgroundColor(0x66cccccc);
            }
            CharSequence nameStr = new SpanUtils().append(P1.getProdName()).append("\n" + P1.getBarCode())
                    .setForegroundColor(Color.parseColor("#FF999999")).setFontSize(13, true).create();
            TextView namText = holder.getView(R.id.tv_goods_name);
            namText.setText(nameStr);
            holder.getView(R.id.tv_goods_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog(P1.getProdName());
                }
            });

            NumEditText numText = holder.getView(R.id.et_num);
            View ivFree = holder.getView(R.id.iv_free);
            // The free-item marker shows when the barcode starts with "_free".
            ivFree.setVisibility(productInfo.getBarCode().startsWith("_free") ? View.VISIBLE:View.GONE);
            if (P1.isCanOperate()) {//可操作
                // The add and decrement buttons differ only in the num set on P1 (1 or -1) before
                // prodNumUpdate; lines where isMaoTai() is true ignore both.
                numText.setNumOnNumClickListener(new NumEditText.OnNumClickListener() {
                    @Override
                    public void onAddIvClick(ProductInfo info) {
                        if (info.isMaoTai()) {
                            return;
                        }
                        if (onProdNumUpdateListener != null) {
                            P1.setNum(1f);
                            onProdNumUpdateListener.prodNumUpdate(P1);
                        }
                    }

                    @Override
                    public void onDecIvClick(ProductInfo info) {
                        if (info.isMaoTai()) {
                            return;
                        }
                        if (onProdNumUpdateListener != null) {
                            P1.setNum(-1f);
                            onProdNumUpdateListener.prodNumUpdate(P1);
                        }
                    }

                    @Override
                    public void setLimit(ProductInfo info) {
                        if (onProdNumUpdateListener != null) {
                            onProdNumUpdateListener.numClick(P1);
                        }
                    }

                });
            }
            // cgtNum gives the editor the total across the whole cart.
            numText.setData(P1, cgtNum);

            TextView tvPrice = holder.getView(R.id.tv_price);

            ivPriceArrow = holder.getView(R.id.iv_arrow_down);
            TextView sRtlPriceText = holder.getView(R.id.sRtlPriceText);
            // Reference price is sRtlPrice × quantity; an empty or unparsable value shows "暂无".
            if (TextUtils.isEmpty(P1.getSRtlPrice())) {
                sRtlPriceText.setText("暂无");
            } else {
                try {
                    sRtlPriceText.setText("￥" + BigDecimalUtils.mul(Double.parseDouble(P1.getsRtlPrice()), P1.getProdNumber()).doubleValue());
                } catch (Exception e) {
                    sRtlPriceText.setText("暂无");
                    e.printStackTrace();
                }
            }
            // Retail price rounded by StringUtils.Big3Dec, times quantity; updateItemPrice
            // overwrites this text in each of its branches.
            holder.setText(R.id.tv_total_price, "￥" + BigDecimalUtils.mul(Double.parseDouble("" + StringUtils.Big3Dec(Double.parseDouble(P1.getRtlPrice()))), P1.getProdNumber()).doubleValue());

            P1.setIsCovert(false);//价格是否是已经转换为新价格
            holder.setText(R.id.tv_local_stoke, P1.getStocke() + "");
            // Weighed lines (non-zero weight) show "-" instead of the stock count.
            if (P1.getWeight() != 0) {
                holder.setText(R.id.tv_local_stoke, "-");

            }
            View ViewShopStoke = holder.getView(R.id.tv_shelves_stoke);
            // Reserved shelf stock is shown only when it is non-zero.
            ViewShopStoke.setVisibility(P1.getShelvesStocke() != 0 ? View.VISIBLE : View.GONE);
            holder.setText(R.id.tv_shelves_stoke, "预占" + P1.getShelvesStocke() + "");
            holder.getView(R.id.ll_sale_goods_item).setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.click(P1);
                }
            });
            if (P1.isCanOperate()) {//可操作
                // Delete works only on operable lines; it clears the group flag on the clone and
                // reports the holder position.
                holder.getView(R.id.rl_delete).setOnClickListener(view -> {
                    if (removeClick != null) {
                        P1.setGroup(false);
                        removeClick.onRemove(holder.getPosition());
                    }
                });
            }

            // Positions are counted from the bottom: with 5 rows, position 0 is highlighted when
            // selectPos is 4.
            if (getCount() - holder.getPosition() - 1 == selectPos) {
                if (P1.isVerified())
                    holder.getView(R.id.ll_sale_goods_item).setBackgroundColor(Color.parseColor("#E8E8E8"));
            } else {
                if (P1.isVerified())
                    holder.getView(R.id.ll_sale_goods_item).setBackgroundColor(Color.parseColor("#ffffffff"));
            }
            updateItemPrice(holder, P1);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void updateItemPrice(ViewHolder holder, ProductInfo p1) {
        TextView priceText = holder.getView(R.id.tv_price);
        NumEditText numText = holder.getView(R.id.et_num);
        TextView tvTotalPrice = holder.getView(R.id.tv_total_price);
        double price = Double.parseDouble(p1.getPrice());
        double rtlPrice = Double.parseDouble(p1.getRtlPrice());
        double benifitPrice = Double.parseDouble(p1.getBenefitPrice());
        // Presents show price - benefit, and that value times quantity.
        if (p1.isPresent()) {//赠品
            priceText.setText("￥" + (BigDecimalUtils.sub(price, benifitPrice)));
            tvTotalPrice.setText("￥" + BigDecimalUtils.mul(BigDecimalUtils.sub(price, benifitPrice).doubleValue(), p1.getProdNumber()));
        } else if (p1.isGroup()) {
            // Group lines use the dispatch price for both the unit price and the subtotal.
            Double DispatchPrices = Double.parseDouble(p1.getDispatchPrices());
            priceText.setText("团 ￥" + StringUtils.numberFormat(DispatchPrices));
            tvTotalPrice.setText("￥" + BigDecimalUtils.mul(DispatchPrices.doubleValue(), p1.getProdNumber()));
        } else {//正常销售
            // With a benefit, the discounted price (rounded to 2 places) sits above the retail
            // price; for example, retail 10 with benefit 2 shows 8 over 10.
            if (benifitPrice > 0) {
                CharSequence str1 = new SpanUtils().append("￥" + BigDecimalUtils.sub(rtlPrice, benifitPrice, 2)).append("\n￥" + rtlPrice)
                        .setStrikethrough().setForegroundColor(Color.parseColor("#666666")).setFontSize(13, true).create();
                priceText.setText(str1);
            } else {
                priceText.setText("￥" + BigDecimalUtils.sub(rtlPrice, benifitPrice));
            }

            // Subtotal is (retail - benefit) × quantity to 2 places, followed by retail × quantity
            // with strikethrough styling.
            CharSequence str2 = new SpanUtils().append("￥" + BigDecimalUtils.mul(BigDecimalUtils.sub(rtlPrice, benifitPrice).doubleValue(), p1.getProdNumber(), 2))
                    .append("  ").append(" " + "￥" + BigDecimalUtils.mul(rtlPrice, p1.getProdNumber()))
                    .setStrikethrough().setForegroundColor(Color.parseColor("#666666")).setFontSize(13, true).create();
            tvTotalPrice.setText(str2);
            // Weighed lines show the discounted unit price per kg.
            if (p1.getWeight() != 0) {
                priceText.setText("￥" + BigDecimalUtils.sub(rtlPrice, benifitPrice) + "/kg");
            }
            // Subtotal edit: the entry is rounded to 2 places and capped at retail × quantity,
            // then the benefit is recomputed as (retail × quantity - entry) / quantity. With
            // retail 10, quantity 3 and entry 25, the benefit becomes 5 / 3 = 1.67. An entry of 40
            // is capped at 30, giving a benefit of 0.
            tvTotalPrice.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    DialogUtil.getInstance().showModifySubtotalDialog(mContext, BigDecimalUtils.mul(BigDecimalUtils.sub(rtlPrice, benifitPrice).doubleValue(), p1.getProdNumber()) + "", s -> {
                        double roundStr = BigDecimalUtils.roundStr(s + "", 2);
                        if (roundStr > p1.getProdNumber() * rtlPrice) {
                            roundStr = p1.getProdNumber() * rtlPrice;
                        }
                        CharSequence str1 = new SpanUtils().append("￥" + roundStr)
                                .append("  ").append("￥" + BigDecimalUtils.mul(rtlPrice, p1.getProdNumber()))
                                .setStrikethrough().setForegroundColor(Color.parseColor("#666666")).setFontSize(13, true).create();
                        tvTotalPrice.setText(str1);
                        p1.setBenefitPrice(BigDecimalUtils.div(BigDecimalUtils.sub(BigDecimalUtils.mul(rtlPrice,
                                p1.getProdNumber()).doubleValue(), roundStr,2), p1.getProdNumber(),2)+"");
                        changeListener.modifyPrice(p1);
                    });
                }
            });
        }
        // Price edit, in every case: the new retail price is set on p1, saved through
        // insertProductInfo, queued via OfflineManager and reported through modifyPrice.
        priceText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                DialogUtil.getInstance().showModifyPriceDialog(mContext, p1.getRtlPrice(), s -> {
                    p1.setRtlPrice(s);
                    ProductInfoDaoInstance.getInstance().insertProductInfo(p1);
                    OfflineManager.getInstance().addOfflineEditProduct(p1);//编辑提交后台
                    changeListener.modifyPrice(p1);
                });
            }
        });
        // false keeps this per-row call from asking for another full redraw while rows are being
        // bound.
        updateTotalPrice(false);
    }

    public double getCgtNum() {
        return cgtNum;
    }

    /**
     * Rebuilds cgtNum, sum (price × quantity), stockeSum (benefit × quantity) and numSum. Presents
     * add to numSum and cgtNum but not to the money totals. Example: a line with price 5, quantity
     * 2 and benefit 1, plus a present with quantity 1, gives sum 10, stockeSum 2 and numSum 3.
     */
    private void updateTotalPrice(boolean notifyData) {
        sum = 0;
        cgtNum = 0;
        double numSum = 0;
        double stockeSum = 0;
        for (ProductInfo p : mDatas) {
            if (p.isCgt()) {
                cgtNum = BigDecimalUtils.add(cgtNum, p.getProdNumber());
            }
            numSum = BigDecimalUtils.add(numSum, p.getProdNumber());
            double benefit = Double.parseDouble(p.getBenefitPrice());
            double price = Double.parseDouble(p.getPrice());
            if (!p.isPresent()) {//只计算非赠品
                if (benefit > 0) {
                    stockeSum = BigDecimalUtils.add(stockeSum, BigDecimalUtils.mul(benefit, p.getProdNumber()).doubleValue());
                    sum = BigDecimalUtils.add(sum, BigDecimalUtils.mul(price, p.getProdNumber()).doubleValue());
                } else {
                    stockeSum = BigDecimalUtils.add(stockeSum, BigDecimalUtils.mul(benefit, p.getProdNumber()).doubleValue());
                    sum = BigDecimalUtils.add(sum, BigDecimalUtils.mul(price, p.getProdNumber()).doubleValue());
                }
            }
        }
        if (notifyData) {
            notifyDataSetChanged();
        }
        // The sum listener is optional; without it totals are computed but not reported.
        if (onProdSumListener != null) {
            onProdSumListener.sumListener(sum);
            onProdSumListener.saveInStocke(stockeSum);
            onProdSumListener.numSumListener(numSum);
        }
    }

    private RemoveClick removeClick;

    public void setRemoveClick(RemoveClick removeClick) {
        this.removeClick = removeClick;
    }

    /**
     * 显示多出部分商品名字
     */
    private void showDialog(String prodName) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.dialog_prodname, null);
        TextView tvProdName = (TextView) view1.findViewById(R.id.dialog_prodname);
        builder.setView(view1);
        tvProdName.setText(prodName);
        builder.create();
        builder.show().setCanceledOnTouchOutside(true);
    }

    public void setOnProdPriceClickListener(OnProdPriceClickListener onProdPriceClickListener) {
        this.onProdPriceClickListener = onProdPriceClickListener;
    }

    public void setOnProdNumUpdateListener(OnProdNumUpdateListener onProdNumUpdateListener) {
        this.onProdNumUpdateListener = onProdNumUpdateListener;
    }

    private OnProdSumListener onProdSumListener;

    public void setOnProdSumListener(OnProdSumListener onProdSumListener) {
        this.onProdSumListener = onProdSumListener;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnProdPriceClickListener onProdPriceClickListener;

    private OnProdNumUpdateListener onProdNumUpdateListener;

    /**
     * Sums isCgt quantities of every other line, skipping those with the product's barcode, so num
     * replaces the product's current quantity. The check fails with a toast when others + num >
     * 499: 450 + 50 = 500 is rejected, while 450 + 49 = 499 passes.
     */
    public boolean checkCgtNum(ProductInfo product, double num) {
        double otherCgt = 0;
        for (ProductInfo p : mDatas) {
            if (product.getBarCode().equals(p.getBarCode()))
                continue;
            if (p.isCgt()) {
                otherCgt = BigDecimalUtils.add(otherCgt, p.getProdNumber());
            }
        }
        if (otherCgt + num > 499) {
            ToastUtil.TextToast(mContext, "烟品总量不能超过50条");
            return false;
        }
        return true;
    }

    public void setOnChangeListener(OnDataChangeListener listener) {
        this.changeListener = listener;
    }

    /**
     * add gets the stored copy, remove gets the dropped line and its former index, and modifyPrice
     * gets the row's clone after a price or subtotal edit.
     */
    public interface OnDataChangeListener {
        void add(ProductInfo product);

        void remove(ProductInfo product, int pos);

        void modifyPrice(ProductInfo product);
    }

    /**
     * Replacing the list also recomputes totals and redraws.
     */
    @Override
    public void setData(List<ProductInfo> datas) {
        super.setData(datas);
        updateTotalPrice(true);
    }

    /**
     * Receives the sum, the benefit total and the quantity total, in that order, on each
     * recomputation.
     */
    public interface OnProdSumListener {
        void sumListener(double sum);

        void saveInStocke(double saveInStocke);

        void numSumListener(double numSum);


    }

    public interface OnItemClickListener {
        void click(ProductInfo productInfo);
    }

    public interface RemoveClick {
        /**
         * Receives the holder position of the row whose delete area was tapped.
         */
        void onRemove(int pos);
    }
}
