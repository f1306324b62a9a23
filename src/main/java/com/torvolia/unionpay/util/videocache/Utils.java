/*
 * Chooses the folder that holds cached videos.
 */
package com.torvolia.unionpay.util.videocache;

import android.content.Context;

import java.io.File;

public class Utils {

    public static File getVideoCacheDir(Context context) {
        // Uses a "video-cache" subfolder of the external cache when one is available, and of the
        // internal cache otherwise.
        return new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "video-cache");
    }
}
