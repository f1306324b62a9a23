/*
 * Declares one callback given a url, its cache file and percent cached.
 */
package com.torvolia.unionpay.util.videocache;

import java.io.File;

/**
 * Listener for cache availability.
 */
public interface CacheListener {

    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
