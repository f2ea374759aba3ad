/*
 * Posted by MediaPlayerListener on onExit or onStopped; runs the base activity's onPlayerStop on
 * the UI thread.
 */
package com.garnozo.phone.baseactivity;

class MediaPlayerStopRunnable implements Runnable {
	final MediaPlayerListener listener;

	MediaPlayerStopRunnable(MediaPlayerListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.onPlayerStop();
	}

}
