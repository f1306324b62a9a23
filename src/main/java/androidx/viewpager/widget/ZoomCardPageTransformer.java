/*
 * Scales each pager page down as it moves away from the centre, and can also fade it, to give a
 * zoomed-card look.
 */
package androidx.viewpager.widget;

import android.view.View;

/**
 * 收银台商品卡片缩放
 */
public class ZoomCardPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.8f;

    private final ViewPager viewPager;
    private final boolean fade;

    public ZoomCardPageTransformer(ViewPager viewPager, boolean fade) {
        this.viewPager = viewPager;
        this.fade = fade;
    }

    @Override
    public void transformPage(View page, float position) {
        // Distance from the centre is clamped to 1. At position 0.5 the scale is 0.9 and the alpha
        // 0.75; from 1 outward the scale stays 0.8 and the alpha 0.5.
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        if (fade) {
            page.setAlpha(1f - 0.5f * offset);
        }
    }
}
