/*
 * Carries position and duration from MediaPlayerListener.onProgressChanged as current and total,
 * and passes them in that order to onProgress.
 */
package com.garnozo.phone.baseactivity;

class MediaPlayerProgressRunnable implements Runnable {
	private final int total;
	final MediaPlayerListener listener;
	private final int current;

	MediaPlayerProgressRunnable(MediaPlayerListener listener, int current,
			int total) {
		this.listener = listener;
		this.current = current;
		this.total = total;
	}

	@Override
	public void run() {
		listener.activity.onProgress(current, total);
	}
}
