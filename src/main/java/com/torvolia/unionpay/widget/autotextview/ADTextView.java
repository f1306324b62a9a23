/*
 * Shows a list of strings one after another in a TextSwitcher, moving to the next one every
 * mInterval ms. init copies the list, applies the animations, installs the view factory the first
 * time, shows the current index and schedules the first step. Each step is a runnable that wraps
 * the index, sets the text, passes the shown TextView to the listener for styling, and then posts
 * itself again. Attaching to a window reschedules the steps and detaching removes any pending
 * step.
 */
package com.torvolia.unionpay.widget.autotextview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.cloud.shop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rotates through a list of texts, showing each for mInterval ms. Each step repeats itself until a
 * later init() or detaching the view cancels it; attaching again resumes it.
 */
public class ADTextView extends TextSwitcher {

    //默认时间间隔
    private int mInterval = 3000;
    /**
     * A Handler built with no arguments runs callbacks on the constructing thread's Looper; init,
     * the runnable and attach/detach all share it.
     */
    private Handler mHandler = new Handler();
    //进出动画
    private int mAnimationIn = R.anim.anim_in_default;
    /**
     * A value of -1 for either animation makes init skip loading it; the setters only take effect
     * on the next init.
     */
    private int mAnimationOut = R.anim.anim_out_default;
    private OnAdChangeListener mChangeListener;
    private TextView mDefaultTextView;
    private Context mContext;
    /**
     * Kept across init calls and reset only when out of range for the new list: index 4 with a new
     * list of 3 becomes 0, and with a new list of 6 it stays 4.
     */
    private int mCurrentIndex = 0;
    private int mSizeCount;
    private List<String> mTexts = new ArrayList<>();
    /**
     * ViewSwitcher holds exactly two children, so setFactory must run only once.
     */
    private boolean isSetFac = false;
    public ADTextView(Context context) {
        this(context, null);
    }

    public ADTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    //进
    public ADTextView setAnimationIn(int animationIn) {
        this.mAnimationIn = animationIn;
        return this;
    }

    //间隔时间
    public ADTextView setInterval(int interval) {
        // The interval is read each time a step is posted, so a change applies from the next
        // scheduled step.
        this.mInterval = interval;
        return this;
    }

    //出
    public ADTextView setAnimationOut(int animationOut) {
        this.mAnimationOut = animationOut;
        return this;
    }

    public void init(List<String> texts, OnAdChangeListener changeListener) {
        // A null or empty list returns early and leaves any earlier rotation running.
        if (texts == null || texts.size() == 0) {
            return;
        }
        mSizeCount = texts.size();
        mTexts.clear();
        mTexts.addAll(texts);
        // Removing the pending step before posting again keeps a single chain, so repeated init
        // calls don't speed up the rotation.
        mHandler.removeCallbacks(runnable);
        this.mChangeListener = changeListener;
        if (mAnimationIn != -1) {
            setInAnimation(AnimationUtils.loadAnimation(mContext, mAnimationIn));
        }
        if (mAnimationOut != -1) {
            setOutAnimation(AnimationUtils.loadAnimation(mContext, mAnimationOut));
        }
        if(!isSetFac){
            setFactory(viewFactory);
        }
        isSetFac = true;
        if (mCurrentIndex >= mSizeCount) {
            mCurrentIndex = 0;
        }
        setText(mTexts.get(mCurrentIndex));
        // TextSwitcher.setText switches views, so getCurrentView returns the one now showing the
        // new text.
        mChangeListener.DiyTextView((TextView) getCurrentView(), mCurrentIndex);
        mHandler.postDelayed(runnable, mInterval);
    }

    /**
     * Each child is a 14sp black TextView; mDefaultTextView ends up pointing at the last one
     * built.
     */
    ViewSwitcher.ViewFactory viewFactory = new ViewSwitcher.ViewFactory() {
        @Override
        public View makeView() {
            mDefaultTextView = new TextView(mContext);
            mDefaultTextView.setTextSize(14);
            mDefaultTextView.setTextColor(Color.BLACK);
            return mDefaultTextView;
        }
    };

    /**
     * With 3 texts the index goes 0, 1, 2, then 3 wraps to 0; the step re-posts itself each time.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mCurrentIndex++;
            if (mCurrentIndex >= mSizeCount) {
                mCurrentIndex = 0;
            }
            setText(mTexts.get(mCurrentIndex));
            mChangeListener.DiyTextView((TextView) getCurrentView(), mCurrentIndex);
            mHandler.postDelayed(this, mInterval);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only after init has supplied texts, waiting a full interval before the next
        // step.
        if (!mTexts.isEmpty()) {
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }
}
