package com.torvolia.unionpay.util.videocache.sourcestorage;

import com.torvolia.unionpay.util.videocache.SourceInfo;

/**
 * Creates information about proxied source.
 * Implement this interface to provide your own way to store {@link SourceInfo} information.
 */
public interface SourceInfoStorage {

    /**
     * Returns {@link SourceInfo} of given {@code url} or {@code null} if nothing is found.
     */
    SourceInfo get(String url);

    /**
     * Puts new information about source.
     */
    void put(String url, SourceInfo sourceInfo);

    /**
     * Releases allocated resource if needed. Do nothing if resources are not allocated.
     */
    void release();
}
