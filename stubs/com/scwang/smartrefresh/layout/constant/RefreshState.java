// Stand-in for com.scwang.smartrefresh.layout.constant.RefreshState (SmartRefreshLayout 1.x): the
// states a SmartRefreshLayout goes through while pulled, refreshing or loading more.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library also has released, finished and two-level states, which this stub lacks.
 */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}
