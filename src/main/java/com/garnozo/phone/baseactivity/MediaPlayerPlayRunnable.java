/*
 * Posted by MediaPlayerListener.onPlaying; runs the base activity's onPlay on the UI thread.
 */
package com.garnozo.phone.baseactivity;

class MediaPlayerPlayRunnable implements Runnable {
	final MediaPlayerListener listener;

	MediaPlayerPlayRunnable(MediaPlayerListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.onPlay();
	}
}
