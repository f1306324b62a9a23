/*
 * Colours every integer or decimal number in a text, through a lazily created shared instance.
 */
package com.torvolia.unionpay.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Colours the numbers inside a text.
 */
public class TextColorUtils {
    /**
     * Matches digits with an optional fraction; signs are not included, and "1.2.3" matches as
     * "1.2" and "3".
     */
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");
    private static TextColorUtils instance;

    public static TextColorUtils getInstance() {
        if (instance == null) {
            instance = new TextColorUtils();
        }
        return instance;
    }

    public SpannableString markNumber(String text, String color) {
        SpannableString span = new SpannableString(text);
        Matcher m = NUMBER.matcher(text);
        while (m.find()) {
            // The colour string is parsed for each match, so an invalid colour throws only when
            // the text contains a number.
            span.setSpan(new ForegroundColorSpan(Color.parseColor(color)), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
