/*
 * A VideoView sits under a full-size cover image, which is added later and so drawn on top. setUp
 * stores the url and startVideo shows the cover and starts playback. The cover hides itself once
 * the video is prepared. At the end, the video restarts when loop is set; otherwise the completion
 * listener is called.
 */
package com.torvolia.unionpay.widget.jcvideoplayer_lib;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * 客显广告视频播放器：封面图 + VideoView
 */
public class JCVideoPlayerStandard extends FrameLayout {

    public ImageView thumbImageView;
    public boolean loop;

    private VideoView videoView;
    private Context mContext;
    private String url;
    private OnCompletListener completListener;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(mp -> thumbImageView.setVisibility(View.GONE));
        videoView.setOnCompletionListener(mp -> {
            // loop is read at each completion, so changing it during playback takes effect at the
            // end of the current run.
            if (loop) {
                videoView.start();
            } else if (completListener != null) {
                completListener.onComplet();
            }
        });
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Only the url is kept; screen and objects have no effect.
     */
    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
    }

    public void startVideo() {
        // Calling startVideo before setUp does nothing.
        if (url == null) {
            return;
        }
        // Shows the cover again so a new video does not start on a blank frame before it is
        // prepared.
        thumbImageView.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void setPlayCompletListener(OnCompletListener completListener) {
        this.completListener = completListener;
    }

    public interface OnCompletListener {
        void onComplet();
    }
}
