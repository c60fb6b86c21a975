/*
 * Rewinds the MediaPlayer to the start each time playback completes, so a later start() plays from
 * the beginning.
 */
package com.talrilix.activity;

import android.media.MediaPlayer;

class PlayerSeekResetListener implements MediaPlayer.OnCompletionListener {
    final DrvListActivity activity;

    PlayerSeekResetListener(DrvListActivity drvlistactivity) {
        activity = drvlistactivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer) {
        mediaplayer.seekTo(0);
    }
}
