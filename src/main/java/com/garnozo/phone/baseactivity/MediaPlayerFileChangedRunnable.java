/*
 * Keeps the FileBean from MediaPlayerListener.onFileChanged so that the base activity's
 * onFileChanged receives it later on the UI thread.
 */
package com.garnozo.phone.baseactivity;

import com.garnozo.bean.FileBean;

class MediaPlayerFileChangedRunnable implements Runnable {
	private final FileBean file;
	final MediaPlayerListener listener;

	MediaPlayerFileChangedRunnable(MediaPlayerListener listener, FileBean file) {
		this.listener = listener;
		this.file = file;
	}

	@Override
	public void run() {
		listener.activity.onFileChanged(file);
	}
}
