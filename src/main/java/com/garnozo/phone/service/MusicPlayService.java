/*
 * Keeps a music playback notification in step with a PlaylistManager player. onCreate gets
 * BusManager, takes the player from getConnectionState and registers MusicPlayerListener, which
 * creates and updates the MusicNotification. It also starts SpeedUpdater once. The player,
 * playbackController and speed fields are package-private and shared with the listener and
 * SpeedUpdater. An intent with oper=delete exits the player and removes the notification.
 */
package com.garnozo.phone.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.garnozo.k.player.PlaylistManager;
import com.garnozo.k.player.api.PlayerListener;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.notification.MusicNotification;

public class MusicPlayService extends Service {
	protected static final String TAG = "MusicPlayService";
	PlaylistManager player;
	/**
	 * Null until MusicPlayerListener.onFileChanged creates it on the first file change.
	 */
	MusicNotification playbackController;
	/**
	 * Last speed passed to onProgressChanged; SpeedUpdater reads it once, one second after
	 * onCreate.
	 */
	int speed;
	private BusManager manager;
	private PlayerListener listener = new MusicPlayerListener(this);

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		manager = BusManager.getInstance(this);
		setupPlayer();
		// Starts a single SpeedUpdater run, not a repeating timer.
		new Thread(new SpeedUpdater(this)).start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e(TAG, "onStartCommand");
		// Null intents, such as those from a sticky restart, skip the delete handling.
		if (intent != null && "delete".equals(intent.getStringExtra("oper"))) {
			if (player != null) {
				player.onExit();
			}
			if (playbackController != null) {
				playbackController.cancel();
			}
		}
		return super.onStartCommand(intent, START_STICKY, startId);
	}

	@Override
	public void onDestroy() {
		// Unregisters the listener so the player stops calling into this service; this relies on
		// setupPlayer having set player in onCreate.
		player.removeListener(listener);
		Log.e(TAG, "onDestroy");
		super.onDestroy();
	}

	private void setupPlayer() {
		// The listener is attached to whatever PlaylistManager getConnectionState returns.
		player = manager.getConnectionState();
		player.addListener(listener);
	}
}
