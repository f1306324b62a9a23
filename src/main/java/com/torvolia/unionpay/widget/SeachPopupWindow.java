/*
 * Builds a popup holding a sectioned list of search entries, sized to the width and height passed
 * in. All setup happens in the constructor: inflate the layout, attach a linear layout manager,
 * the gap decoration and the adapter, then hand the data to the adapter. Callers reach the adapter
 * through getSeachPopupAdapter after construction.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.adapter.SeachPopupAdapter;
import com.torvolia.unionpay.coremodel.data.entities.SeachSection;
import com.torvolia.unionpay.coremodel.util.GridSectionAverageGapItemDecoration;
import com.torvolia.unionpay.coremodel.util.Utils;
import com.cloud.shop.R;

import java.util.List;

public class SeachPopupWindow extends PopupWindow{
    private Context context;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private SeachPopupAdapter seachPopupAdapter;
    private List<SeachSection> mData;
    public SeachPopupWindow(Context context, List<SeachSection> data, int width,int height){
        super(context);
        this.context = context;
        this.mData=data;
        this.setHeight(height);
        this.setWidth(width);
        // A fully transparent background, so the window shows no frame of its own.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        View contentView = LayoutInflater.from(context).inflate(R.layout.seach_popup, null, false);
        this.setContentView(contentView);

        mRecyclerView = Utils.findView(R.id.rv_list, contentView);
        linearLayoutManager = new LinearLayoutManager(context);
        seachPopupAdapter = new SeachPopupAdapter(R.layout.item_seach_pop,R.layout.item_section_head_seach,data,context);
        seachPopupAdapter.openLoadAnimation();
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new GridSectionAverageGapItemDecoration(5, 5, 5, 5));
        mRecyclerView.setAdapter(seachPopupAdapter);
        // The same list already went to the adapter's constructor; it is passed again once the
        // adapter is attached to the list view.
        seachPopupAdapter.setNewData(data);
    }
    public SeachPopupAdapter getSeachPopupAdapter(){
        return this.seachPopupAdapter;
    }
}
