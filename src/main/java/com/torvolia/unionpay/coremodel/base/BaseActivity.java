/*
 * Abstract base that runs a fixed startup sequence. onCreate sets mContext and then calls the
 * three abstract hooks, so a subclass's views exist before loadData runs. It also keeps one lazily
 * built LoadingDialog and a keyboard helper.
 */
package com.torvolia.unionpay.coremodel.base;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torvolia.unionpay.widget.LoadingDialog;

/**
 * *描述：BaseActivity
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Same order as BaseFragment: variables, then views, then data.
        initVariables();
        // Nothing in this base sets a layout, so initViews must call setContentView before it
        // looks up any views.
        initViews(savedInstanceState);
        loadData();
    }

    protected abstract void initVariables();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void loadData();

    /**
     * Builds the dialog on the first call and reuses it after that. An error while building or
     * showing is swallowed, so the result is null if construction threw.
     */
    protected LoadingDialog showLoadingDialog() {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
            }
            mLoadingDialog.showLoadingDialog();
        } catch (Exception e) {
        }
        return mLoadingDialog;
    }

    protected void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.hideLoadingDialog();
        }
    }

    protected void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
}
