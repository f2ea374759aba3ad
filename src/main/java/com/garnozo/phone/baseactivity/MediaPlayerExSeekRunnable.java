/*
 * Carries the int from MediaPlayerExListener.onErrorCode and passes it to the Ex activity's onSeek
 * on the UI thread.
 */
package com.garnozo.phone.baseactivity;

class MediaPlayerExSeekRunnable implements Runnable {
	private final int position;
	final MediaPlayerExListener listener;

	MediaPlayerExSeekRunnable(MediaPlayerExListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void run() {
		listener.activity.onSeek(position);
	}
}
