/*
 * Holds a position and, when run, calls the base activity's onSeek with it on the running thread.
 */
package com.garnozo.phone.baseactivity;

class MediaPlayerSeekRunnable implements Runnable {
	private final int position;
	final MediaPlayerListener listener;

	MediaPlayerSeekRunnable(MediaPlayerListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void run() {
		listener.activity.onSeek(position);
	}
}
