package com.garnozo.phone.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.garnozo.phone.R;

import java.io.Closeable;
import java.io.IOException;

/**
 * Class to play the beep notification sound.
 */
public class BeepPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Closeable {
	
	private String TAG = "BeepNotification";

	private static final float VOLUME = 0.10f;

	private MediaPlayer player;

	public BeepPlayer() {
	}

	/**
	 * Loads and prepares the beep at once. If the raw resource cannot be loaded, player stays null
	 * and play() does nothing.
	 */
	public BeepPlayer(Context context) {
		if (player == null) {
			player = createPlayer(context);
		}
	}

	/**
	 * Starts the beep unless there is no player or it is already playing.
	 */
	public synchronized void play() {
		// A beep that is still playing is not restarted or queued. The call is simply dropped.
		if (player == null || player.isPlaying()) {
			return;
		}
		player.start();
	}

	/**
	 * Create audio player for beep notification.
	 * 
	 * @param context
	 *            context
	 * @return MediaPlayer player, or null if the sound could not be loaded.
	 */
	public MediaPlayer createPlayer(Context context) {
		MediaPlayer mp = new MediaPlayer();
		mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mp.setOnCompletionListener(this);
		mp.setOnErrorListener(this);
		try {
			AssetFileDescriptor afd = context.getResources().openRawResourceFd(R.raw.beep);
			try {
				mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			} finally {
				// The descriptor is closed whether or not setDataSource succeeds.
				afd.close();
			}
			mp.setVolume(VOLUME, VOLUME);
			mp.prepare();
			return mp;
		} catch (IOException e) {
			// On failure the half-built player is released before returning null.
			mp.release();
			return null;
		}
	}

	/**
	 * Rewinding after each beep lets the next play() start from the beginning without preparing
	 * again.
	 */
	public void onCompletion(MediaPlayer mp) {
		// When the beep has finished playing, rewind to queue up another one.
		mp.seekTo(0);
	}

	/**
	 * For code 100 the player is kept. Any other error releases it and clears the field, so later
	 * play() calls are ignored. Returning true marks the error as handled.
	 */
	public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
		if (what == 100) {
			return true;
		}
		mp.release();
		player = null;
		return true;
	}

	/**
	 * Releases the player.
	 */
	public synchronized void close() {
		Log.i("1", "close");
		if (player != null) {
			player.release();
			player = null;
		}
	}

}
