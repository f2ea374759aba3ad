/*
 * Posted by MediaPlayerExListener.onPaused; runs the Ex activity's onPlayerPause on the UI thread.
 */
package com.garnozo.phone.baseactivity;

class MediaPlayerExPauseRunnable implements Runnable {
	final MediaPlayerExListener listener;

	MediaPlayerExPauseRunnable(MediaPlayerExListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.onPlayerPause();
	}

}
