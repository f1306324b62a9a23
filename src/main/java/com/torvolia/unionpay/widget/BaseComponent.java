/*
 * Base FrameLayout for composite widgets: the constructor inflates the subclass layout into this
 * view, binds ButterKnife fields, then calls initView and initData in that order, so those hooks
 * run before any subclass field initializers.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseComponent extends FrameLayout {
    /**
     * Cleared, not disposed, on detach, so subscriptions added after reattaching still work.
     */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();


    //取消转圈等待
    protected void hideLoadingDialog() {
        try {
            if (mLoadingDialog != null) {
                mLoadingDialog.hideLoadingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the first showLoadingDialog call and reused afterwards; hideLoadingDialog does
     * nothing until then.
     */
    private LoadingDialog mLoadingDialog;

    //显示转圈等待
    protected LoadingDialog showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext());
        }
        mLoadingDialog.showLoadingDialog();
        return mLoadingDialog;
    }

    public BaseComponent(@NonNull Context context) {
        this(context, null);
    }

    public BaseComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the parent returns this, so ButterKnife binds this component's
        // own annotated fields.
        View root = inflate(context, getLayoutId(), this);
        ButterKnife.bind(root);
        initView();
        initData();
    }

    protected abstract void initData();

    protected abstract void initView();

    @LayoutRes
    protected abstract int getLayoutId();

    protected void release() {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        compositeDisposable.clear();
    }
}
