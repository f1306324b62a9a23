/*
 * Maps a URL to extra request header names and values.
 */
package com.torvolia.unionpay.util.videocache.headers;

import java.util.Map;

/**
 * 用户这个类来操作获取或者HttpUrlConnection 对象的头参数
 */

public interface HeaderInjector {

  Map<String, String> addHeaders(String url);
}
