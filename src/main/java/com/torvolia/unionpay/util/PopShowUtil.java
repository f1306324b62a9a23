/*
 * Builds the app's PopupWindow menus and panels. Each builder inflates a layout and wires click
 * handlers that report either a position index or the tapped object back to the caller's listener.
 * It then sizes the window from dp values passed through ScreenUtils.dip2px and makes the window
 * focusable and dismissible by outside touches. Every builder except showListDownPopup returns the
 * window unshown and leaves placement to the caller; showListDownPopup shows itself under its
 * anchor. setBackgroundAlpha is a separate helper that changes the host Activity window's alpha.
 */
package com.torvolia.unionpay.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.adapter.StringAdapter;
import com.torvolia.unionpay.bean.TypeInfo;
import com.torvolia.unionpay.databinding.SimpleRecyclerViewAdapter;
import com.torvolia.unionpay.listener.OnItemClickListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.listener.OnObjectClick;
import com.torvolia.unionpay.listener.OnPositionClick;
import com.torvolia.unionpay.manager.AppManager;
import com.cloud.shop.R;
import com.cloud.shop.databinding.ItemPopupListBinding;
import com.cloud.shop.databinding.PopupListBinding;
import com.cloud.shop.databinding.PopupNoteBinding;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import java.util.List;

/**
 * 弹窗工具类
 */
public class PopShowUtil {
    /**
     * VIP功能弹窗
     */
    public static PopupWindow showVIPDialog(Context context, OnItemClickListener clickListener, PopupWindow.OnDismissListener dismissListener) {
        View parentView = LayoutInflater.from(context).inflate(R.layout.popup_vip, null);
        // Reads the shop type from the local database using the logged-in user's shop id. A null
        // login info, shop record or type string throws here, before any view is wired.
        String shopType = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getUserLoginInfo().getShopId()).getShopTypeStr();
        TextView tv_vip_list = parentView.findViewById(R.id.tv_vip_list);
        // 直营店不显示会员列表入口
        if (shopType.equals("直营")) {
            tv_vip_list.setVisibility(View.GONE);
        } else {
            tv_vip_list.setVisibility(View.VISIBLE);
        }
        // Indices reported to clickListener are 0 for add, 1 for list and 2 for input. The list
        // entry keeps its listener even when it is GONE, but a GONE view cannot be tapped.
        parentView.findViewById(R.id.tv_vip_add).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickListener.onItemClick(v, 0);
            }
        });
        tv_vip_list.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickListener.onItemClick(v, 1);
            }
        });
        parentView.findViewById(R.id.tv_vip_input).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickListener.onItemClick(v, 2);
            }
        });
        // Fixed at 160 by 150 dp. The background, focus and outside-touchable settings together
        // let a tap outside dismiss the window and send key events such as Back to the popup.
        PopupWindow popupWindow = new PopupWindow(parentView, ScreenUtils.dip2px(context, 160), ScreenUtils.dip2px(context, 150));
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.jc_popup_toast_anim);
        // This is the only builder that takes a dismiss listener, so it is the only one that lets
        // the caller react when the window closes.
        popupWindow.setOnDismissListener(dismissListener);
        // Applied to the content view here and in the two-item showListPopup only.
        SystemUIUtils.setStickFullScreen(popupWindow.getContentView());
        return popupWindow;
    }

    /**
     * 销售列表
     */
    public static PopupWindow showListPopup(Context context, OnItemClickListener clickListener) {
        View parentView = LayoutInflater.from(context).inflate(R.layout.popup_sale_list, null);
        parentView.findViewById(R.id.tv_title).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickListener.onItemClick(v, 0);
            }
        });
        parentView.findViewById(R.id.tv_cashier).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickListener.onItemClick(v, 1);
            }
        });
        PopupWindow popupWindow = new PopupWindow(parentView, ScreenUtils.dip2px(context, 160), ScreenUtils.dip2px(context, 70));
        // 0xb0000000 is black at alpha 0xb0 (176 of 255). This translucent backdrop is used by
        // every builder except the VIP one.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.jc_popup_toast_anim);
        SystemUIUtils.setStickFullScreen(popupWindow.getContentView());
        return popupWindow;
    }

    /**
     * 排序弹窗（厂家/价格）
     */
    public static PopupWindow showCgtSortPopup(Context context, OnItemClickListener clickListener) {
        View parentView = LayoutInflater.from(context).inflate(R.layout.popup_cgt_sort, null);
        // Index 0 goes to the manufacturer entry and 1 to the price entry, matching the two sort
        // keys.
        parentView.findViewById(R.id.tvMfr).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickListener.onItemClick(v, 0);
            }
        });
        parentView.findViewById(R.id.tvPrice).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickListener.onItemClick(v, 1);
            }
        });
        PopupWindow popupWindow = new PopupWindow(parentView, ScreenUtils.dip2px(context, 215), ScreenUtils.dip2px(context, 102));
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.jc_popup_toast_anim);
        return popupWindow;
    }

    /**
     * 向下弹出简单列表
     */
    public static PopupWindow showListDownPopup(Context context, List<?> objs, View v,
                                                OnObjectClick clickListener) {
        View parentView = LayoutInflater.from(context).inflate(R.layout.popup_list, null);
        PopupListBinding binding = DataBindingUtil.bind(parentView);
        SimpleRecyclerViewAdapter adapter = new SimpleRecyclerViewAdapter();
        // Each item is bound by its type. A String shows as is, a TypeInfo shows its type name,
        // and any other type leaves the text unset. A tap hands the original object, not a
        // position, to clickListener.click.
        adapter.register(R.layout.item_popup_list, (SimpleRecyclerViewAdapter.ItemBinding<ItemPopupListBinding, Object>)
                (binding1, item) -> {
                    if (item instanceof String) {
                        binding1.tvTitle.setText(item + "");
                    } else if (item instanceof TypeInfo) {
                        binding1.tvTitle.setText(((TypeInfo) item).getTypeName());
                    }
                    binding1.tvTitle.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View view1) {
                            clickListener.click(item);
                        }
                    });
                });
        adapter.setItems(objs);
        binding.rvList.setAdapter(adapter);
        binding.rvList.setLayoutManager(new LinearLayoutManager(context));
        // Height is 36 dp per row, capped at 300 dp. For example, 5 items give 180 dp, while 10
        // items give 360, which is clamped to 300. An empty list gives a zero-height window.
        int height = 36 * objs.size();
        if (height > 300) {
            height = 300;
        }
        PopupWindow popupWindow = new PopupWindow(parentView, ScreenUtils.dip2px(context, 160), ScreenUtils.dip2px(context, height));
        // Deferred with post so the anchor has been measured before its width is read. An
        // unmeasured anchor reports 0, which falls back to 160, the same width the window was
        // created with.
        v.post(new Runnable() {
            @Override
            public void run() {
                int width = v.getMeasuredWidth();
                if (width == 0) {
                    width = 160;
                }
                popupWindow.setWidth(ScreenUtils.dip2px(context, width));
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.jc_popup_toast_anim);
        // Unlike the other builders, this one shows the window right below the anchor, so the
        // caller gets back a popup that is already visible.
        popupWindow.showAsDropDown(v);
        return popupWindow;
    }

    /**
     * 备注弹窗
     */
    public static PopupWindow showNotePopup(Context context, int height, String note) {
        View parentView = LayoutInflater.from(context).inflate(R.layout.popup_note, null);
        PopupNoteBinding binding = DataBindingUtil.bind(parentView);
        binding.tvNote.setText(note);
        // Width is fixed at 160 dp, but the height comes from the caller in dp rather than from
        // the length of the note.
        PopupWindow popupWindow = new PopupWindow(parentView, ScreenUtils.dip2px(context, 160),
                ScreenUtils.dip2px(context, height));

        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.jc_popup_toast_anim);
        return popupWindow;
    }

    /**
     * This overload builds its rows from a ListStrStyle. Data and style go to StringAdapter, and
     * the tapped position reaches click through setOnItemClic.
     */
    public static PopupWindow showListPopup(Context context, ListStrStyle listStrStyle, OnPositionClick click) {
        View parentView = LayoutInflater.from(context).inflate(R.layout.popup_string_list, null);
        RecyclerView rv = parentView.findViewById(R.id.rv_data);
        rv.setLayoutManager(new LinearLayoutManager(context));
        StringAdapter stringAdapter = new StringAdapter(context, listStrStyle.data, listStrStyle.style);
        rv.setAdapter(stringAdapter);
        stringAdapter.setOnItemClic(click);
        // width and maxHeight are both passed as dp and fix the window size directly. The window
        // is therefore always maxHeight tall, even when the rows need less.
        PopupWindow popupWindow = new PopupWindow(parentView, ScreenUtils.dip2px(context, listStrStyle.width),
                ScreenUtils.dip2px(context, listStrStyle.maxHeight));
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.jc_popup_toast_anim);
        return popupWindow;
    }

    /**
     * Plain settings holder read by showListPopup. All fields are public, and unset ones keep Java
     * defaults: a null list, zero sizes and a null style.
     */
    public static class ListStrStyle {
        public List<String> data;
        public int maxHeight;   //最大高度
        public int width;
        public String style;    //Item样式
    }

    //设置背景色透明度
    public static void setBackgroundAlpha(Context context, float alpha) {
        // The cast requires an Activity context; any other Context, such as the application
        // context, throws ClassCastException. alpha runs from 0 (fully transparent) to 1 (opaque)
        // and applies to the whole window.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 商品类型弹窗
     */
    public static PopupWindow showProductTypePopup(Context context, View contentView) {
        View parentView = LayoutInflater.from(context).inflate(R.layout.popup_product_type, null);
        FrameLayout container = parentView.findViewById(R.id.container);
        // contentView must not already have a parent, or addView throws IllegalStateException.
        // Passing the same view twice without removing it from the earlier container fails.
        container.addView(contentView);

        PopupWindow popupWindow = new PopupWindow(parentView, ScreenUtils.dip2px(context, 300), ScreenUtils.dip2px(context, 220));
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The elevation of 10 is in pixels, and it gives this larger 300 by 220 dp panel a shadow.
        popupWindow.setElevation(10);
        popupWindow.setAnimationStyle(R.style.jc_popup_toast_anim);
        return popupWindow;
    }

    public static PopupWindow showPopList(Context context, View anchor, int res, AdapterView.OnItemClickListener onItemClickListener) {

        return null;
    }
}
