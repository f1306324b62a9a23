/*
 * Dialog fragment base with the same attach, view and data hooks as BaseDialogFragment. It adds
 * public show and hide methods for a loading dialog that is centered and switched to sticky
 * full-screen each time it is shown.
 */
package com.torvolia.unionpay.coremodel.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.torvolia.unionpay.util.SystemUIUtils;
import com.torvolia.unionpay.widget.LoadingDialog;

public abstract class BaseNormalDlgFragment extends DialogFragment {
    protected BaseActivity mActivity;
    protected LoadingDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, otherwise this throws ClassCastException. It is
        // assigned before initVariables runs.
        mActivity = (BaseActivity) context;
        initVariables();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initViews(savedInstanceState, inflater, container);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    //进度条
    public LoadingDialog showLoadingDialog() {
        // Built from getContext() rather than mActivity, and reused on later calls.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext());
        }
        // There is no try/catch here, unlike BaseFragment, so any failure while setting up or
        // showing the dialog reaches the caller.
        Window window = mLoadingDialog.getWindow();
        window.getAttributes();
        window.setGravity(Gravity.CENTER);
        mLoadingDialog.showLoadingDialog();
        // Full-screen is applied to the decor view after showLoadingDialog, and again on every
        // show.
        SystemUIUtils.setStickFullScreen(mLoadingDialog.getWindow().getDecorView());
        return mLoadingDialog;
    }

    //进度条
    public LoadingDialog hideLoadingDialog() {
        // Returns the field even when no dialog was built, so the caller can get null.
        if (mLoadingDialog != null) {
            mLoadingDialog.hideLoadingDialog();
        }
        return mLoadingDialog;
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化界面方法
     *  @param savedInstanceState
     * @param inflater
     * @param container
     * @return
     */
    protected abstract View initViews(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container);

    /**
     * 初始化参数方法
     */
    protected abstract void initVariables();

    /**
     * 加载数据
     */
    protected abstract void loadData();
}
