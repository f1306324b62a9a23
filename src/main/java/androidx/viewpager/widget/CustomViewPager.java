/*
 * Shows product cards in a pager whose data lives in a PagerViewModelAdapter, so an adapter of
 * that type must be set before any add, remove or lookup call. Every add or remove goes to the
 * adapter and then reports, through the has-data listener, whether any card remains. Touch events
 * are copied to a gesture detector before normal dispatch. A single tap therefore hands the
 * current card's product to the click listener, while swiping keeps working.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.torvolia.unionpay.adapter.scanviewpageradapter.PagerViewModelAdapter;
import com.greendao.dblib.bean.ProductInfo;

import java.util.List;

/**
 * 收银台商品卡片，数据由 PagerViewModelAdapter 保存
 */
public class CustomViewPager extends ViewPager {

    private onItemClickListener clickListener;
    private OnHasDataListener hasDataListener;
    /**
     * Receives every touch event from dispatchTouchEvent. Its listener reads clickListener and the
     * adapter only when a tap happens, so setting either later still takes effect.
     */
    private final GestureDetector tapDetector;

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The size check keeps an empty pager from looking up an item at getCurrentItem().
                if (clickListener != null && getItemSize() > 0) {
                    clickListener.itemClickListener((ProductInfo) getItem(getCurrentItem()));
                }
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector is fed before super, so it also sees events that a child consumes. Its
        // result is ignored, so a tap never stops normal dispatch.
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private PagerViewModelAdapter adapter() {
        // Throws ClassCastException if an adapter of another type is set.
        return (PagerViewModelAdapter) getAdapter();
    }

    public void addProdInfo(ProductInfo productInfo) {
        adapter().add(productInfo);
        // Jumps to the newest card: after a third add the count is 3, so page 2 is shown.
        setCurrentItem(adapter().getCount() - 1);
        notifyHasData();
    }

    /**
     * Unlike addProdInfo, this leaves the current page where it was. The listener is told once,
     * after the whole list is added, and an empty list still triggers that call.
     */
    public void addProdList(List<ProductInfo> productInfos) {
        for (ProductInfo productInfo : productInfos) {
            adapter().add(productInfo);
        }
        notifyHasData();
    }

    public void removeProdInfo(ProductInfo productInfo) {
        adapter().removeProductInfo(productInfo);
        notifyHasData();
    }

    // 按列表位置删除（列表与卡片顺序相反）
    public void removeChildByLv(int index) {
        adapter().removeItemByLv(index);
        notifyHasData();
    }

    /**
     * Uses the same list-position removal as removeChildByLv.
     */
    public void removeChildView(int index) {
        adapter().removeItemByLv(index);
        notifyHasData();
    }

    public void removeAllData() {
        adapter().removeAllData();
        notifyHasData();
    }

    public Object getItem(int position) {
        return adapter().getItem(position);
    }

    public int getItemSize() {
        return adapter().getItemSize();
    }

    public void setClickListener(onItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnHasDataListener(OnHasDataListener hasDataListener) {
        this.hasDataListener = hasDataListener;
    }

    /**
     * Called after every change, so the listener always gets the state that follows it, for
     * example false after removeAllData.
     */
    private void notifyHasData() {
        if (hasDataListener != null) {
            hasDataListener.onHasData(getItemSize() > 0);
        }
    }

    public interface onItemClickListener {
        void itemClickListener(ProductInfo info);
    }

    public interface OnHasDataListener {
        void onHasData(boolean hasData);
    }
}
