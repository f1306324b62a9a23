package com.torvolia.unionpay.util.videocache.file;

/**
 * Provides generating file names for resources.
 */
public interface FileNameGenerator {
    /**
     * Maps a url to the cache file name for it; the md5 implementation gives equal urls equal
     * names.
     */
    String generate(String url);
}
