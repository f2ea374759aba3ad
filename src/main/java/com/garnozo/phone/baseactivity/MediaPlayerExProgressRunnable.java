/*
 * Carries position and duration from onProgressChanged as current and total, and passes them in
 * that order to the Ex activity's onProgress.
 */
package com.garnozo.phone.baseactivity;

class MediaPlayerExProgressRunnable implements Runnable {
	private final int total;
	final MediaPlayerExListener listener;
	private final int current;

	MediaPlayerExProgressRunnable(MediaPlayerExListener listener, int current,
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
