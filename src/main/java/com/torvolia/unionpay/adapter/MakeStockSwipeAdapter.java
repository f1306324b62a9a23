/*
 * Holds the products of an in-progress stock count for a ListView, and each row shows image, name,
 * barcode, book stock and counted stock. The list passed to the constructor is the one every
 * method reads and changes, so setData, clearData and the add methods change the caller's list in
 * place. The addItem methods keep one entry per barcode and move a rescanned product to the top as
 * the new object. Totals of counted and book stock are not kept up to date: getMakeStock and
 * getStock rerun refresh to sum them over the whole list on each call.
 */
package com.torvolia.unionpay.adapter;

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

/**
 * 门店盘点 列表
 *
 */
public class MakeStockSwipeAdapter extends BaseAdapter {
    Context context;
    List<ProductInfo> mDatas;
    private OnPositionClick clickListener;
    public MakeStockSwipeAdapter(Context context, List<ProductInfo> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    /**
     * Running refresh on the emptied list resets both totals to 0.
     */
    public void clearData(){
        mDatas.clear();
        refresh();
        this.notifyDataSetChanged();
    }
    /**
     * When no list exists, a new empty list is returned but not stored, so items added to it are
     * never shown.
     */
    public List<ProductInfo> getDatas() {
        if(mDatas==null){
            return new ArrayList<>();
        }
        return mDatas;
    }
    /**
     * Copies the given items into the existing list instead of replacing the reference.
     */
    public void setData(List<ProductInfo> data) {
        mDatas.clear();
        mDatas.addAll(data);
        this.notifyDataSetChanged();
    }
    public void addData(List<ProductInfo> data) {
        mDatas.addAll(data);
        this.notifyDataSetChanged();
    }

    public void addNewItem(ProductInfo info) {
        mDatas.add(info);
        this.notifyDataSetChanged();
    }
    /**
     * Inserts at the top and drops an older entry with the same barcode: with [A, B, C] and a new
     * B, the old B at index 1 is removed, giving [new B, A, C]. A blank barcode is instead renamed
     * to "z" plus the current size, e.g. "z3" for three items, and no compare is made for it. With
     * an empty list the loop does not run, so the item goes in unchanged.
     */
    public void addItem(ProductInfo info) {
        for (int i = 0; i < mDatas.size(); i++) {

            if("".equals(info.getBarCode())){
                info.setBarCode("z"+mDatas.size());
                break;
            }
            if(mDatas.get(i).getBarCode().equals(info.getBarCode())){
                mDatas.remove(i);
                break;
            }
        }
        mDatas.add(0,info);
        this.notifyDataSetChanged();
    }
    /**
     * Applies the single-item rule to each item in turn. Each item goes to index 0, so the last
     * one in datas ends up at the top.
     */
    public void addItem(List<ProductInfo> datas) {
        for (ProductInfo info :datas){
            for (int i = 0; i < mDatas.size(); i++) {
                if("".equals(info.getBarCode())){
                    info.setBarCode("z"+mDatas.size());
                    break;
                }
                if(mDatas.get(i).getBarCode().equals(info.getBarCode())){
                    mDatas.remove(i);
                    break;
                }
            }
            mDatas.add(0,info);

        }
        this.notifyDataSetChanged();
    }
    /**
     * Running totals that only refresh writes; read them through getMakeStock and getStock, which
     * call refresh first.
     */
    private double makeStock =0;
    private double stock =0;
    /**
     * Also renames blank barcodes to "z0", "z1" and so on, in list order. rtlPrice, cstPrice and
     * makeStock are parsed for every item without a catch, so a non-numeric value in any of them
     * makes refresh throw NumberFormatException.
     */
    public void refresh(){
        int j=0;
        makeStock =0;
        stock =0;
        double tempCstPrice=0;
        for (ProductInfo info:mDatas){
            if("".equals(info.getBarCode())){
                info.setBarCode("z"+j);
                j++;
            }
            double rtlPrice=Double.parseDouble(info.getRtlPrice());
            double tempNumber=info.getProdNumber();
            tempCstPrice =Float.parseFloat(StringUtils.numberFormat(tempCstPrice)) + (Float.parseFloat(info.getCstPrice())*info.getProdNumber());
            double tempMakeStock =Double.parseDouble(info.getMakeStock());
            makeStock+= tempMakeStock;
            stock+= info.getStocke();
        }
    }

    public double getMakeStock(){
        refresh();
        return makeStock;
    }

    public double getStock(){
        refresh();
        return stock;
    }

    @Override
    public int getCount() {
        return mDatas==null?0:mDatas.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        StockHolder holder;
        // A new row is inflated and its views cached in the tag only when the ListView offers no
        // view to reuse; otherwise the cached holder is read back from the tag.
        if(convertView==null){
            holder = new StockHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.makeprodstock_item_layout, null);
            holder.ivPic =  convertView.findViewById(R.id.proditem_riv_icon);
            holder.tvName = convertView.findViewById(R.id.proditem_tv_name);
            holder.tvBarcode =  convertView.findViewById(R.id.proditem_tv_barcode);
            holder.tvStock = convertView.findViewById(R.id.proditem_tv_stock);
            holder.tvMakeStock =  convertView.findViewById(R.id.proditem_tv_makestock);

            convertView.setTag(holder);
        }else{
            holder = (StockHolder) convertView.getTag();
        }
        ProductInfo info = mDatas.get(position);
        // Loads the image on every call so a reused row shows this product's picture, with no_pic
        // on failure.
        Glide.with(context).load(HttpContants.getImageUrl(info.getImageUrl())).error( R.mipmap.no_pic).into(holder.ivPic);
        holder.tvName.setText(info.getProdName());
        holder.tvBarcode.setText("条码："+info.getBarCode());
        holder.tvStock.setText(info.getStocke()+"");
        holder.tvMakeStock.setText(info.getMakeStockText());
        return convertView;
    }
    public void setOnProdMakeStockListener(OnProdMakeStockListener onProdMakeStockListener){
        this.onProdMakeStockListener=onProdMakeStockListener;
    }
    private OnProdMakeStockListener onProdMakeStockListener;
    /**
     * Callbacks that take a stock amount, one for book stock and one for counted stock; the setter
     * above only stores the listener.
     */
    public interface OnProdMakeStockListener{
        void prodStockListener(double number);
        void prodMakeStockListener(double number);
    }
    class StockHolder{

        private ImageView ivPic;
        private TextView tvName;
        private TextView tvBarcode;
        private TextView tvStock;

        private TextView tvMakeStock;


    }
}
