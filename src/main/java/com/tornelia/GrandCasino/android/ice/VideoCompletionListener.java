/*
 * Finishes the video player activity as soon as the media player reports that playback has reached
 * its end.
 */
package com.tornelia.GrandCasino.android.ice;

import android.media.MediaPlayer;

final class VideoCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
	private VideoPlayerActivity activity;
	
	VideoCompletionListener (VideoPlayerActivity playerActivity) {
		activity = playerActivity;
	}
	
	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		activity.finish();
	}
}
