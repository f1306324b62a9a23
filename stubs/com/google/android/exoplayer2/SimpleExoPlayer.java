// Stands for ExoPlayer 2's SimpleExoPlayer (com.google.android.exoplayer2) on the platform
// MediaPlayer: only release(), the one member the code calls.
package com.google.android.exoplayer2;

import android.media.MediaPlayer;

public class SimpleExoPlayer {
    private final MediaPlayer mediaPlayer = new MediaPlayer();

    public void release() {
        mediaPlayer.release();
    }
}
