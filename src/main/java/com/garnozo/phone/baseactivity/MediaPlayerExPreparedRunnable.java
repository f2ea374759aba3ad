/*
 * Posted by MediaPlayerExListener.onCompletion; runs the Ex activity's onPrepared on the UI
 * thread.
 */
package com.garnozo.phone.baseactivity;

class MediaPlayerExPreparedRunnable implements Runnable {
	final MediaPlayerExListener listener;

	MediaPlayerExPreparedRunnable(MediaPlayerExListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.onPrepared();
	}

}
