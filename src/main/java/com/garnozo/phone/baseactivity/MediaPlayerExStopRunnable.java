/*
 * Posted by MediaPlayerExListener.onPlaying; runs the Ex activity's onPlayerStop on the UI thread.
 */
package com.garnozo.phone.baseactivity;

class MediaPlayerExStopRunnable implements Runnable {
	final MediaPlayerExListener listener;

	MediaPlayerExStopRunnable(MediaPlayerExListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.onPlayerStop();
	}

}
