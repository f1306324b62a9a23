/*
 * Binds a list of items to data-binding rows, with an optional loading footer at the end. Row
 * views come from a registered layout or view factory, and register also supplies the ItemBinding
 * that fills each row. The footer is an extra instance of the items' own class that setLoadingMore
 * adds to and removes from the item list, so that list must be mutable. The footer is told apart
 * from data items only by view type, which is each item's hashCode.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.torvolia.unionpay.databinding.DataBindingViewHolder;
import com.cloud.shop.R;

import java.util.List;

public class SimpleRecyclerViewAdapter<T, Binding extends ViewDataBinding> extends RecyclerView.Adapter<DataBindingViewHolder<Binding>> {

    private List<T> items;
    private T footerItem;
    private boolean loadingMore;
    private Function<Context, View> itemViewCreator;
    @LayoutRes private int itemLayoutRes;
    private ItemBinding<Binding, T> itemBinding;
    @LayoutRes private int loadingMoreLayoutRes;

    @Override
    public DataBindingViewHolder<Binding> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Footer rows use the custom loading layout if one was set, else the default one. Any item
        // whose hashCode equals the footer's takes this branch.
        if (viewType == this.getFooterItemViewType()) {
            int layout = loadingMoreLayoutRes == 0
                    ? R.layout.item_recyclerview_load_more
                    : loadingMoreLayoutRes;
            view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        } else {
            // A factory from the second register overload takes precedence; when it returns null,
            // the layout from the first overload is inflated.
            view = itemViewCreator != null
                    ? itemViewCreator.apply(parent.getContext()) : null;
            view = view == null
                    ? LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false)
                    : view;
        }

        return new DataBindingViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(DataBindingViewHolder<Binding> holder, int position) {
        // Footer rows get no binding; every other row needs an ItemBinding registered first.
        if (getItemViewType(position) != this.getFooterItemViewType()) {
            itemBinding.onBindItem(holder.getBinding(), items.get(position));
        }
    }

    /**
     * Counts the footer item too while loading more.
     * For the number of data items use <code>getRealItemCount</code> instead.
     * @return cell item count
     */
    @Override
    @Deprecated
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Items with equal hash codes share a view type and recycle each other's views.
        return items.get(position).hashCode();
    }

    private int getFooterItemViewType() {
        return footerItem == null ? 0 : footerItem.hashCode();
    }

    /**
     * Example: 10 data items plus the footer give 11 from getItemCount and 10 here.
     */
    public int getRealItemCount() {
        int count = this.getItemCount();
        return loadingMore ? count - 1 : count;
    }

    public void register(@LayoutRes int layoutRes, ItemBinding<Binding, T> itemBinding) {
        itemLayoutRes = layoutRes;
        this.itemBinding = itemBinding;
    }

    public void register(Function<Context, View> itemViewCreator, ItemBinding<Binding, T> itemBinding) {
        this.itemViewCreator = itemViewCreator;
        this.itemBinding = itemBinding;
    }

    public void setItems(List<T> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * show loading more
     */
    public void setLoadingMore(boolean loadingMore, @LayoutRes int loadingMoreLayoutRes) {
        // A nonzero layout is stored even when the state does not change; zero keeps the previous
        // one.
        if (loadingMoreLayoutRes != 0 && this.loadingMoreLayoutRes != loadingMoreLayoutRes) {
            this.loadingMoreLayoutRes = loadingMoreLayoutRes;
        }
        if (this.loadingMore == loadingMore) {
            return;
        }

        if (loadingMore) {
            T footerItem = getOrCreateFooterItem();
            // No footer is added, and the flag stays false, when the list has no non-null item or
            // its class has no public no-argument constructor.
            if (footerItem != null) {
                items.add(footerItem);
                this.loadingMore = true;
                notifyItemInserted(items.size() - 1);
            } else {
                Log.e(this.getClass().getSimpleName(), ": Can not create a footer bind item.");
                this.loadingMore = false;
            }
        } else {
            if (items.contains(footerItem)) {
                items.remove(footerItem);
                // If the footer was last, the new size is its old index: 11 rows become 10, and
                // position 10 is reported removed.
                notifyItemRemoved(items.size());
            }
            this.loadingMore = false;
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    private T getOrCreateFooterItem() {
        // The footer is made once and reused, so its view type stays the same across toggles.
        if (footerItem != null) {
            return footerItem;
        } else {
           Optional<T> optionAny = Stream.ofNullable(items).withoutNulls().findFirst();
           if (optionAny.isEmpty()) {
               return null;
           }

           try {
               footerItem = (T) Class.forName(optionAny.get().getClass().getName()).newInstance();
               return footerItem;
           } catch (Exception e) {
               e.printStackTrace();
               return null;
           }
        }
    }

    public interface ItemBinding<Binding extends ViewDataBinding, T> {

        void onBindItem(Binding binding, T item);
    }

}
