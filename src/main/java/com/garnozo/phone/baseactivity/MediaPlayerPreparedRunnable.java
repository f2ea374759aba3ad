/*
 * Posted by MediaPlayerListener.onPrepared; runs the base activity's onPrepared on the UI thread.
 */
package com.garnozo.phone.baseactivity;

class MediaPlayerPreparedRunnable implements Runnable {
	final MediaPlayerListener listener;

	MediaPlayerPreparedRunnable(MediaPlayerListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.onPrepared();
	}

}
