/*
 * Receives PlayerListener events and moves each one to the UI thread with runOnUiThread, which
 * runs the Runnable at once when already on that thread and posts it otherwise. Each event gets a
 * small Runnable that calls one abstract method of MediaPlayerBaseExActivity, with arguments such
 * as position, duration or the changed file captured in its fields. Every Runnable reaches the
 * activity through this listener's final field.
 */
package com.garnozo.phone.baseactivity;

import com.garnozo.bean.FileBean;
import com.garnozo.k.player.api.PlayerListener;

/**
 * 封装了播放状态
 */
class MediaPlayerExListener implements PlayerListener {

	final MediaPlayerBaseExActivity activity;

	MediaPlayerExListener(MediaPlayerBaseExActivity a) {
		activity = a;
	}

	@Override
	public void onProgressChanged(final int position, final int duration) {
		activity.runOnUiThread(new MediaPlayerExProgressRunnable(this,
				position, duration));
	}

	@Override
	public void onCompletion() {
		activity.runOnUiThread(new MediaPlayerExPreparedRunnable(this));
	}

	@Override
	public void onPrepared() {
		activity.runOnUiThread(new MediaPlayerExPlayRunnable(this));
	}

	@Override
	public void onPaused() {
		activity.runOnUiThread(new MediaPlayerExPauseRunnable(this));
	}

	@Override
	public void onPlaying() {
		activity.runOnUiThread(new MediaPlayerExStopRunnable(this));
	}

	@Override
	public void onFileChanged(final FileBean file) {
		new Exception().printStackTrace();
		activity.runOnUiThread(new MediaPlayerExFileChangedRunnable(this, file));
	}

	@Override
	public void onExit() {
		activity.runOnUiThread(new MediaPlayerExCompleteRunnable(this));
	}

	@Override
	public void onErrorCode(final int position) {
		activity.runOnUiThread(new MediaPlayerExSeekRunnable(this, position));
	}

	@Override
	public void onStopped() {
		activity.runOnUiThread(new MediaPlayerExErrorRunnable(this));
	}
}
