/*
 * Implements a horizontal page selector: a RecyclerView of numbered page cells, flanked by
 * previous and next buttons. initPageData builds one PageInfo per page. The PageInfo list in the
 * adapter is the only record of the current page, marked by the single entry whose isSelect is
 * true. The previous, next and item-click handlers all go through setCurrentPage, which re-marks
 * the list, redraws it and optionally notifies the onPageChangeListener. initPageData must run
 * before the buttons do anything, because it is where their click listeners are attached.
 */
package com.torvolia.unionpay.mainv1.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;

import java.util.ArrayList;
import java.util.List;

public class PageView extends FrameLayout {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.preText)
    ImageView preText;
    @Bind(R.id.nextText)
    ImageView nextText;

    /**
     * Created with no data in initView, so until initPageData runs, getData() is empty and
     * getCurrentPage() returns 1.
     */
    PageAdapter pageAdapter;

    public PageView(@NonNull Context context) {
        this(context, null);
    }

    public PageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With a non-null root, inflate attaches the layout to this view and returns this view, so
        // ButterKnife binds the fields of this PageView.
        View view = inflate(context, R.layout.view_page, this);
        ButterKnife.bind(view);
        initView();
    }

    private void initView() {

        // Must be created before setAdapter below and before any page method, since every page
        // query reads pageAdapter's data.
        pageAdapter = new PageAdapter(null);

        // The override returns true unconditionally, so the strip reports horizontal scrollability
        // regardless of content.
        LinearLayoutManager layout = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        };
        recyclerView.setLayoutManager(layout);
        recyclerView.setAdapter(pageAdapter);
    }

    /**
     * Only stored and exposed through getPageCount. Navigation bounds come from the adapter's data
     * size instead.
     */
    private int pageCount;

    public int getPageCount() {
        return pageCount;
    }

    public void initPageData(int pageCount) {
        this.pageCount = pageCount;
        // A count of zero or less hides the page strip entirely, though the previous and next
        // buttons keep their own visibility.
        if(pageCount<1){
            recyclerView.setVisibility(GONE);
        }else{
            recyclerView.setVisibility(VISIBLE);
        }
        // The cast assumes the RecyclerView's parent in view_page is a LinearLayout; any other
        // parent throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Up to 9 pages wrap their content. With 10 or more, the strip is capped at 388dp and
        // scrolls horizontally.
        if (pageCount > 9) {
            layoutParams.width = ScreenUtils.dip2px(getContext(), 388);
        } else {
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        recyclerView.setLayoutParams(layoutParams);
        // Pages are numbered from 1, and none starts selected. getCurrentPage still reports 1
        // until a page is explicitly set.
        List<PageInfo> list = new ArrayList<>();
        for (int i = 1; i <= pageCount; i++) {
            list.add(new PageInfo(i, false));
        }
        pageAdapter.setNewData(list);

        // Each initPageData call replaces the previous listeners, so repeated calls do not stack
        // handlers.
        preText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getCurrentPage() > 1) {
                    int currentPage = getCurrentPage() - 1;
                    setCurrentPage(currentPage, true);

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Layout positions are zero-based and pages are one-based, hence the +1. For
                    // example, if positions 0 to 8 are fully visible (pages 1 to 9) and the target
                    // page is 10, the strip scrolls to position 9.
                    int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition() + 1;
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition() + 1;
                    if (currentPage < firstVisibleItemPosition || currentPage > lastVisibleItemPosition) {
                        recyclerView.smoothScrollToPosition(currentPage - 1);
                    }
                }
            }
        });

        nextText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The upper bound is the adapter's data size rather than the pageCount field.
                if (getCurrentPage() < pageAdapter.getData().size()) {
                    int currentPage = getCurrentPage() + 1;
                    setCurrentPage(getCurrentPage() + 1, true);

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition() + 1;
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition() + 1;
                    if (currentPage < firstVisibleItemPosition || currentPage > lastVisibleItemPosition) {
                        recyclerView.smoothScrollToPosition(currentPage - 1);
                    }
                }
            }
        });

        pageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PageInfo pageInfo = pageAdapter.getItem(position);
                // Tapping the page that is already selected does nothing and fires no callback.
                if (pageInfo.isSelect) {
                    return;
                }
                setCurrentPage(pageInfo.index, true);
            }
        });
    }

    /**
     * Takes a one-based page number. Values above the data size are ignored without any change.
     * Passing false for doCallBack lets callers move the highlight without triggering
     * onPageChange.
     */
    public void setCurrentPage(int currentPage, boolean doCallBack) {
        if (currentPage > pageAdapter.getData().size()) {
            return;
        }

        // Clearing every entry first keeps exactly one page selected after the next step.
        for (PageInfo pageInfo : pageAdapter.getData()) {
            pageInfo.isSelect = false;
        }
        pageAdapter.getItem(currentPage - 1).isSelect = true;
        pageAdapter.notifyDataSetChanged();
        if (onPageChangeListener != null && doCallBack) {
            onPageChangeListener.onPageChange(currentPage);
        }
    }

    private onPageChangeListener onPageChangeListener;

    public onPageChangeListener getOnPageChangeListener() {
        return onPageChangeListener;
    }

    public interface onPageChangeListener {
        void onPageChange(int currentPage);
    }

    public void setOnPageChangeListener(PageView.onPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /**
     * Linear scan for the selected entry. It returns 1 when nothing is selected or the list is
     * empty.
     */
    public int getCurrentPage() {
        for (PageInfo pageInfo : pageAdapter.getData()) {
            if (pageInfo.isSelect) {
                return pageInfo.index;
            }
        }
        return 1;
    }

    /**
     * index is the one-based page number shown in the cell. isSelect marks the current page.
     */
    private static class PageInfo {
        public int index;
        public boolean isSelect;

        public PageInfo(int index, boolean isSelect) {
            this.index = index;
            this.isSelect = isSelect;
        }
    }

    private static class PageAdapter extends BaseQuickAdapter<PageInfo, BaseViewHolder> {

        public PageAdapter(@Nullable List<PageInfo> data) {
            super(R.layout.adapter_page_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PageInfo item) {
            TextView textView = helper.getView(R.id.itemTextView);
            // Concatenating with an empty string converts the int, so setText(CharSequence) is
            // used instead of the resource-id overload.
            textView.setText("" + item.index);
            if (item.isSelect) {
                textView.setBackgroundResource(R.drawable.bg_page_select);
                textView.setTextColor(Color.WHITE);
            } else {
                textView.setBackgroundResource(R.drawable.bg_page_normal);
                textView.setTextColor(Color.parseColor("#222222"));
            }

            View itemLayout = helper.getView(R.id.itemLayout);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
            // Every cell but the last gets an 8dp right gap, so the spacing sits only between
            // cells.
            if (helper.getAdapterPosition() == getData().size() - 1) {
                layoutParams.rightMargin = ScreenUtils.dip2px(mContext, 0);
            } else {
                layoutParams.rightMargin = ScreenUtils.dip2px(mContext, 8);
            }
            itemLayout.setLayoutParams(layoutParams);
        }
    }
}
