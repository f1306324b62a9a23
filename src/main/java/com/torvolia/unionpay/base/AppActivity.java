/*
 * Base activity that keeps itself registered with ActivityStackManager for its lifetime and offers
 * helpers to start an activity by class, show a toast, and show or hide one loading dialog. The
 * dialog is created on the first show and reused afterwards, and a show is skipped once the
 * activity is finishing or destroyed.
 */
package com.torvolia.unionpay.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.LoadingCgtDialog;

public class AppActivity extends AppCompatActivity {

    private Activity mActivity;
    private LoadingCgtDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Every activity registers itself on creation, so ActivityStackManager can find and finish
        // it by class; onDestroy takes it off again.
        ActivityStackManager.getScreenManager().pushActivity(this);
    }

    @Override
    public void setContentView(int id) {
        super.setContentView(id);
    }

    //简单创建Activity
    public void startActivity(Class<?> clazz){
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    //获取提示的Toast
    public void getToastInfo(String str){
        ToastUtil.TextToast(this,str);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing this turns later show and hide calls into no-ops, since both check it.
        mActivity = null;
        ActivityStackManager.getScreenManager().getAllStack().remove(this);
    }

    public LoadingCgtDialog showLoadingDialog() {
        if (mActivity != null && !isFinishing() && !isDestroyed()) {
            // The dialog is reused once created, so the isCanable flag of the other overload takes
            // effect only if that overload makes the first show; e.g. showLoadingDialog() then
            // showLoadingDialog(false) keeps the first dialog.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingCgtDialog(mActivity);
            }
            mLoadingDialog.showLoadingDialog();
        } else {
            // Null when the activity can no longer show windows, so callers must handle a null
            // result.
            return null;
        }
        return mLoadingDialog;
    }

    public LoadingCgtDialog showLoadingDialog(boolean isCanable) {
        if (mActivity != null && !isFinishing() && !isDestroyed()) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingCgtDialog(mActivity, isCanable);
            }
            mLoadingDialog.showLoadingDialog();
        } else {
            return null;
        }
        return mLoadingDialog;
    }

    public LoadingCgtDialog hideLoadingDialog() {
        try {
            if (mLoadingDialog != null && mActivity != null) {
                mLoadingDialog.hideLoadingDialog();
            }
        } catch (Exception e) {
        }
        // Returns the dialog whether or not it was hidden, or null if no show ever created it.
        return mLoadingDialog;
    }
}
