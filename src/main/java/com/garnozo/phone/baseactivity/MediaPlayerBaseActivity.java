/*
 * Adds player callbacks to the device status base: onCreate fetches a PlaylistManager through
 * BusManager.getConnectionState and registers a MediaPlayerListener, which moves every player
 * event to the UI thread and calls one of the abstract methods below. The player listener stays
 * registered from onCreate to onDestroy, unlike the device listener, which is registered only from
 * onResume to onPause.
 */
package com.garnozo.phone.baseactivity;

import android.os.Bundle;

import com.garnozo.bean.FileBean;
import com.garnozo.k.player.PlaylistManager;
import com.garnozo.k.player.api.PlayerListener;
import com.garnozo.phone.bus.BusManager;

public abstract class MediaPlayerBaseActivity extends DeviceChangeStatusActivity {

	private BusManager mediaDeviceManager; // 这里是管理的设备

	public PlaylistManager player; // 播放器

	private PlayerListener playerListener = new MediaPlayerListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mediaDeviceManager = BusManager
				.getInstance(MediaPlayerBaseActivity.this);
		player = mediaDeviceManager.getConnectionState();
		player.addListener(playerListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		player.removeListener(playerListener);
	}

	public abstract void onPrepared();

	public abstract void onSeek(int pos);

	public abstract void onProgress(int position, int duration);

	public abstract void onFileChanged(FileBean bean);

	public abstract void onPlay();

	public abstract void onPlayerPause();

	public abstract void onPlayerStop();

	public abstract void onComplete();

	public abstract void onError();
}
