/*
 * Rewinds the MediaPlayer to the start each time playback completes. This listener doesn't start
 * playback again.
 */
package com.talrilix.activity;

import android.media.MediaPlayer;

class ReplayOnCompletionListener implements MediaPlayer.OnCompletionListener {
	final MapDrvActivity activity;

	ReplayOnCompletionListener(MapDrvActivity activity) {
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer player){
		player.seekTo(0);
	}
}
