/*
 * Builds fixed-wording sales labels in which the amount is either coloured with one shared red or
 * shown larger and bold.
 */
package com.torvolia.unionpay.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class TextContentStyleUtils {
    private static final int PRICE_COLOR = Color.parseColor("#F40012");

    // 今日销售：N笔 ￥金额
    public static SpannableString getMainTabStyle(String quantity, String amount) {
        String count = quantity == null ? "0" : quantity;
        String text = "今日销售：" + count + "笔\n￥" + amount;
        SpannableString span = new SpannableString(text);
        // Bold and 24dp run from the first ￥ to the end. For quantity 3 and amount 12.5, the text
        // is 今日销售：3笔, a line break, then ￥12.5, and the spans cover ￥12.5.
        int amountStart = text.indexOf('￥');
        span.setSpan(new StyleSpan(Typeface.BOLD), amountStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(24, true), amountStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    // 商品件数
    public static SpannableString getSaleStyle(String num) {
        String text = "共" + num + "件";
        SpannableString span = new SpannableString(text);
        // Colours only the number: for num 12, the text 共12件 is coloured from index 1 to 3,
        // leaving the characters on either side unstyled.
        span.setSpan(new ForegroundColorSpan(PRICE_COLOR), 1, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    // 优惠金额
    public static SpannableString getSalePriceStyle(String price) {
        String text = "￥" + price;
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(PRICE_COLOR), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    // 标签 + 红色粗体金额
    public static SpannableString getProdSumPriceStyle(String label, String price) {
        String text = label + "￥" + price;
        SpannableString span = new SpannableString(text);
        // The spans start at label.length, so the ￥ sign and the price are red and bold while the
        // label keeps its own style.
        span.setSpan(new ForegroundColorSpan(PRICE_COLOR), label.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), label.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
