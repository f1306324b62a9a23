/*
 * Lazily created singleton, guarded by the class lock, that animates a TextView counting from 0 up
 * to a target number over a given duration. It keeps no per-call state, so overlapping calls each
 * run their own ValueAnimator.
 */
package com.torvolia.unionpay.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AnimUtils {
    private static AnimUtils instance;

    public static synchronized AnimUtils getInstance() {
        if (instance == null) {
            instance = new AnimUtils();
        }
        return instance;
    }

    // 数字从 0 滚动到 value；整数不带小数，其余保留两位
    public void numAnim(TextView textView, Double value, long duration) {
        // Decided once from the target: 12.0 is whole, so every frame shows a rounded integer such
        // as 7, while 12.5 makes every frame show two decimals, e.g. 3.14159 becomes 3.14 with
        // half-up rounding.
        boolean whole = value % 1 == 0;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, value.floatValue());
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            float current = (float) animation.getAnimatedValue();
            textView.setText(whole ? String.valueOf(Math.round(current))
                    : new BigDecimal(current).setScale(2, RoundingMode.HALF_UP).toPlainString());
        });
        animator.start();
    }
}
