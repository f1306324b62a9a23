/*
 * Quick-adapter for NormalEntity rows that inflates the given layout but binds no item data, so
 * every row shows the layout exactly as inflated.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;

import com.torvolia.unionpay.coremodel.data.entities.NormalEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NormalPopupAdapter extends BaseQuickAdapter<NormalEntity, BaseViewHolder> {
    private Context context;

    public NormalPopupAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NormalEntity item) {
    }
}
