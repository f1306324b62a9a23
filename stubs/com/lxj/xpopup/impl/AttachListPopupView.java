// Stands for XPopup's AttachListPopupView (com.lxj.xpopup.impl): the texts (and icons) as a
// scrolling list under the anchor view, each row inflated from the caller's item layout (its first
// TextView takes the text, its first ImageView the icon); a tap reports the row and closes.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * XPopup binds the item layout through the ids tv_text and iv_image and shows the rows in a
 * RecyclerView. This stub instead fills the first TextView and the first ImageView found
 * depth-first in each inflated row, inside a ScrollView.
 */
public class AttachListPopupView extends AttachPopupView {
    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener selectListener;
    private final int bindItemLayoutId;
    private final int contentGravity;

    public AttachListPopupView(@NonNull Context context, String[] data, int[] iconIds, OnSelectListener selectListener,
                               int bindItemLayoutId, int contentGravity) {
        super(context);
        this.data = data;
        this.iconIds = iconIds;
        this.selectListener = selectListener;
        this.bindItemLayoutId = bindItemLayoutId;
        this.contentGravity = contentGravity;
    }

    @Override
    protected View createContent() {
        ScrollView scrollView = new ScrollView(getContext());
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(popupInfo.borderRadius);
        scrollView.setBackground(bg);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(list);
        for (int i = 0; i < data.length; i++) {
            View item = LayoutInflater.from(getContext()).inflate(bindItemLayoutId, list, false);
            TextView text = find(item, TextView.class);
            text.setText(data[i]);
            text.setGravity(contentGravity);
            ImageView icon = find(item, ImageView.class);
            if (icon != null) {
                if (i < iconIds.length) {
                    icon.setImageResource(iconIds[i]);
                } else {
                    icon.setVisibility(GONE);
                }
            }
            int position = i;
            item.setOnClickListener(v -> {
                selectListener.onSelect(position, data[position]);
                dismiss();
            });
            list.addView(item);
        }
        return scrollView;
    }

    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
