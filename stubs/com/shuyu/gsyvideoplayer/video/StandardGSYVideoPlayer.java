// Stands for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video) on the platform
// VideoView: a title, a back button and a full-screen button over the video; a tap pauses or
// plays. Full screen lays a second player over the activity's content that goes on from the same
// point, with a lock button when asked for; leaving it hands the point back. Touch gestures
// (isTouchWiget) and auto-rotation settings are kept by the builder only.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * This stub has no seek bar, start button, time or loading views, and a tap pauses or plays at
 * once, where the library's tap shows or hides its controls.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final TextView titleTextView;
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final ImageView lockButton;
    private String url;
    private String title;
    private int position;
    private boolean locked;
    private GSYSampleCallBack callBack = new GSYSampleCallBack();
    private LockClickListener lockClickListener;
    private boolean needLockFull;
    private boolean lockLand;
    private boolean showFullAnimation;
    private StandardGSYVideoPlayer fullPlayer;
    private boolean hidActionBar;
    private boolean hidStatusBar;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setPadding(120, 30, 30, 30);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        backButton = button(android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.LEFT);
        fullscreenButton = button(android.R.drawable.ic_menu_zoom, Gravity.BOTTOM | Gravity.RIGHT);
        lockButton = button(android.R.drawable.ic_lock_lock, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        lockButton.setVisibility(GONE);
        lockButton.setOnClickListener(v -> {
            locked = !locked;
            lockButton.setAlpha(locked ? 1f : 0.5f);
            backButton.setEnabled(!locked);
            fullscreenButton.setEnabled(!locked);
            if (lockClickListener != null) {
                lockClickListener.onClick(v, locked);
            }
        });
        videoView.setOnPreparedListener(mp -> callBack.onPrepared(url, title, this));
        setOnClickListener(v -> {
            if (locked || url == null) {
                return;
            }
            if (videoView.isPlaying()) {
                onVideoPause();
            } else {
                onVideoResume(true);
            }
        });
        GSYVideoManager.add(this);
    }

    private ImageView button(int icon, int gravity) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        button.setPadding(24, 24, 24, 24);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    /**
     * cacheWithPlay is ignored and true is always returned; the library caches the video while
     * playing when asked, and its return tells whether setup took.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        titleTextView.setText(title);
        return true;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    public void setFullOptions(boolean needLockFull, boolean lockLand, boolean showFullAnimation) {
        this.needLockFull = needLockFull;
        this.lockLand = lockLand;
        this.showFullAnimation = showFullAnimation;
    }

    public String getTitle() {
        return title;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return fullPlayer != null ? fullPlayer : this;
    }

    public void startPlayLogic() {
        position = 0;
        videoView.setVideoPath(url);
        videoView.start();
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) {
            position = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    /** Plays on, from where it paused when seek is true; does nothing before a video is set up. */
    public void onVideoResume(boolean seek) {
        if (url == null) {
            return;
        }
        if (seek) {
            videoView.seekTo(position);
        }
        videoView.start();
    }

    public void release() {
        videoView.stopPlayback();
        position = 0;
    }

    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = (Activity) context;
        onVideoPause();
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(activity);
        full.setUp(url, false, title);
        full.setVideoAllCallBack(callBack);
        full.setLockClickListener(lockClickListener);
        full.lockButton.setVisibility(needLockFull ? VISIBLE : GONE);
        full.lockButton.setAlpha(0.5f);
        full.backButton.setOnClickListener(v -> quitFullscreen());
        full.fullscreenButton.setOnClickListener(v -> quitFullscreen());
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(full,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (showFullAnimation) {
            full.setAlpha(0f);
            full.animate().alpha(1f).setDuration(300).start();
        }
        ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        hidActionBar = actionBar && bar != null && bar.isShowing();
        if (hidActionBar) {
            bar.hide();
        }
        hidStatusBar = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (lockLand) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        full.videoView.setVideoPath(url);
        full.videoView.seekTo(position);
        full.videoView.start();
        fullPlayer = full;
        return full;
    }

    /** Leaves full screen and plays on here from where it got to; false when not full screen. */
    public boolean quitFullscreen() {
        if (fullPlayer == null) {
            return false;
        }
        Activity activity = (Activity) fullPlayer.getContext();
        position = fullPlayer.videoView.getCurrentPosition();
        fullPlayer.release();
        ((ViewGroup) fullPlayer.getParent()).removeView(fullPlayer);
        fullPlayer = null;
        if (hidActionBar) {
            ((AppCompatActivity) activity).getSupportActionBar().show();
        }
        if (hidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        onVideoResume(true);
        callBack.onQuitFullscreen(url, title, this);
        return true;
    }

    /** Goes full screen when the device turns to landscape, and back when it turns to portrait. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (fullPlayer == null) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (fullPlayer != null) {
            quitFullscreen();
        }
    }
}
