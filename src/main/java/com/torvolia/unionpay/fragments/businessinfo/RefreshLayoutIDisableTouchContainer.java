/*
 * ConstraintLayout that keeps touches from its children while an attached SwipeRefreshLayout is
 * refreshing. Without attach() it behaves like a plain ConstraintLayout.
 */
package com.torvolia.unionpay.fragments.businessinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshLayoutIDisableTouchContainer extends ConstraintLayout {

  private SwipeRefreshLayout refreshLayout;

  public RefreshLayoutIDisableTouchContainer(Context context) {
    super(context);
  }

  public RefreshLayoutIDisableTouchContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RefreshLayoutIDisableTouchContainer(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Without this call refreshLayout stays null and nothing is ever intercepted on its behalf.
   */
  public void attach(SwipeRefreshLayout refreshLayout) {
    this.refreshLayout = refreshLayout;
  }

  /**
   * Returning true while refreshing cancels the children's gesture and sends the rest of the
   * events to this view. Because && binds before ||, the default check runs otherwise.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    //拦截刷新时触摸事件
    return refreshLayout != null && refreshLayout.isRefreshing() || super.onInterceptTouchEvent(ev);
  }
}
