/*
 * Feeds a PinnedSectionListView with a mixed list of section titles (type 0) and product rows
 * (type 1). getView chooses the layout and binder by type. isItemViewTypePinned keeps type-0
 * titles stuck at the top while scrolling. addItem updates or appends a product row matched by bar
 * code.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torvolia.unionpay.bean.ContactsTypeItem;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.widget.PinnedSectionListView;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;

import java.util.List;

public class ProdManaListAdapter extends CommonAdapter<ContactsTypeItem> implements PinnedSectionListView.PinnedSectionListAdapter {
    /**
     * Layout for product rows; titles always use R.layout.lv_contact_section.
     */
    private int itemLayout;
    private List<ProductInfo> productInfoList;

    public ProdManaListAdapter(Context context, List<ContactsTypeItem> data, int layoutId) {
        super(context, data, layoutId);
        this.itemLayout = layoutId;
    }

    /**
     * A product row with the same bar code gets the new product. With no match, a row is appended
     * only if the last element is a product row: [title, A, B] plus C appends C, and the loop then
     * reaches C, matches it and breaks. An empty list or one ending in a title gets nothing
     * appended.
     */
    public void addItem(ProductInfo item) {
        for (int i = 0; i < mDatas.size(); i++) {
            // 1: 商品项
            if (mDatas.get(i).getType() == 1) {
                if (mDatas.get(i).getProductInfo().getBarCode().equals(item.getBarCode())) {
                    ContactsTypeItem contactsTypeItem = mDatas.get(i);
                    contactsTypeItem.setProductInfo(item);
                    mDatas.set(i, contactsTypeItem);
                    break;
                } else {
                    if(i == mDatas.size()-1) {
                        if (!mDatas.get(i).getProductInfo().getBarCode().equals("" + item.getBarCode())) {
                            ContactsTypeItem contactsTypeItem = new ContactsTypeItem();
                            contactsTypeItem.setType(1);
                            contactsTypeItem.setProductInfo(item);
                            mDatas.add(contactsTypeItem);
                        }
                    }
                }
            }
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Must agree with getItemViewType, which returns the item type unchanged, so every type
        // must be 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        return mDatas.get(position).getType();
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // 0: 分组标题
        switch (viewType) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Items must have type 0 or 1, the only cases that assign holder before getConvertView.
        ViewHolder holder = null;
        if (getItem(position).getType() == 0) {
            holder = ViewHolder.get(mContext, convertView, parent, R.layout.lv_contact_section, position);
            convertGroup(holder, getItem(position));
        }
        if (getItem(position).getType() == 1) {
            holder = ViewHolder.get(mContext, convertView, parent, itemLayout, position);
            convertChile(holder, getItem(position));
        }

        return holder.getConvertView();
    }

    /**
     * Left empty because getView binds rows through convertGroup and convertChile instead.
     */
    @Override
    public void convert(ViewHolder helper, ContactsTypeItem item) {
    }

    public void convertChile(ViewHolder helper, ContactsTypeItem item) {

        Glide.with(mContext).load(HttpContants.getImageUrl(item.getProductInfo().getImageUrl())).error(R.mipmap.no_pic).into((ImageView) helper.getView(R.id.proditem_riv_icon));
        helper.setText(R.id.proditem_tv_rtlprice, "￥" + item.getProductInfo().getRtlPrice());
        helper.setText(R.id.proditem_tv_cstprice, "(进价: ￥" + item.getProductInfo().getCstPrice() + ")");
        helper.setText(R.id.proditem_tv_spec, "规格:" + item.getProductInfo().getSpec());
        helper.setText(R.id.proditem_tv_name, item.getProductInfo().getProdName());
        helper.setText(R.id.proditem_tv_stockname, "" + item.getProductInfo().getStocke());
        helper.setText(R.id.proditem_tv_sales, "累计销售: " + item.getProductInfo().getSales());
    }

    public void convertGroup(ViewHolder helper, ContactsTypeItem item) {
        helper.setText(R.id.section_tv, item.getTitle());
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when rows before it are inserted
        // or removed.
        return position;
    }
}
