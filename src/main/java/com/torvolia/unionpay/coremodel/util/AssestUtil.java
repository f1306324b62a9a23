/*
 * Decodes a bitmap from a file in the app's assets, opened through the given context.
 */
package com.torvolia.unionpay.coremodel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * assets 目录下的图片
 */
public class AssestUtil {

    /**
     * 读取 assets 中的图片，文件不存在时返回 null
     */
    public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
        // try-with-resources closes the stream after decoding, whether or not decoding succeeds.
        try (InputStream is = context.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            // BitmapFactory.decodeStream can also return null when the bytes are not an image, so
            // callers check for null in either case.
            return null;
        }
    }
}
