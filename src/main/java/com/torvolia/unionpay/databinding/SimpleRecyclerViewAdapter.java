/*
 * RecyclerView adapter driven by a list and one binding callback. The view type of each row is its
 * item's hashCode, and views come from a registered creator or from the registered layout. A
 * loading footer is an extra list element made by reflection from the class of the first non-null
 * item. setLoadingMore appends or removes it and keeps the loadingMore flag in step. The footer
 * row inflates loadingMoreLayoutRes and is never passed to the binding callbacks.
 */
package com.torvolia.unionpay.databinding;

import android.content.Context;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 该Adapter单纯的处理RecyclerView的ItemType复用，不参与任何数据的预处理
 */

public class SimpleRecyclerViewAdapter<T,Binding extends ViewDataBinding> extends RecyclerView.Adapter<DataBindingViewHolder<Binding>> {

    @FunctionalInterface
    public interface ItemBinding<Binding extends ViewDataBinding,T>{
        void onBindItem(Binding item, T i);
    }

    @FunctionalInterface
    public interface ItemPosBinding<Binding extends ViewDataBinding,T>{
        void onBindItem(Binding item, Pair<Integer, T> i);
    }

    private List<T> items;
    private int itemLayoutRes;
    private ItemBinding<Binding,T> itemBinding;
    private Function<Context, View> itemViewCreator;
    private T footerItem;
    private int loadingMoreLayoutRes;
    private boolean loadingMore;
    private ItemBinding<Binding, Pair<Integer, T>> itemPosBinding;

    @Override
    public DataBindingViewHolder<Binding> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // A footer row is recognised by its view type, which is the footer's hashCode; it needs a
        // non-zero loadingMoreLayoutRes.
        if (footerItem != null && viewType == getFooterItemViewType() && loadingMoreLayoutRes != 0)
            view = LayoutInflater.from(parent.getContext()).inflate(loadingMoreLayoutRes, parent, false);
        // For item rows, a registered view creator takes precedence. Inflating itemLayoutRes is the
        // fallback when no creator is set or it returns null.
        if (view == null && itemViewCreator != null) view = itemViewCreator.apply(parent.getContext());
        if (view == null) view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
        return new DataBindingViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(DataBindingViewHolder<Binding> holder, int position) {
        // Footer rows are skipped. When both callbacks are registered, the plain one runs first
        // and then the one with the position.
        if (getItemViewType(position) != getFooterItemViewType()) {
            if (itemBinding != null) {
                itemBinding.onBindItem(holder.getBinding(), items.get(position));
            }
            if (itemPosBinding != null) {
                Pair<Integer, T> pair = new Pair<>(position, items.get(position));
                itemPosBinding.onBindItem(holder.getBinding(), pair);
            }
        }
    }

    @Override
    @Deprecated
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * @return 这里是根据Item的hashCode来复用相同的item类型
     */
    @Override
    public int getItemViewType(int position) {
        // Items with equal hashCodes share one view type and so reuse each other's view holders.
        return items.get(position).hashCode();
    }

    private int getFooterItemViewType() {
        return footerItem == null ? 0 : footerItem.hashCode();
    }

    public int getRealItemCount() {
        int rc = getItemCount();
        // The footer counts as one list element while loading. For example, 10 data items plus the
        // footer give getItemCount 11 and getRealItemCount 10.
        if (loadingMore) rc--;
        return rc;
    }

    public void register(@LayoutRes int layoutRes, ItemBinding<Binding,T> itemBinding) {
        itemLayoutRes = layoutRes;
        this.itemBinding = itemBinding;
    }
    /**
     * Sets the same layout field as register, so a later call with another layout replaces the
     * earlier one.
     */
    public void registerWithPos(@LayoutRes int layoutRes, ItemBinding<Binding, Pair<Integer, T>> itemPosBinding) {
        itemLayoutRes = layoutRes;
        this.itemPosBinding = itemPosBinding;
    }

    public void register(Function<Context, View> viewCreator, ItemBinding<Binding, T> itemBinding) {
        itemViewCreator = viewCreator;
        this.itemBinding = itemBinding;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items == null ? new ArrayList<>(): items;
    }

    public void setLoadingMore(boolean b, @LayoutRes int layoutRes) {
        // A layout of 0 keeps the layout already stored, so later calls may pass 0.
        if (layoutRes != 0 && loadingMoreLayoutRes != layoutRes) {
            loadingMoreLayoutRes = layoutRes;
        }
        if (loadingMore == b) return;
        if (b) {
            T footerItem = getOrCreateFooterItem();
            if (footerItem != null) {
                // The footer is added to the caller's list itself, so items must be non-null and
                // allow add.
                items.add(footerItem);
                loadingMore = true;
                notifyItemInserted(items.size() - 1);
            } else {
                Log.e(getClass().getSimpleName(), ": Can not create a footer bind item.");
                loadingMore = false;
            }
        } else {
            if (items.contains(footerItem)) {
                items.remove(footerItem);
                // The footer was appended last, so after it is removed its old index equals the
                // new size.
                notifyItemRemoved(items.size());
            }
            loadingMore = false;
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    private T getOrCreateFooterItem() {
        if (footerItem != null) return footerItem;
        // A footer can be made only once the list holds a non-null item. Its class must have an
        // accessible no-argument constructor, otherwise null is returned and the failure is logged
        // by setLoadingMore.
        Optional<T> optional = Stream.ofNullable(items).withoutNulls().findFirst();
        if (optional.isEmpty()) return null;
        {
            String className = optional.get().getClass().getName();
            try {
                footerItem = (T) Class.forName(className).newInstance();
                return footerItem;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
