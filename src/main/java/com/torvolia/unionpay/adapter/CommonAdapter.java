/*
 * Base ListView adapter over a list of T, where a subclass writes only convert, which fills one
 * row from its item. getView gets a holder from ViewHolder.get, passing the row layout and the
 * recycled convertView. It then calls convert and returns the holder's view. setData and clearData
 * change the list and then call notifyDataSetChanged so the ListView redraws.
 */
package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 通用 Adapter
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of calling size on
        // null.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder wraps the row view for this position, and that view is what getView returns
        // below.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public void setData(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Called for every visible row on every redraw, so it must set each view it touches; otherwise
     * a reused row keeps values from an earlier item.
     */
    public abstract void convert(ViewHolder holder, T item);
}
