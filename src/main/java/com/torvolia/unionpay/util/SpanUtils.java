/*
 * Accumulates text and images in one SpannableStringBuilder and holds style flags as pending
 * state. applyLast turns that state into spans over the range from start to end, which covers the
 * most recent piece. Every append, appendImage and create flushes the pending styles first and
 * then resets them.
 */
package com.torvolia.unionpay.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import com.torvolia.unionpay.coremodel.util.Utils;

/**
 * Builds styled text piece by piece: each set... call styles the piece appended last.
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;
    private int foregroundColor;
    private boolean hasForegroundColor;
    private boolean bold;
    private boolean strikethrough;
    /**
     * -1 marks that no font size is pending; fontSizeIsDp is only read when a size is pending.
     */
    private int fontSize = -1;
    private boolean fontSizeIsDp;

    public SpanUtils append(CharSequence text) {
        applyLast();
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils appendImage(int resourceId) {
        applyLast();
        start = builder.length();
        builder.append(" ");
        // The image replaces a single placeholder space, and styles set afterwards apply to that
        // space too.
        builder.setSpan(new ImageSpan(Utils.getContext(), resourceId), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        foregroundColor = color;
        hasForegroundColor = true;
        return this;
    }

    public SpanUtils setBold() {
        bold = true;
        return this;
    }

    public SpanUtils setStrikethrough() {
        strikethrough = true;
        return this;
    }

    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        fontSize = size;
        fontSizeIsDp = isDp;
        return this;
    }

    public SpannableStringBuilder create() {
        // Returns the live builder, not a copy, so later appends on this SpanUtils change text
        // that was already handed out.
        applyLast();
        return builder;
    }

    private void applyLast() {
        int end = builder.length();
        // Styles set before the first append are dropped because start equals end there; for
        // example, setBold().append("a") leaves "a" plain.
        if (end > start) {
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (hasForegroundColor) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            }
            if (strikethrough) {
                builder.setSpan(new StrikethroughSpan(), start, end, flag);
            }
            if (fontSize != -1) {
                builder.setSpan(new AbsoluteSizeSpan(fontSize, fontSizeIsDp), start, end, flag);
            }
        }
        hasForegroundColor = false;
        bold = false;
        strikethrough = false;
        fontSize = -1;
        start = end;
    }
}
