/*
 * Same setup as MediaPlayerBaseActivity but paired with MediaPlayerExListener: after the base
 * onCreate sets up device events, it gets the PlaylistManager from BusManager.getConnectionState
 * and attaches the listener, which posts player events to the UI thread.
 */
package com.garnozo.phone.baseactivity;

import android.os.Bundle;

import com.garnozo.bean.FileBean;
import com.garnozo.k.player.PlaylistManager;
import com.garnozo.k.player.api.PlayerListener;
import com.garnozo.phone.bus.BusManager;

/**
 * 加入播放的状态回调
 */
public abstract class MediaPlayerBaseExActivity extends
		DeviceChangeStatusActivity {

	public PlaylistManager player;

	protected BusManager mediaDeviceManager; // 这里是管理的设备

	private PlayerListener playerListener = new MediaPlayerExListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mediaDeviceManager = BusManager
				.getInstance(MediaPlayerBaseExActivity.this);
		player = mediaDeviceManager.getConnectionState();
		player.addListener(playerListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy; player is set only in onCreate, so this depends on onCreate
		// having completed.
		player.removeListener(playerListener);
	}

	public abstract void onPrepared();

	public abstract void onSeek(int pos);

	public abstract void onProgress(int position, int duration);

	public abstract void onPlay();

	public abstract void onPlayerPause();

	public abstract void onPlayerStop();

	public abstract void onComplete();

	public abstract void onError();

	public abstract void onFileChanged(FileBean fileBean);
}
