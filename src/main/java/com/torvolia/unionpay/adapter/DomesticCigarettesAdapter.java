/*
 * Backs a ListView of ProductInfo items, each row showing image, name, barcode, retail price and
 * stock. setData, addData, addNewItem, addItem and clearData change the constructor's list in
 * place, and each calls notifyDataSetChanged. addItem puts new items at the top and drops an
 * earlier item with the same barcode. refresh walks the list and totals the make-stock and stock
 * figures into two fields, and getMakeStock and getStock call it first so they match the current
 * list. Blank barcodes get "z" plus a number in addItem and refresh.
 */
package com.torvolia.unionpay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvolia.unionpay.listener.OnPositionClick;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.StringUtils;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class DomesticCigarettesAdapter extends BaseAdapter{
    Context context;
    List<ProductInfo> mDatas;
    private OnProdMakeStockListener onProdMakeStockListener;
    private OnPositionClick clickListener;

    public DomesticCigarettesAdapter(Context context, List<ProductInfo> datas) {
        this.context = context;
        mDatas = datas;
    }

    /**
     * This empties the shared list object, so the caller's list is emptied too. refresh on an
     * empty list resets both totals to 0.
     */
    public void clearData() {
        mDatas.clear();
        refresh();
        notifyDataSetChanged();
    }

    public List<ProductInfo> getDatas() {
        // Returns the live list, not a copy, so a caller's changes show in the rows after the next
        // notifyDataSetChanged.
        if (mDatas == null) return new ArrayList<>();
        return mDatas;
    }

    public void setData(List<ProductInfo> list) {
        // Clearing and refilling keeps the same list object instead of swapping the reference.
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<ProductInfo> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void addNewItem(ProductInfo info) {
        mDatas.add(info);
        notifyDataSetChanged();
    }

    public void addItem(ProductInfo info) {
        // Removes the first entry with the same barcode, so re-adding a product moves it to the
        // top instead of duplicating it. The blank-barcode check is inside the loop, so it applies
        // only when the list has items: with three items, a blank barcode becomes z3.
        for (int i = 0; i < mDatas.size(); i++) {
            if ("".equals(info.getBarCode())) {
                info.setBarCode("z" + mDatas.size());
                break;
            }
            if (mDatas.get(i).getBarCode().equals(info.getBarCode())) {
                mDatas.remove(i);
                break;
            }
        }
        mDatas.add(0,info);
        notifyDataSetChanged();
    }

    public void addItem(List<ProductInfo> list) {
        // Each item in turn goes to index 0, so the last one of the incoming list ends up first.
        // Duplicates are removed as in the single-item version.
        for (ProductInfo info:list){
            for (int i = 0; i < mDatas.size(); i++) {
                if ("".equals(info.getBarCode())) {
                    info.setBarCode("z" + mDatas.size());
                    break;
                }
                if (mDatas.get(i).getBarCode().equals(info.getBarCode())) {
                    mDatas.remove(i);
                    break;
                }
            }
            mDatas.add(0,info);
        }
        notifyDataSetChanged();
    }
    /**
     * 刷新进货价及库存(统计进货数以及库存数)
     */
    private double makeStock;
    private double stock;

    public void refresh() {
        double sumOfStockInAmt = 0.0;
// 统计进货数
        makeStock = 0.0;
// 库存
        stock = 0.0;
        int count = 0;
        // count numbers only the blank barcodes met in this pass, giving z0, then z1, and so on. A
        // makeStock string that isn't numeric throws NumberFormatException and leaves the totals
        // partly summed.
        for (ProductInfo bean : mDatas) {
// 条码为空时使用默认标识码
            if ("".equals(bean.getBarCode())) {
                bean.setBarCode("z" + count);
                count++;
            }
            Double.parseDouble(bean.getRtlPrice());
            double prodNumber = bean.getProdNumber().doubleValue();
            sumOfStockInAmt = Float.parseFloat(StringUtils.numberFormat(sumOfStockInAmt))
                    + Float.parseFloat(bean.getCstPrice()) * prodNumber;
// 进货数
            makeStock += Double.parseDouble(bean.getMakeStock());
// 库存数
            stock += bean.getStocke();
        }
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public double getMakeStock() {
        // The total is recomputed before it is returned, so it reflects the list even after
        // changes that didn't run refresh.
        refresh();
        return makeStock;
    }

    public double getStock() {
        refresh();
        return stock;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        StockHolder holder;
        // Rows are recycled. A new view stores a StockHolder as its tag, and a reused view gets
        // its holder back from that tag, so findViewById runs once per row view.
        if (view == null) {
            holder = new StockHolder();
            view = LayoutInflater.from(context).inflate(R.layout.domestic_cigarettes_item_layout, null);
            holder.ivPic = (ImageView) view.findViewById(R.id.proditem_riv_icon);
            holder.tvName = (TextView) view.findViewById(R.id.proditem_tv_name);
            holder.tvBarcode = (TextView) view.findViewById(R.id.proditem_tv_barcode);
            holder.tvRtlPrice = (TextView) view.findViewById(R.id.proditem_tv_rtlPrice);
            holder.tvStock = view.findViewById(R.id.tv_stock);
            view.setTag(holder);
        }else {
            holder = (StockHolder) view.getTag();
        }

        ProductInfo product = mDatas.get(i);
        // Falls back to no_pic when the image fails. Loading into the recycled ImageView replaces
        // any request still pending for it.
        Glide.with(context)
                .load(HttpContants.getImageUrl(product.getImageUrl()))
                .error(R.mipmap.no_pic)
                .into(holder.ivPic);

        holder.tvName.setText(product.getProdName());
        holder.tvBarcode.setText("条码："+product.getBarCode());
        holder.tvRtlPrice.setText("￥"+ product.getRtlPrice());
        holder.tvStock.setText("库存："+ product.getStocke());

        return view;
    }

    class StockHolder{
        private ImageView ivPic;
        private TextView tvName;
        private TextView tvBarcode;
        private TextView tvRtlPrice;
        private TextView tvStock;
    }

    public void setOnProdMakeStockListener(OnProdMakeStockListener onProdMakeStockListener) {
        this.onProdMakeStockListener = onProdMakeStockListener;
    }

    /**
     * A callback that takes the make-stock total and the stock total, each as a double.
     */
    public interface OnProdMakeStockListener{
        void prodMakeStockListener(double makeStock);

        void prodStockListener(double stock);
    }
}
