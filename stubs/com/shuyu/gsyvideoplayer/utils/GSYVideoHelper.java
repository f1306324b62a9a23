// Stands for GSYVideoPlayer's GSYVideoHelper (com.shuyu.gsyvideoplayer.utils): the code only
// constructs it for a player, so it just holds the two.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Holds its two arguments and does nothing more, unlike the library's list-play helper.
 */
public class GSYVideoHelper {
    private final Context context;
    private final StandardGSYVideoPlayer player;

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        this.context = context;
        this.player = player;
    }
}
