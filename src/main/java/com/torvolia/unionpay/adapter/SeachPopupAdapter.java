/*
 * Feeds a sectioned search popup list. Header rows show the section's header text. Item rows show
 * the wrapped entry's search name, followed by its product id in parentheses when there is one.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.torvolia.unionpay.coremodel.data.entities.SeachEntity;
import com.torvolia.unionpay.coremodel.data.entities.SeachSection;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;

import java.util.List;

/**
 * 搜索弹窗
 */
public class SeachPopupAdapter extends BaseSectionQuickAdapter<SeachSection, BaseViewHolder> {
    private Context context;

    public SeachPopupAdapter(int layoutResId, int sectionHeadResId, List<SeachSection> data, Context context) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SeachSection item) {
        // Header rows come here instead of to convert, so only they read item.header.
        helper.setText(R.id.sec_header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeachSection item) {
        // For non-header rows the entry is held in the section's t field.
        SeachEntity seachEntity = item.t;
        // An entry named "Tea" with id "1001" shows "Tea(1001)". A null or empty id shows only the
        // name.
        if (TextUtils.isEmpty(seachEntity.getProId()))
            helper.setText(R.id.sec_seach_name, seachEntity.getSeachName());
        else
            helper.setText(R.id.sec_seach_name, seachEntity.getSeachName() + "(" + seachEntity.getProId() + ")");

    }
}
