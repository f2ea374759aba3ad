/*
 * Posted to the UI thread by MediaPlayerListener.onCompletion; it calls the base activity's
 * onComplete.
 */
package com.garnozo.phone.baseactivity;

class MediaPlayerCompleteRunnable implements Runnable {
	final MediaPlayerListener listener;

	MediaPlayerCompleteRunnable(MediaPlayerListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.onComplete();
	}
}
