// Stands for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer): reaches every player made,
// to pause them all, release them all, or bring a full-screen one back into its page.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class GSYVideoManager {
    /**
     * The library runs one shared player; this stub keeps each player built in a weak set and
     * reaches them all.
     */
    private static final Set<StandardGSYVideoPlayer> PLAYERS = Collections.newSetFromMap(new WeakHashMap<>());

    public static void add(StandardGSYVideoPlayer player) {
        PLAYERS.add(player);
    }

    public static void onPause() {
        for (StandardGSYVideoPlayer player : new ArrayList<>(PLAYERS)) {
            player.onVideoPause();
        }
    }

    public static void releaseAllVideos() {
        for (StandardGSYVideoPlayer player : new ArrayList<>(PLAYERS)) {
            player.release();
        }
        PLAYERS.clear();
    }

    /** Leaves full screen in the given activity; true when a player was full screen there. */
    public static boolean backFromWindowFull(Context context) {
        for (StandardGSYVideoPlayer player : new ArrayList<>(PLAYERS)) {
            if (player.getContext() == context && player.quitFullscreen()) {
                return true;
            }
        }
        return false;
    }
}
