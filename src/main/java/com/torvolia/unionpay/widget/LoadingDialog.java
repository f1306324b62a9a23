/*
 * A plain loading dialog with a progress bar and optional message text. Text and visibility set
 * before onCreate are held in fields and applied once the views are inflated; after that, the
 * setters change the views directly. showLoadingDialog and hideLoadingDialog check isShowing so
 * that repeated calls neither show twice nor dismiss twice.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.cloud.shop.R;

public class LoadingDialog extends AppCompatDialog {

    private final Context mContext;
    private ProgressBar mProgress;
    private TextView mText;
    private String mString;
    private boolean needShowText;

    public LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogTheme);
        mContext = context;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Only this constructor lets the caller choose whether an outside touch cancels; the others
     * set it to true.
     */
    public LoadingDialog(Context context, boolean canceledOnTouchOutside) {
        super(context, R.style.LoadingDialogTheme);
        mContext = context;
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        mProgress = findViewById(R.id.dialog_loading_progressBar);
        mText = findViewById(R.id.dialog_loading_text);

        if (!TextUtils.isEmpty(mString)) {
            mText.setText(mString);
        }
        if (needShowText) {
            mText.setVisibility(View.VISIBLE);
        }
        // Once onCreate runs, cancelling on an outside touch is turned off regardless of what the
        // constructor set.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public void hideLoadingDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void showLoadingDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void setText(CharSequence name) {
        if (mText != null) {
            mText.setText(name);
        } else {
            // String.valueOf turns a null name into the text "null".
            mString = String.valueOf(name);
        }
    }

    public LoadingDialog setText(int resId) {
        if (mText != null) {
            mText.setText(resId);
        } else {
            mString = mContext.getString(resId);
        }
        return this;
    }

    /**
     * description is applied only when the view already exists; before creation it is dropped and
     * only the visibility flag is kept.
     */
    public LoadingDialog showLoadingText(boolean showLoadingText, String description) {
        if (showLoadingText) {
            if (mText != null) {
                mText.setVisibility(View.VISIBLE);
                mText.setText(description);
            } else {
                // view not created yet; applied in onCreate
                needShowText = showLoadingText;
            }
        } else {
            // False only clears the deferred flag and does not hide a text view that is already
            // visible.
            needShowText = showLoadingText;
        }
        return this;
    }

    public LoadingDialog showLoadingText(boolean showLoadingText) {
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
