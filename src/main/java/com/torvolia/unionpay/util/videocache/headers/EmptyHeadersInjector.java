/*
 * Header injector that adds nothing: each call returns a new, empty mutable map.
 */
package com.torvolia.unionpay.util.videocache.headers;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户这个类来操作获取或者HttpUrlConnection 对象的头参数
 */

public class EmptyHeadersInjector implements HeaderInjector {

  @Override
  public Map<String, String> addHeaders(String url) {
    return new HashMap<>();
  }
}
