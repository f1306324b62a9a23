/*
 * An immutable record of a source's url, its length and its MIME type.
 */
package com.torvolia.unionpay.util.videocache;

/**
 * Stores source's info.
 */
public class SourceInfo {

    public final String url;
    public final long length;
    public final String mime;

    public SourceInfo(String url, long length, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }
}
