/*
 * Starts an asynchronous Glide load of options.picPath into the view, using the view's context,
 * and shows options.errorImage if loading fails.
 */
package com.torvolia.unionpay.util.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 用 Glide 按 ImageOptions 加载图片
 */
public class ImageLoaderUtil {

    public static void load(ImageView imageView, ImageOptions options) {
        Glide.with(imageView.getContext())
                .load(options.picPath)
                .error(options.errorImage)
                .into(imageView);
    }
}
