/*
 * Wires the activity's view fields and one click handler to views from its inflated layout. bind
 * resolves each resource ID through the finder, casts the view to the field's type and stores it
 * on the target, while unbind later clears the same fields. The string passed with each lookup
 * names the field or method and only appears in the error raised when a view is missing.
 */
package com.torvolia.unionpay.activity.productmanage;

import android.view.View;

import com.cloud.shop.R;

public class ProductManageListNewActivity$$ViewBinder<T extends com.torvolia.unionpay.activity.productmanage.ProductManageListNewActivity>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the ID is absent, so every view
        // bound here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.rv_goods_type, "field 'rvGoodsType'");
        target.rvGoodsType = finder.castView(view, R.id.rv_goods_type, "field 'rvGoodsType'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_phone, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.prodsearch_fl_hisitem, "field 'prodsearchFlHisitem'");
        target.prodsearchFlHisitem = finder.castView(view, R.id.prodsearch_fl_hisitem, "field 'prodsearchFlHisitem'");
        view = finder.findRequiredView(source, R.id.ll_search_his, "field 'llSearchHis'");
        target.llSearchHis = finder.castView(view, R.id.ll_search_his, "field 'llSearchHis'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.iv_clear_his, "field 'ivClearHis'");
        target.ivClearHis = finder.castView(view, R.id.iv_clear_his, "field 'ivClearHis'");
        view = finder.findRequiredView(source, R.id.gv_goods_list, "field 'gvGoodsList'");
        target.gvGoodsList = finder.castView(view, R.id.gv_goods_list, "field 'gvGoodsList'");
        view = finder.findRequiredView(source, R.id.ll_free_condition, "field 'll_free_condition'");
        target.ll_free_condition = finder.castView(view, R.id.ll_free_condition, "field 'll_free_condition'");
        view = finder.findRequiredView(source, R.id.tv_free_range, "field 'tv_free_range'");
        target.tv_free_range = finder.castView(view, R.id.tv_free_range, "field 'tv_free_range'");
        view = finder.findRequiredView(source, R.id.tv_free_rule, "method 'onFreeRuleClick'");
        // The debouncing listener drops clicks that arrive before the previous one has been posted
        // back, so a fast double tap calls onFreeRuleClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFreeRuleClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listener set in bind stays on its view.
        target.rvGoodsType = null;
        target.etSearch = null;
        target.prodsearchFlHisitem = null;
        target.llSearchHis = null;
        target.llContent = null;
        target.ivClearHis = null;
        target.gvGoodsList = null;
        target.ll_free_condition = null;
        target.tv_free_range = null;
    }
}
