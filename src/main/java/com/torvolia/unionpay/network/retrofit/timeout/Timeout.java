/*
 * Runtime method annotation giving a per-call timeout in milliseconds, which TimeoutInterceptor
 * never lets fall below 60000.
 */
package com.torvolia.unionpay.network.retrofit.timeout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 设置请求超时时间，单位是毫秒，默认60000毫秒
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Timeout {
    int value();
}
