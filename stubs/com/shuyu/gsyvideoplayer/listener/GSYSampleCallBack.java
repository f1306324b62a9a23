// Stands for GSYVideoPlayer's GSYSampleCallBack (com.shuyu.gsyvideoplayer.listener): told when the
// video is ready to play and when full screen is left; does nothing unless overridden.
package com.shuyu.gsyvideoplayer.listener;

/**
 * The library's callback has many more events; only these two are called here.
 */
public class GSYSampleCallBack {

    public void onPrepared(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
