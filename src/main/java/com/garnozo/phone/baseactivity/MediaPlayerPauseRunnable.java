/*
 * Posted by MediaPlayerListener.onPaused; runs the base activity's onPlayerPause on the UI thread.
 */
package com.garnozo.phone.baseactivity;

class MediaPlayerPauseRunnable implements Runnable {
	final MediaPlayerListener listener;

	MediaPlayerPauseRunnable(MediaPlayerListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.onPlayerPause();
	}

}
