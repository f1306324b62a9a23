/*
 * A popup of fixed size that shows a list of NormalEntity items. The constructor inflates a layout
 * holding a RecyclerView and wires up a vertical LinearLayoutManager, a gap decoration and a
 * NormalPopupAdapter with load animation enabled. It then hands the given list to the adapter.
 * getmAdapter gives callers the adapter after construction.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.adapter.NormalPopupAdapter;
import com.torvolia.unionpay.coremodel.data.entities.NormalEntity;
import com.torvolia.unionpay.coremodel.util.GridSectionAverageGapItemDecoration;
import com.torvolia.unionpay.coremodel.util.Utils;
import com.cloud.shop.R;

import java.util.List;

public class NormalPopupWindow extends PopupWindow {

    private Context context;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView mRecyclerView;//列表
    private List<NormalEntity> mData;//数据
    private NormalPopupAdapter mAdapter;


    public NormalPopupWindow(Context context, List<NormalEntity> mData, int width, int height) {
        super(context);

        this.context = context;
        this.mData = mData;
        //设置弹出窗体的高
        this.setHeight(height);
        //设置弹出窗体的宽
        this.setWidth(width);
        //设置弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Inflated with no parent, so the root's layout size is ignored and the width and height
        // set above decide the popup's size.
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerwiew, null, false);
        // 设置弹出窗体的View
        this.setContentView(view );
        mRecyclerView = Utils.findView(R.id.rv_list, view);

        linearLayoutManager = new LinearLayoutManager(context);
        mAdapter = new NormalPopupAdapter(R.layout.item_seach_pop,context);
       mAdapter.openLoadAnimation();
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new GridSectionAverageGapItemDecoration(5,5,5,5));
        mRecyclerView.setAdapter(mAdapter);
        // The list passed to the constructor becomes the adapter's initial data.
        mAdapter.setNewData(mData);
    }

    public NormalPopupAdapter getmAdapter() {
        return mAdapter;
    }
}
