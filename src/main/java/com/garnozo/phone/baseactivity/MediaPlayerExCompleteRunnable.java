/*
 * Posted by MediaPlayerExListener.onExit; runs the Ex activity's onComplete on the UI thread.
 */
package com.garnozo.phone.baseactivity;

class MediaPlayerExCompleteRunnable implements Runnable {
	final MediaPlayerExListener listener;

	MediaPlayerExCompleteRunnable(MediaPlayerExListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.onComplete();
	}
}
