/*
 * Shows a vertical list of TypeInfo entries that acts as a single-choice tab menu. Entries with a
 * groupName are rendered as headers, and the rest as selectable items. A tap passes a 400ms
 * debounce and skips headers, the checked item and any veto from onInterceptListener. It then
 * reaches handleChange, which checks the item whose type matches, redraws the list and reports the
 * tab to OnTabChangeListener. isGroupMenu, set in setMenuData, switches every item's row height
 * and divider between a compact grouped style and a taller plain style.
 */
package com.torvolia.unionpay.mainv1.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.model.data.TypeInfo;
import com.torvolia.unionpay.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;

import java.util.Calendar;
import java.util.List;

public class SecondMenuView extends FrameLayout {

    @Bind(R.id.recyclerView)
     RecyclerView recyclerView;

    private MenuAdapter menuAdapter;

    /**
     * Time of the last tap that passed the debounce, in milliseconds. It starts at 0, so the first
     * tap always passes.
     */
    private long lastClickTime = 0;

    public SecondMenuView(@NonNull Context context) {
        this(context, null);
    }

    public SecondMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.view_second_menu, this);
        ButterKnife.bind(view);
        initData();
    }

    private void initData() {

        // The default LinearLayoutManager is vertical.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        menuAdapter = new MenuAdapter(null);
        recyclerView.setAdapter(menuAdapter);

        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            //防止双击过快
            long thisTime = Calendar.getInstance().getTimeInMillis();
            // For example, if the last tap accepted was at 1000ms, a tap at 1300 is dropped and
            // does not reset the timer, while a tap at 1450 is accepted. The timer updates before
            // the header and checked tests, so a tap on a header also opens a new 400ms window.
            if (thisTime - lastClickTime < 400) {
                return;
            }
            lastClickTime = thisTime;
            TypeInfo typeInfo = menuAdapter.getItem(position);
            if(typeInfo==null){
                return;
            }
            // Entries with a groupName are headers and cannot be selected.
            if (!TextUtils.isEmpty(typeInfo.groupName)) {
                return;
            }
            if (typeInfo.isChecked()) {
                return;
            }
            // A listener returning true blocks the change, so neither the check state nor
            // OnTabChangeListener is touched.
            if (onInterceptListener != null && onInterceptListener.onIntercept(typeInfo.getType())) {
                return;
            }
            handleChange(typeInfo.getType());
        });
    }

    private onInterceptListener onInterceptListener;
    private OnTabChangeListener onTabChangeListener;

    /**
     * The list is scanned after being handed to the adapter. isGroupMenu becomes true if any entry
     * has a groupName, and this method never sets it back to false.
     */
    public  void setMenuData(List<TypeInfo> list){
        menuAdapter.setNewData(list);
        // 判断是否是分组菜单
        for (TypeInfo item : list) {
            if(!TextUtils.isEmpty(item.groupName)){
                isGroupMenu=true;
                break;
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void handleChange(String tabName) {
        for (TypeInfo item : menuAdapter.getData()) {
            if(!TextUtils.isEmpty(item.getType())) {
                item.setChecked(item.getType().equals(tabName));
            }
        }
        menuAdapter.notifyDataSetChanged();
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChange(tabName);
        }
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    public void setOnInterceptListener(SecondMenuView.onInterceptListener onInterceptListener) {
        this.onInterceptListener = onInterceptListener;
    }

    private boolean isGroupMenu=false;

    private class MenuAdapter extends BaseQuickAdapter<TypeInfo, BaseViewHolder> {

        public MenuAdapter(@Nullable List<TypeInfo> data) {
            super(R.layout.adapter_second_menu, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeInfo item) {

            View itemLayout=helper.getView(R.id.itemLayout);
            View groupLayout=helper.getView(R.id.groupLayout);
            View rightLineView=helper.getView(R.id.rightLineView);
            View bottomLineView=helper.getView(R.id.bottomLineView);

            // Each row holds both a header and an item layout, and exactly one of them is shown,
            // depending on whether groupName is set.
            if(TextUtils.isEmpty(item.groupName)) {
                itemLayout.setVisibility(VISIBLE);
                groupLayout.setVisibility(GONE);

                TextView titleText = helper.getView(R.id.titleText);
                titleText.setText(item.getType());

                if (item.isChecked) {
                    itemLayout.setBackgroundColor(Color.parseColor("#E5FFF8"));
                    titleText.setTextColor(Color.parseColor("#017457"));
                    rightLineView.setVisibility(VISIBLE);
                    titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    itemLayout.setBackgroundColor(Color.WHITE);
                    titleText.setTextColor(Color.parseColor("#222222"));
                    rightLineView.setVisibility(INVISIBLE);
                    titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }else{
                itemLayout.setVisibility(GONE);
                groupLayout.setVisibility(VISIBLE);

                // The group name is displayed wrapped in dashes.
                helper.setText(R.id.groupNameText,"-"+item.groupName+"-");
            }

            // In a grouped menu, rows are 39dp high with a 27dp right marker and no bottom
            // divider. A plain menu uses 60dp rows, a 42dp marker and a visible divider.
            if(isGroupMenu){
                // The cast assumes itemLayout's parent in adapter_second_menu is a FrameLayout.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemLayout.getLayoutParams();
                layoutParams.height = ScreenUtils.dip2px(getContext(), 39);
                itemLayout.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams rightLineViewLayoutParams = rightLineView.getLayoutParams();
                rightLineViewLayoutParams.height = ScreenUtils.dip2px(getContext(), 27);
                rightLineView.setLayoutParams(rightLineViewLayoutParams);

                bottomLineView.setVisibility(INVISIBLE);
            }else{
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemLayout.getLayoutParams();
                layoutParams.height = ScreenUtils.dip2px(getContext(), 60);
                itemLayout.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams rightLineViewLayoutParams = rightLineView.getLayoutParams();
                rightLineViewLayoutParams.height = ScreenUtils.dip2px(getContext(), 42);
                rightLineView.setLayoutParams(rightLineViewLayoutParams);

                bottomLineView.setVisibility(VISIBLE);
            }
        }

    }

    /**
     * Returning true from onIntercept cancels the tab change.
     */
    public interface onInterceptListener {
        boolean onIntercept(String tabName);
    }

    public interface OnTabChangeListener {
        void onTabChange(String tabName);
    }
}
