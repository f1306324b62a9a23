/*
 * Builds each row's holder from content the subclass supplies, and wraps it in a SwipeMenuLayout
 * only when the parent is a SwipeMenuRecyclerView with a creator set. The wrapper's children end
 * up as left menu, content, right menu, which is the order SwipeMenuLayout lays out and scrolls.
 * Both menus share the holder and the view's click listener.
 */
package com.torvolia.unionpay.widget.swipe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows get the swipe menus of the SwipeMenuRecyclerView that shows them.
 */
public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = onCreateContentView(parent, viewType);
        // Any other parent, or no creator, yields the bare content holder, so the cast further
        // down is only reached for a SwipeMenuRecyclerView.
        SwipeMenuCreator creator = parent instanceof SwipeMenuRecyclerView ? ((SwipeMenuRecyclerView) parent).getSwipeMenuCreator() : null;
        if (creator == null) {
            return onCompatCreateViewHolder(contentView, viewType);
        }
        SwipeMenu leftMenu = new SwipeMenu();
        SwipeMenu rightMenu = new SwipeMenu();
        // Runs once per new holder and depends only on viewType, so a recycled holder keeps the
        // menus built here whatever position it is rebound to.
        creator.onCreateMenu(leftMenu, rightMenu, viewType);
        SwipeMenuLayout layout = new SwipeMenuLayout(parent.getContext());
        // The row takes full width and the content's own layout height, or WRAP_CONTENT when the
        // content has no layout params.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height));
        // the content goes in first, so the holder finds its views
        layout.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height));
        // The holder must exist before the menus are built, because each SwipeMenuView keeps it to
        // read the adapter position at tap time.
        VH holder = onCompatCreateViewHolder(layout, viewType);
        OnSwipeMenuItemClickListener listener = ((SwipeMenuRecyclerView) parent).getSwipeMenuItemClickListener();
        // Index 0 puts the left menu before the content, where SwipeMenuLayout expects its left
        // menu as child 0.
        layout.addView(new SwipeMenuView(parent.getContext(), leftMenu, layout, holder, SwipeMenuRecyclerView.LEFT_DIRECTION, listener), 0,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(new SwipeMenuView(parent.getContext(), rightMenu, layout, holder, SwipeMenuRecyclerView.RIGHT_DIRECTION, listener),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return holder;
    }
}
