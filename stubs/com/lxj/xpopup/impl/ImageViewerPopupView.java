// Stands for XPopup's ImageViewerPopupView (com.lxj.xpopup.impl): the picture at the url full
// screen on black, first showing what the tapped ImageView shows; a tap closes it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;

/**
 * XPopup's viewer also pages through several images, zooms and closes on a drag. This stub shows
 * one image and closes on a tap.
 */
public class ImageViewerPopupView extends CenterPopupView {
    private final ImageView srcView;
    private final Object url;
    private final SmartGlideImageLoader imageLoader;

    public ImageViewerPopupView(@NonNull Context context, ImageView srcView, Object url, SmartGlideImageLoader imageLoader) {
        super(context);
        this.srcView = srcView;
        this.url = url;
        this.imageLoader = imageLoader;
    }

    @Override
    protected void initContainerParams(FrameLayout.LayoutParams lp) {
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected View createContent() {
        ImageView imageView = new ImageView(getContext());
        imageView.setBackgroundColor(0xFF000000);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageDrawable(srcView.getDrawable());
        imageLoader.loadImage(0, url, imageView);
        imageView.setOnClickListener(v -> dismiss());
        return imageView;
    }
}
