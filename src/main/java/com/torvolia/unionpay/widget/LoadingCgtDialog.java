/*
 * A loading dialog with no background dim that plays a frame animation taken from an image's
 * background while shown. Every constructor goes through init for cancel behaviour. onCreate
 * inflates the layout, applies any text or visibility stored before the views existed, and grabs
 * the AnimationDrawable. showLoadingDialog and hideLoadingDialog pair showing and dismissing with
 * starting and stopping that animation. The setters either write to the text view or keep the
 * value until onCreate.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.cloud.shop.R;

/**
 * UI-loading框框
 */
public class LoadingCgtDialog extends AppCompatDialog{

    private Context mContext;
    private ProgressBar mProgress;
    private TextView mText;
    private ImageView mIv;
    private String mString;
    private String des;

    private AnimationDrawable anim;//动画
    private boolean needShowText;

    /**
     * Variant with a cancel listener; it still cancels on an outside touch.
     */
    public LoadingCgtDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context, true);
    }

    public LoadingCgtDialog(Context context, int theme) {
        super(context, theme);
        init(context, true);
    }

    public LoadingCgtDialog(Context context) {
        super(context, R.style.LoadingDialogTheme);
        init(context, true);
    }

    /**
     * des is applied after mString in onCreate, so it overrides any text set before creation.
     */
    public LoadingCgtDialog(Context context,String des) {
        super(context, R.style.LoadingDialogTheme);
        this.des=des;
        init(context, true);
    }

    public LoadingCgtDialog(Context context, boolean canceledOnTouchOutside) {
        super(context, R.style.LoadingDialogTheme);
        init(context, canceledOnTouchOutside);
    }

    /**
     * Back press always cancels; only cancelling on an outside touch depends on the argument.
     */
    private void init(Context context, boolean canceledOnTouchOutside) {
        this.mContext = context;
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setCancelable(true);

        // A dim of zero leaves the screen behind the dialog undarkened.
        getWindow().setDimAmount(0f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cgt_loading);

        // Views are looked up through the AppCompat delegate, which owns the content view.
        mProgress = getDelegate().findViewById(R.id.dialog_loading_progressBar);
        mText = getDelegate().findViewById(R.id.dialog_loading_text);
        mIv=getDelegate().findViewById(R.id.iv_loading);

        if (!TextUtils.isEmpty(mString)) {
            mText.setText(mString);
        }
        if (needShowText) {
            mText.setVisibility(View.VISIBLE);
        }
        // The loading image's background must be an AnimationDrawable, or this cast throws.
        anim = (AnimationDrawable) mIv.getBackground();
        if (!TextUtils.isEmpty(des)){
            mText.setText(des);
        }

    }

    public void hideLoadingDialog() {
        // Returns early only when the dialog was built with a null context.
        if (mContext == null) {
            return;
        }
        try {
            if (isShowing()) {

                // Any exception from dismissing or from stopping the animation is caught and
                // ignored, so this call never throws.
                dismiss();
                anim.stop();
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    public void showLoadingDialog() {
        if (mContext == null) {
            return;
        }
        try {
            if (!isShowing()) {
                show();
                // show() runs onCreate on first use, so anim is assigned before it is started
                // here.
                anim.start();
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * Before onCreate the value is stored through String.valueOf, so null becomes the text "null";
     * after onCreate, empty text makes the view INVISIBLE, which keeps its space.
     */
    public void setText(CharSequence name) {
        if (mText != null) {
            mText.setText(name);
            mText.setVisibility(TextUtils.isEmpty(name) ? View.INVISIBLE : View.VISIBLE);
        } else {
            mString = String.valueOf(name);
        }
    }

    /**
     * Before creation the resource is resolved into mString; returns this for chaining.
     */
    public LoadingCgtDialog setText(int resId) {
        if (mText != null) {
            mText.setText(resId);
        } else {
            mString = getContext().getString(resId);
        }
        return this;
    }

    /**
     * True shows the text at once or defers it to onCreate; false only clears the flag and does
     * not hide text that is already visible.
     */
    public LoadingCgtDialog showLoadingText(boolean showLoadingText) {
        if (showLoadingText) {
            if (mText != null) {
                mText.setVisibility(View.VISIBLE);
            } else {
                // view not created yet; applied in onCreate
                needShowText = showLoadingText;
            }
        } else {
            needShowText = showLoadingText;
        }
        return this;
    }
}
