/*
 * Variant of BaseFragment that accepts any Context as its host, not only a BaseActivity. It keeps
 * the same lifecycle hooks and the loading dialog that is created on first use, but has no
 * transaction helpers and no setLoadingIndicator.
 */
package com.torvolia.unionpay.coremodel.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvolia.unionpay.widget.LoadingDialog;

public abstract class BaseNewFragment extends Fragment {
    protected Context mActivity;
    protected LoadingDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // No cast here, so any host context works. mActivity holds whatever context the fragment
        // is attached to.
        mActivity = context;
        initVariables();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return initViews(savedInstanceState, inflater, container);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Because it runs after the view hook, loadData can assume initViews has run.
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected abstract View initViews(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container);

    protected abstract void initVariables();

    protected abstract void loadData();

    /**
     * Same reuse rule as BaseFragment. A constructor failure is swallowed and returns null, so the
     * next call retries the construction.
     */
    protected LoadingDialog showLoadingDialog() {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(mActivity);
            }
            mLoadingDialog.showLoadingDialog();
        } catch (Exception e) {
        }
        return mLoadingDialog;
    }

    protected void hideLoadingDialog() {
        // Does nothing when no dialog was ever built.
        if (mLoadingDialog != null) {
            mLoadingDialog.hideLoadingDialog();
        }
    }
}
