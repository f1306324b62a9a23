/*
 * Builds cache file names from URLs: the ProxyCacheUtils.computeMD5 result for the whole URL, plus
 * the URL's extension when it has a short one.
 */
package com.torvolia.unionpay.util.videocache.file;

import android.text.TextUtils;

import com.torvolia.unionpay.util.videocache.ProxyCacheUtils;

/**
 * File name generator which use md5 in file name calculation.
 */
public class Md5FileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        String name = ProxyCacheUtils.computeMD5(url);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                url.substring(dotIndex + 1, url.length()) : "";
    }
}
