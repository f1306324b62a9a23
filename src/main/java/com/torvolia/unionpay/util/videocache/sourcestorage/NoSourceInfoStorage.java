package com.torvolia.unionpay.util.videocache.sourcestorage;

import com.torvolia.unionpay.util.videocache.SourceInfo;

/**
 * Empty implementation of {@link SourceInfoStorage} that doesn't persist data.
 */
public class NoSourceInfoStorage implements SourceInfoStorage {

    /**
     * Always returns null, which the contract reads as nothing found; put stores nothing and
     * release frees nothing.
     */
    @Override
    public SourceInfo get(String url) {
        return null;
    }

    @Override
    public void put(String url, SourceInfo sourceInfo) {
        // do nothing
    }

    @Override
    public void release() {
        // do nothing
    }
}
