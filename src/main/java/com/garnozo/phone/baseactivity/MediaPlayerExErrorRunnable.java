/*
 * Posted by MediaPlayerExListener.onStopped; runs the Ex activity's onError on the UI thread.
 */
package com.garnozo.phone.baseactivity;

class MediaPlayerExErrorRunnable implements Runnable {
	final MediaPlayerExListener listener;

	MediaPlayerExErrorRunnable(MediaPlayerExListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.onError();
	}
}
