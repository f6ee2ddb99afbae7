package com.tornelia.GrandCasino.android.ice;

import android.media.MediaPlayer;

final class VideoCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
	private VideoPlayerActivity activity;
	
	VideoCompletionListener (VideoPlayerActivity videoplayeractivity) {
		activity = videoplayeractivity;
	}
	
	@Override
	public final void onCompletion(MediaPlayer mediaplayer) {
		// Finishes the player activity as soon as playback reaches the end.
		activity.finish();
	}
}
