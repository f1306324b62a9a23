package com.torvolia.unionpay.network.retrofit.jsonconverter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 配置不同的value(描述json返回数据中成功码的字段)来指定{@code retrofit2}
 * {@code Converter.Factory}在解析数据中该如何判定数据的成功与否。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CodeOk {

    /**
     * 与目标json字符串中的
     * key:value的value相同
     * (key不可修改)
     */
    String value() default "200";
}
