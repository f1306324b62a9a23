/*
 * Base fragment that reports each page view to TrackingManager, lets other code listen for hide
 * and show changes, and bundles helpers for a loading dialog, an error dialog, cancelling pending
 * HTTP requests and hiding the soft keyboard. A page view is tracked when the view is created and
 * again each time the fragment becomes visible after being hidden. The loading dialog is created
 * on the first show and reused, and at most one error dialog is shown at a time.
 */
package com.torvolia.unionpay.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.annimon.stream.Stream;
import com.annimon.stream.function.BiConsumer;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.util.AppErrorParseUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.LoadingCgtDialog;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.List;

public class AppFragment extends Fragment {

    private LoadingCgtDialog mLoadingDialog;
    public Dialog errorDialog;
    /**
     * Duplicate-free list; each listener receives this fragment and the new hidden flag.
     */
    private List<BiConsumer<AppFragment, Boolean>> onHiddenChangedListeners = new ArrayList<>();

    //简单创建Activity
    public void startActivity(Class<?> clazz){
        Intent intent = new Intent(getContext(), clazz);
        startActivity(intent);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TrackingManager.getInstance().trackOpenPage(getClass().getSimpleName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Listeners run in the order they were added, before the page-view tracking below.
        Stream.of(onHiddenChangedListeners).forEach(onHiddenChangedListener -> onHiddenChangedListener.accept(this, hidden));
        // Only becoming visible counts as opening the page; being hidden is not tracked.
        if (!hidden) {
            TrackingManager.getInstance().trackOpenPage(getClass().getSimpleName());
        }
    }

    public void addOnHiddenChangedListener(BiConsumer<AppFragment, Boolean> onHiddenChangedListener) {
        // Null and already-added listeners are ignored; contains uses equals, so the same lambda
        // instance is added only once.
        if (onHiddenChangedListener != null && !onHiddenChangedListeners.contains(onHiddenChangedListener)) {
            onHiddenChangedListeners.add(onHiddenChangedListener);
        }
    }

    public void removeOnHiddenChangedListener(BiConsumer<AppFragment, Boolean> onHiddenChangedListener) {
        if (onHiddenChangedListener != null) {
            onHiddenChangedListeners.remove(onHiddenChangedListener);
        }
    }

    public LoadingCgtDialog showLoadingDialog() {
        try {
            // Exceptions from creating or showing the dialog are dropped, so the result may be
            // null or a dialog that did not appear.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingCgtDialog(getContext());
            }
            mLoadingDialog.showLoadingDialog();
        } catch (Exception ignored) {
        }
        return mLoadingDialog;
    }

    public LoadingCgtDialog showLoadingDialog(boolean isCanable) {
        try {
            if (mLoadingDialog == null) {
                // As in the other overload, isCanable is used only when this call creates the
                // dialog.
                mLoadingDialog = new LoadingCgtDialog(getContext(), isCanable);
            }
            mLoadingDialog.showLoadingDialog();
        } catch (Exception ignored) {
        }
        return mLoadingDialog;
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.hideLoadingDialog();
        }
    }

    public void cancelHttpRequestHandle(RequestHandle... requestHandles) {
        // Null and already-finished handles are skipped; the rest are cancelled with true, which
        // allows a running request to be interrupted.
        Stream.of(requestHandles)
                .filter(requestHandle -> requestHandle != null && !requestHandle.isFinished())
                .forEach(requestHandle -> requestHandle.cancel(true));
    }

    public void showErrorDialog(Throwable e) {
        showErrorDialog(AppErrorParseUtil.getAppThrowableMsg(e));
    }

    public void showErrorDialog(String msg){
        // Nothing is shown while detached or while an earlier error dialog is still showing, so a
        // burst of errors shows one dialog holding the first message.
        if (getContext() != null && (errorDialog == null || !errorDialog.isShowing())){
            // The confirm callback does nothing, so the dialog only closes.
            errorDialog = DialogUtil.getInstance().showMessageOperateDialog(getContext(), msg, "", "确定", isConfirm -> {});
        }
    }

    public void hideSoftKeyboard(){
        // Hides only when some view has focus, since that view's window token is needed for the
        // request.
        if(getActivity().getCurrentFocus() != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }
}
