/*
 * Binds product filter entries into a layout chosen by the caller, showing each label and
 * registering the label view for child clicks, which BaseQuickAdapter routes to its item-child
 * click listener.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;

import com.torvolia.unionpay.coremodel.data.entities.ProductFilter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;

public class FilterDialogAdapter extends BaseQuickAdapter<ProductFilter,BaseViewHolder> {

    private Context context;

    public FilterDialogAdapter( int layoutResId,Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductFilter item) {
        helper.setText(R.id.filter_name,item.getFilterLabel());
        helper.addOnClickListener(R.id.filter_name);
    }
}
