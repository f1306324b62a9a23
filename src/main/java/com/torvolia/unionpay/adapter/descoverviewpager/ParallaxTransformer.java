/*
 * Gives ViewPager pages a parallax and shrink effect: the child view with the configured id slides
 * against the page's movement while the page itself is scaled down by the border. Pages without
 * that child are left untouched.
 */
package com.torvolia.unionpay.adapter.descoverviewpager;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ParallaxTransformer implements ViewPager.PageTransformer {
    private float speed = 0.5f;
    private int border = 0;
    private int id;

    public ParallaxTransformer(int id) {
        this.id = id;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformPage(View view, float position) {
        View mParallaxView = view.findViewById(id);
        if (view == null) {
            Log.w("ParallaxPager", "没有View");
        }
        if (mParallaxView != null) {
            if (Build.VERSION.SDK_INT > 11) {
                if (position <= 1 && position >= -1) {
                    // Only pages partly on screen, strictly between -1 and 1, change; e.g. at 0.5
                    // a 200-px child with speed 0.5 shifts by -200*0.5*0.5 = -50 px.
                    if (position > -1 && position < 1) {
                        mParallaxView.setTranslationX(-mParallaxView.getWidth() * position
                                * speed);
                        // according to the position view zoom
                        float scaleFactor = (view.getWidth() - border)
                                / ((float) view.getWidth());
                        // Every off-centre page gets the same fixed scale, e.g. width 400 and
                        // border 40 give 0.9, however far it has moved.
                        if (position == 0) {
                            view.setScaleX(1);
                            view.setScaleY(1);
                        } else {
                            view.setScaleX(scaleFactor);
                            view.setScaleY(scaleFactor);
                        }

                    }
                }
            }
        }
    }

    public void setBorder(int border) {
        this.border = border;
    }
    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
