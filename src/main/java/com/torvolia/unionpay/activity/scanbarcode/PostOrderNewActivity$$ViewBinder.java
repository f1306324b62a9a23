package com.torvolia.unionpay.activity.scanbarcode;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

/**
 * Looks up eleven views in PostOrderNewActivity's layout by id and stores each in the activity
 * field of matching type. The delete, delete-all and submit buttons also get a listener that
 * forwards to the activity's single onClick, which tells them apart by view id. Every lookup is
 * required, so bind fails if the layout lacks any of these ids. unbind sets all eleven fields back
 * to null.
 */
public class PostOrderNewActivity$$ViewBinder<T extends com.torvolia.unionpay.activity.scanbarcode.PostOrderNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for every lookup. For a clickable view, its listener is attached
        // right after the lookup and before the variable is reassigned.
        View view;
        // The description string names the target field and is used in the error raised when the
        // id is missing from the layout.
        view = finder.findRequiredView(source, R.id.postorder_ll_title, "field 'postorderLlTitle'");
        target.postorderLlTitle = finder.castView(view, R.id.postorder_ll_title, "field 'postorderLlTitle'");
        view = finder.findRequiredView(source, R.id.postorder_lv_item, "field 'postorderLvItem'");
        target.postorderLvItem = finder.castView(view, R.id.postorder_lv_item, "field 'postorderLvItem'");
        view = finder.findRequiredView(source, R.id.postorder_lv_itemdetail, "field 'postorderLvItemdetail'");
        target.postorderLvItemdetail = finder.castView(view, R.id.postorder_lv_itemdetail, "field 'postorderLvItemdetail'");
        // The button background container and the count and total labels are only stored in fields
        // and get no listeners.
        view = finder.findRequiredView(source, R.id.postorder_rl_btnbg, "field 'postorderRlBtnbg'");
        target.postorderRlBtnbg = finder.castView(view, R.id.postorder_rl_btnbg, "field 'postorderRlBtnbg'");
        view = finder.findRequiredView(source, R.id.postorder_tv_prodnum, "field 'postorderTvProdnum'");
        target.postorderTvProdnum = finder.castView(view, R.id.postorder_tv_prodnum, "field 'postorderTvProdnum'");
        view = finder.findRequiredView(source, R.id.postorder_tv_prodsnum, "field 'postorderTvProdsnum'");
        target.postorderTvProdsnum = finder.castView(view, R.id.postorder_tv_prodsnum, "field 'postorderTvProdsnum'");
        // The description names both a field and a method because this view fills a field and also
        // forwards its clicks.
        view = finder.findRequiredView(source, R.id.postorder_tv_delete, "field 'postorderTvDelete' and method 'onClick'");
        target.postorderTvDelete = finder.castView(view, R.id.postorder_tv_delete, "field 'postorderTvDelete'");
        // The debouncing listener ignores further clicks until it resets, so a quick double tap
        // triggers a single delete.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.postorder_tv_deleteall, "field 'postorderTvDeleteall' and method 'onClick'");
        target.postorderTvDeleteall = finder.castView(view, R.id.postorder_tv_deleteall, "field 'postorderTvDeleteall'");
        // Delete-all is sent to the same onClick, which tells it apart by the id of the clicked
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.postorder_tv_ordersum, "field 'postorderTvOrdersum'");
        target.postorderTvOrdersum = finder.castView(view, R.id.postorder_tv_ordersum, "field 'postorderTvOrdersum'");
        view = finder.findRequiredView(source, R.id.postorder_tv_orderprice, "field 'postorderTvOrderprice'");
        target.postorderTvOrderprice = finder.castView(view, R.id.postorder_tv_orderprice, "field 'postorderTvOrderprice'");
        view = finder.findRequiredView(source, R.id.postorder_tv_submit, "field 'postorderTvSubmit' and method 'onClick'");
        target.postorderTvSubmit = finder.castView(view, R.id.postorder_tv_submit, "field 'postorderTvSubmit'");
        // Submit also goes through the shared onClick, with the same debouncing as the other two
        // buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Clears every field that bind set, in the same order. The click listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.postorderLlTitle = null;
        target.postorderLvItem = null;
        target.postorderLvItemdetail = null;
        target.postorderRlBtnbg = null;
        target.postorderTvProdnum = null;
        target.postorderTvProdsnum = null;
        target.postorderTvDelete = null;
        target.postorderTvDeleteall = null;
        target.postorderTvOrdersum = null;
        target.postorderTvOrderprice = null;
        target.postorderTvSubmit = null;
    }
}
