/*
 * Binds the order-receiving fragment's widgets and click handlers from its inflated layout, and
 * clears them again. bind looks up each required view by id, casts it, and stores it in the
 * matching package-visible field of the target. It attaches click listeners to the two date labels
 * and the confirm button, all routed into the target's single onClick. unbind nulls the same
 * fields.
 */
package com.torvolia.unionpay.activity.main.warehousing;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cloud.shop.R;

public class OrderGoodsFragment$$ViewBinder<T extends OrderGoodsFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call receives a description naming the field, and where relevant the
     * method, so an error raised for an absent view can say which binding it was. A cast to the
     * wrong widget type is reported the same way through castView.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvOrderStr = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_str, "field 'tvOrderStr'"), R.id.tv_order_str, "field 'tvOrderStr'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'"), R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'"), R.id.tv_order_state, "field 'tvOrderState'");
        target.rvGoods = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_goods, "field 'rvGoods'"), R.id.rv_goods, "field 'rvGoods'");
        // The local view is reused for each widget that needs both a field and a click listener.
        // The listener has to be attached to the same object that was stored in the field.
        View view = (View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
        target.tvStartTime = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
        // DebouncingOnClickListener drops a rapid second click before calling doClick. This keeps
        // a double tap from running onClick twice back to back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
        target.tvEndTime = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvData = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_data, "field 'rvData'"), R.id.rv_data, "field 'rvData'");
        target.tvNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
        view = (View) finder.findRequiredView(source, R.id.btn_affirm, "field 'btnAffirm' and method 'onClick'");
        target.btnAffirm = (Button) finder.castView(view, R.id.btn_affirm, "field 'btnAffirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTotle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_totle, "field 'tvTotle'"), R.id.tv_totle, "field 'tvTotle'");
    }

    /**
     * Undoes bind by nulling every field it set, eleven in all. The click listeners stay attached
     * to the views themselves.
     */
    public void unbind(T target) {
        target.tvOrderStr = null;
        target.tvTime = null;
        target.tvOrderNum = null;
        target.tvOrderState = null;
        target.rvGoods = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.rvData = null;
        target.tvNum = null;
        target.btnAffirm = null;
        target.tvTotle = null;
    }
}
