/*
 * Adds two user-action codes: 101 for tapping the start thumb and 102 for blank-area taps.
 */
package com.torvolia.unionpay.widget.jcvideoplayer_lib;

public interface JCUserActionStandard extends JCUserAction {
    /**
     * 用户点击播放按钮
     */
    int ON_CLICK_START_THUMB = 101;
    /**
     * 用户点击播放区域空白部分
     * 不包含播放按钮、底部ProgressBar
     */
    int ON_CLICK_BLANK = 102;
}
