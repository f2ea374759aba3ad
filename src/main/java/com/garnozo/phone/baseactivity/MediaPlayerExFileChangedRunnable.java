/*
 * Carries the FileBean captured when MediaPlayerExListener.onFileChanged fired and hands it to the
 * Ex activity's onFileChanged on the UI thread.
 */
package com.garnozo.phone.baseactivity;

import com.garnozo.bean.FileBean;

class MediaPlayerExFileChangedRunnable implements Runnable {
	private final FileBean file;
	final MediaPlayerExListener listener;

	MediaPlayerExFileChangedRunnable(MediaPlayerExListener listener,
			FileBean file) {
		this.listener = listener;
		this.file = file;
	}

	@Override
	public void run() {
		listener.activity.onFileChanged(file);
	}
}
