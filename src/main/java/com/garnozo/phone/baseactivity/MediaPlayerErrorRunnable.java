/*
 * Posted by MediaPlayerListener.onErrorCode; calls the activity's onError on the UI thread without
 * the code.
 */
package com.garnozo.phone.baseactivity;

class MediaPlayerErrorRunnable implements Runnable {
	final MediaPlayerListener listener;

	MediaPlayerErrorRunnable(MediaPlayerListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.onError();
	}
}
