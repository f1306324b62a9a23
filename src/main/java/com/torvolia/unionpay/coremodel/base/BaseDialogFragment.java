/*
 * Template for dialog fragments that attaches three abstract hooks to the fragment lifecycle.
 * initVariables runs on attach, initViews supplies the content view, and loadData runs after the
 * host activity is created. So mActivity is usable in all three hooks, and the views already exist
 * when loadData runs.
 */
package com.torvolia.unionpay.coremodel.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.widget.LoadingDialog;

public abstract  class BaseDialogFragment extends DialogFragment {
    protected BaseActivity mActivity;
    /**
     * Never assigned in this class; subclasses that want a loading dialog must create it
     * themselves.
     */
    protected LoadingDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is a BaseActivity. It is assigned
        // before initVariables so that hook can use it.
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
        // Running after super means initViews has already returned, so loadData can fill the
        // views.
        loadData();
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
     *
     * @param savedInstanceState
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
