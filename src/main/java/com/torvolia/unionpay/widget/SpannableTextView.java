/*
 * Restyles parts of its text by size and color on every setText. Ranges come from maps set with
 * setSizeGroup and setColorGroup, keyed by start and end arrays, or, for size, from a regex whose
 * matches are recomputed for each new text. Each setter re-applies the current text.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置部分文字大小颜色 次视图可兼容　TextView的所有特性
 */
public class SpannableTextView extends AppCompatTextView {

    /**
     * Keys are arrays, so lookups go by identity; two arrays with the same bounds are separate
     * entries.
     */
    private Map<Integer[], Integer> colorGroup;
    private Map<Integer[], Float> sizeGroup;
    private Pair<String, Float> sizeGroupMatcher;
    public SpannableTextView(Context context) {
        this(context, null);
    }

    public SpannableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpannableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        apply();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The other setText overloads of TextView end here, so text from code or layout is
        // restyled too.
        super.setText(getSpannableString(text), type);
    }


    private CharSequence getSpannableString(CharSequence text) {
        // Once a regex is set, it wins: a map from setSizeGroup is overwritten on every call.
        if (sizeGroupMatcher != null) {
            Map<Integer[], Float> sizeGroups = new HashMap<>();
            // Example: regex "\\d+" with 20f on "Total 35 items" sizes characters 6 to 8.
            Pattern pattern = Pattern.compile(sizeGroupMatcher.first);
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                // The regex is compiled on every setText. The matches in this text replace
                // sizeGroup, so a text without a match keeps no ranges of an earlier text.
                sizeGroups.put(new Integer[]{matcher.start(), matcher.end()}, sizeGroupMatcher.second);
            }

            sizeGroup = sizeGroups;
        }

        SpannableString spannableString = new SpannableString(text);

        if (sizeGroup == null) {
            sizeGroup = new HashMap<>();
        }

        for (Map.Entry<Integer[], Float> entry : sizeGroup.entrySet()) {
            if (entry != null
                    && entry.getKey() != null && entry.getKey().length == 2
                    && entry.getValue() != null) {
                // The Float is cut to an int and read as dip because of the true flag, so 14.7f
                // gives 14dp. Start and end must lie within the text, or setSpan throws.
                spannableString.setSpan(new AbsoluteSizeSpan(entry.getValue().intValue(), true), entry.getKey()[0], entry.getKey()[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        if (colorGroup == null) {
            colorGroup = new HashMap<>();
        }

        for (Map.Entry<Integer[], Integer> entry : colorGroup.entrySet()) {
            if (entry != null
                    && entry.getKey() != null && entry.getKey().length == 2
                    && entry.getValue() != null) {
                // Colors go on after sizes, so a range in both maps gets both spans.
                spannableString.setSpan(new ForegroundColorSpan(entry.getValue()), entry.getKey()[0], entry.getKey()[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }

    private void apply() {
        this.setText(getText());
    }

    public void setSizeGroup(Map<Integer[], Float> sizeGroup) {
        this.sizeGroup = sizeGroup;
        apply();
    }

    public void setSizeGroup(String regex, Float sizePx) {
        // Re-applies only when the regex or the size differs from the stored pair.
        if (sizeGroupMatcher == null || !regex.equals(sizeGroupMatcher.first) || !sizePx.equals(sizeGroupMatcher.second)) {
            sizeGroupMatcher = new Pair<>(regex, sizePx);
            apply();
        }
    }

    public void setColorGroup(Map<Integer[], Integer> colorGroup) {
        this.colorGroup = colorGroup;
        apply();
    }
}
