/*
 * Base for fragments hosted by a BaseActivity, with the same attach, view and data hooks as the
 * dialog bases. It adds a loading dialog that is created on first use and reused, plus shortcuts
 * that pass fragment transactions to the host activity. setLoadingIndicator is public and matches
 * the setLoadingIndicator(boolean) declared by the contract views, so a subclass that implements
 * one of those views inherits an implementation.
 */
package com.torvolia.unionpay.coremodel.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.coremodel.util.Utils;
import com.torvolia.unionpay.widget.LoadingDialog;

/**
 * *描述：BaseFragment
 */
public abstract class BaseFragment extends Fragment {
    protected BaseActivity mActivity;
    protected LoadingDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException for a host that is not a BaseActivity. It is set before
        // initVariables because every helper below and getContext read it.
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
        // Called after super.onActivityCreated, so loadData sees the views from initViews.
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

    protected abstract View initViews(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container);

    protected abstract void initVariables();

    protected abstract void loadData();

    /**
     * The dialog is built on the first call and reused afterwards. Any exception is swallowed: if
     * the constructor throws, null is returned and the next call tries again; if only showing
     * fails, the built dialog is kept.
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
        // Does nothing if showLoadingDialog never built a dialog.
        if (mLoadingDialog != null) {
            mLoadingDialog.hideLoadingDialog();
        }
    }

    /**
     * Adds a {@link BaseFragment} to this activity's layout.
     *
     * @param fragment    The fragment to be added.
     * @param frameViewId The identifier of the view to add
     */
    protected void addFragment(BaseFragment fragment, @IdRes int frameViewId) {
        // Each transaction helper passes its fragment through Utils.checkNotNull, then calls the
        // host activity's method of the same name.
        Utils.checkNotNull(fragment);
        getHoldingActivity().addFragment(fragment, frameViewId);
    }

    /**
     * Replace a {@link BaseFragment} to this activity's layout.
     *
     * @param fragment    The fragment to be replaced.
     * @param frameViewId The identifier of the view to replace
     */
    protected void replaceFragment(BaseFragment fragment, @IdRes int frameViewId) {
        Utils.checkNotNull(fragment);
        getHoldingActivity().replaceFragment(fragment, frameViewId);
    }

    protected void hideFragment(BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        getHoldingActivity().hideFragment(fragment);
    }

    protected void showFragment(BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        getHoldingActivity().showFragment(fragment);
    }

    protected void removeFragment(BaseFragment fragment) {
        Utils.checkNotNull(fragment);
        getHoldingActivity().removeFragment(fragment);
    }

    protected void popFragment() {
        getHoldingActivity().popFragment();
    }

    /**
     * Returns null before onAttach, so calling any transaction helper that early throws
     * NullPointerException.
     */
    protected BaseActivity getHoldingActivity() {
        return mActivity;
    }

    /**
     * true shows the dialog and false hides it; repeated calls reuse the same dialog instance.
     */
    public void setLoadingIndicator(boolean active) {
        if (active) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    /**
     * Overrides the framework getContext so it returns the stored host. This value is null before
     * onAttach.
     */
    @Override
    public Context getContext() {
        return mActivity;
    }

}
