package com.torvolia.unionpay.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;

/**
 * ListView 通用 ViewHolder
 */
public class ViewHolder {
    /**
     * Caches child views by view id so findViewById runs at most once per found id for each
     * inflated item.
     */
    private final SparseArray<View> mViews;    //存储ListView 的 item中的View
    private int mPosition;
    private View mConvertView;                 //存放convertView


    //构造方法，完成相关初始化
    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mPosition = position;
        mViews = new SparseArray<View>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get() finds this holder again when ListView hands the same view back as
        // convertView.
        mConvertView.setTag(this);
    }


    /**
     * 拿到一个ViewHolder对象负责对convertView进行重用
     *
     * @param context          上下文(Activity)
     * @param convertView      getView的回调函数中View对象
     * @param parent           parent
     * @param layoutId         convertView的布局id
     * @param position         item的position
     * @return
     */
    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {
        // A non-null convertView must have been made by this class, or the tag cast below fails or
        // yields null.
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // A recycled convertView may now show a different row, so the stored position must be
        // overwritten every time.
        holder.mPosition = position;  //拿到mPosition，可能convertView被多个position重用到！！！
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     *
     * 通过控件的ID获得对应的控件，如果没有则加入views
     * @param viewId id
     * @param <T> 控件的类型
     * @return T
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id is stored as null, which reads back as absent, so misses are looked up
        // again on each call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the caller's T must match the real view class, or the assignment at the
        // call site throws ClassCastException.
        return (T) view;
    }

    /**
     * 设置TextView的值
     * @param viewId R.id.**
     * @param text 值---String
     * @return this
     */
    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    /**
     *此方法用于设置相应的TextView的返回值
     * @param viewId R.id.**
     * @param text 值---String
     * @param colorId 将会把TextView的字体颜色设为这一个
     * @param backId 将会把TextView的背景设为这一个
     * @return this
     */
    public ViewHolder setText(int viewId, String text,@ColorRes int colorId, Resources resources,int backId){
        TextView view = getView(viewId);
        if (view != null) {
            view.setTextColor(resources.getColor(colorId));
            view.setText(text);
            // -1 means no background resource. White is set explicitly so a recycled view does not
            // keep an earlier row's background.
            if (backId != -1){
                view.setBackgroundResource(backId);
            }else{
                view.setBackgroundColor(Color.WHITE);
            }
        }
        return this;
    }


    /**
     * 设置ImageView的图片
     * @param viewId R.id.**
     * @param drawableId R.drawable.**
     * @return
     */
    public ViewHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        if (view != null) {
            view.setImageResource(drawableId);
        }
        return this;
    }

    /**
     * 设置ImageView的图片（Bitmap）
     * @param viewId
     * @param bm
     * @return
     */
    public ViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        if (view != null) {
            view.setImageBitmap(bm);
        }
        return this;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }
}
