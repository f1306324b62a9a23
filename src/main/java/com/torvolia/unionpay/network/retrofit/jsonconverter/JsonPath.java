package com.torvolia.unionpay.network.retrofit.jsonconverter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 配置不同的value(描述json片段的选择)来指定{@code retrofit2}
 * {@code Converter.Factory}在解析数据中选取哪一个片段进行解析。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsonPath {

    /**
     * 对应一个json select 表达式，例如："$.data.extra"
     * 表示提取从根节点开始，获取节点"data"下的"extra"节点作为目标json片段。
     */
    String value() default "$.data";
}
