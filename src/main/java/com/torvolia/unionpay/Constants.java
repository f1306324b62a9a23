/*
 * App-wide constants: a single-screen flag and a shared, initially empty barcode-to-name map.
 */
package com.torvolia.unionpay;

import java.util.HashMap;
import java.util.Map;

public class Constants {

    // 允许没有客显（副屏）时单屏收银
    public static final boolean CAN_SINGLE_MODE = true;

    // 参与问卷调查的商品：条码 -> 商品名
    public static final Map<String, String> QuestionnaireGoods = new HashMap<>();
}
