/*
 * Bridges PlayerListener events to MediaPlayerBaseActivity on the UI thread: each callback builds
 * a Runnable that holds any arguments and hands it to runOnUiThread, which runs it directly when
 * already on that thread and queues it otherwise.
 */
package com.garnozo.phone.baseactivity;

import com.garnozo.bean.FileBean;
import com.garnozo.k.player.api.PlayerListener;

class MediaPlayerListener implements PlayerListener {
	final MediaPlayerBaseActivity activity;

	MediaPlayerListener(MediaPlayerBaseActivity a) {
		activity = a;
	}

	@Override
	public void onProgressChanged(final int position, final int duration) {
		activity.runOnUiThread(new MediaPlayerProgressRunnable(this, position,
				duration));
	}

	@Override
	public void onCompletion() {
		activity.runOnUiThread(new MediaPlayerCompleteRunnable(this));
	}

	@Override
	public void onPrepared() {
		activity.runOnUiThread(new MediaPlayerPreparedRunnable(this));
	}

	@Override
	public void onPaused() {
		activity.runOnUiThread(new MediaPlayerPauseRunnable(this));
	}

	@Override
	public void onPlaying() {
		activity.runOnUiThread(new MediaPlayerPlayRunnable(this));
	}

	@Override
	public void onFileChanged(final FileBean file) {
		activity.runOnUiThread(new MediaPlayerFileChangedRunnable(this, file));
	}

	@Override
	public void onExit() {
		// onExit and onStopped both end in onPlayerStop.
		activity.runOnUiThread(new MediaPlayerStopRunnable(this));
	}

	@Override
	public void onErrorCode(final int position) {
		// The error code is dropped, so subclasses only learn that an error happened.
		activity.runOnUiThread(new MediaPlayerErrorRunnable(this));
	}

	@Override
	public void onStopped() {
		activity.runOnUiThread(new MediaPlayerStopRunnable(this));
	}
}
