/*
 * Posted by MediaPlayerExListener.onPrepared; runs the Ex activity's onPlay on the UI thread.
 */
package com.garnozo.phone.baseactivity;

class MediaPlayerExPlayRunnable implements Runnable {
	final MediaPlayerExListener listener;

	MediaPlayerExPlayRunnable(MediaPlayerExListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.onPlay();
	}
}
