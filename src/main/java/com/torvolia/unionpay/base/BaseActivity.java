/*
 * An Android activity base that registers each screen in ActivityStackManager's shared stack in
 * onCreate and removes it in onDestroy, so finishAll can close every open screen. A single
 * LoadingDialog is created on first use and reused by every show and hide call, including the
 * timed hide that mHandler posts. The title bar is wired by setContentView, so subclasses must
 * override hasTitleBar and getTitleBarRightClick before they call it. The fragment helpers each
 * open and commit their own transaction.
 */
package com.torvolia.unionpay.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.annimon.stream.Stream;
import com.cloud.shop.R;
import com.loopj.android.http.RequestHandle;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.LoadingDialog;

/**
 * Base of the older screens; like AppActivity, but its loading dialog is a LoadingDialog.
 * setContentView looks up the title view tv_title (mToolBarTitle). When hasTitleBar() is true it
 * also looks up header_left, ll_right, iv_right and tv_right: header_left goes back and ll_right
 * gets getTitleBarRightClick().
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Uses the runtime subclass's simple name, so each screen logs under its own class name rather
     * than BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Set to this in onCreate and null before it; anonymous listeners in subclasses can use it to
     * reach the screen.
     */
    public BaseActivity mActivity;
    /**
     * Null until the first showLoadingDialog call, then reused, so the isCanable flag of whichever
     * call created it stays in force.
     */
    private LoadingDialog mLoadingDialog;

    protected TextView mToolBarTitle;
    protected TextView tvTitle;
    protected View llRight;
    protected ImageView ivRight;
    protected TextView tvRight;

    /**
     * Created with the no-argument constructor while the activity is built, so it posts to that
     * thread's looper, normally the main thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The push is undone by the remove in onDestroy; a screen that skips super.onDestroy stays
        // in the shared stack.
        ActivityStackManager.getScreenManager().pushActivity(this);
        setStatusBarColor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this instance directly from the collection getAllStack returns, which undoes the
        // push made in onCreate.
        ActivityStackManager.getScreenManager().getAllStack().remove(this);
    }

    //获取提示的Toast
    public void getToastInfo(String str) {
        ToastUtil.TextToast(this, str);
    }

    /**
     * Any exception from creating or showing the dialog is swallowed; if the constructor throws,
     * mLoadingDialog stays null and null is returned.
     */
    public LoadingDialog showLoadingDialog() {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
            }
            mLoadingDialog.showLoadingDialog();
        } catch (Exception e) {
        }
        return mLoadingDialog;
    }

    public LoadingDialog showLoadingDialog(boolean isCanable) {
        try {
            // isCanable only applies when the dialog is first created, as in AppActivity.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this, isCanable);
            }
            mLoadingDialog.showLoadingDialog();
        } catch (Exception e) {
        }
        return mLoadingDialog;
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.hideLoadingDialog();
        }
    }

    /**
     * False when no dialog was ever created, so a call to it never throws.
     */
    public boolean isLoadingShowed() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    @Override
    public void setContentView(int id) {
        // The layout must be inflated first, or the findViewById lookups below return null.
        super.setContentView(id);
        // Runs for every layout, even without a title bar; setToolBarTitle needs the layout to
        // contain tv_title.
        mToolBarTitle = findViewById(R.id.tv_title);
        if (hasTitleBar()) {
            initTitleBar();
        }
    }

    public void setToolBarTitle(String title) {
        mToolBarTitle.setText(title);
    }

    private void initTitleBar() {
        // Same view as mToolBarTitle; both fields hold it.
        tvTitle = findViewById(R.id.tv_title);
        llRight = findViewById(R.id.ll_right);
        ivRight = findViewById(R.id.iv_right);
        tvRight = findViewById(R.id.tv_right);
        View headerLeft = findViewById(R.id.header_left);
        if (headerLeft != null) {
            headerLeft.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    onBackPressed();
                }
            });
        }
        // getTitleBarRightClick is called twice, so an override that builds a new listener on each
        // call installs the second instance.
        if (llRight != null && getTitleBarRightClick() != null) {
            llRight.setOnClickListener(getTitleBarRightClick());
        }
    }

    /**
     * Returns false here, so only subclasses that override it to return true get the back button
     * and right-hand click wired.
     */
    protected boolean hasTitleBar() {
        return false;
    }

    public OnNoDoubleClickListener getTitleBarRightClick() {
        return null;
    }

    /**
     * Called from onCreate before any content view is set; a subclass can override it to use
     * another color or skip the call.
     */
    protected void setStatusBarColor() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    /**
     * 隐藏虚拟按键
     */
    public void hideBottomUIMenu() {
        View decorView = getWindow().getDecorView();
        // With IMMERSIVE_STICKY, a swipe shows the bars only for a moment, and the hidden state
        // returns without any code resetting it.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public int getStatusBarHeight() {
        // Asks the platform's own android package for the dimension; 0 is returned when the
        // resource id is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public int getNavigationBarHeight() {
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Keeps this screen out of screenshots and recordings.
     */
    public void setSafeScreenshots() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    public Context getContext() {
        return this;
    }

    /**
     * Shows the loading dialog and hides it again after the given seconds.
     */
    public void showLimitLoaddingDialog(int seconds) {
        showLoadingDialog();
        // The 1000L makes the product a long, so large values cannot overflow an int; 5 seconds
        // gives 5000 ms. The posted hide acts on the single shared dialog, so it also hides a
        // dialog shown by a later call.
        mHandler.postDelayed(this::hideLoadingDialog, seconds * 1000L);
    }

    public void finishAll() {
        ActivityStackManager.getScreenManager().popAllActivityExceptOne(null);
    }

    public void cancelHttpRequestHandle(RequestHandle... requestHandles) {
        // Null handles and finished requests are skipped; cancel(true) lets a running request be
        // interrupted. An empty argument list does nothing.
        Stream.of(requestHandles)
                .filter(requestHandle -> requestHandle != null && !requestHandle.isFinished())
                .forEach(requestHandle -> requestHandle.cancel(true));
    }

    public void hideSoftKeyboard() {
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void addFragment(Fragment fragment, @IdRes int frameViewId) {
        // commitAllowingStateLoss does not throw when the state is already saved, but such a
        // change can be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().add(frameViewId, fragment).commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment, @IdRes int frameViewId) {
        getSupportFragmentManager().beginTransaction().replace(frameViewId, fragment).commitAllowingStateLoss();
    }

    public void hideFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    public void popFragment() {
        // None of the helpers above call addToBackStack, so this pops only transactions that were
        // put on the back stack elsewhere.
        getSupportFragmentManager().popBackStack();
    }

    /**
     * A transaction removing the fragments restored into the container, so that a screen recreated
     * with saved state adds its own fragments once.
     */
    protected FragmentTransaction removeRestoredFragments(@IdRes int containerId) {
        // Nothing is removed until the caller commits this transaction. A fragment added to a
        // container reports that container's id, so for containerId R.id.content only fragments
        // restored into that container are matched.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f.getId() == containerId) {
                restored.remove(f);
            }
        }
        return restored;
    }
}
