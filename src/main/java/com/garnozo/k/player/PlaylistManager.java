/*
 * Owns the playlist and decides what plays next, driving one of two players at a time: a local
 * engine wrapper, and a remote player whose requests go out through this object's
 * PlaybackSource.sendRequest and whose replies come back through handleReply. playlistIds keeps
 * file IDs in play order, filesById maps each ID to its FileBean, and the inherited cursor index
 * points into playlistIds. Players report back through the PlayerEventListener methods, which drop
 * events from the inactive player and forward the rest to every registered PlayerListener. The
 * constructor loads the stored music list and reselects the last played ID.
 */
package com.garnozo.k.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garnozo.bean.FileBean;
import com.garnozo.bussiness.bean.AudioReply;
import com.garnozo.db.MusicPushDbHelper;
import com.garnozo.log.Logger;
import com.garnozo.k.player.api.PlaybackSource;
import com.garnozo.k.player.api.PlayerEventListener;
import com.garnozo.k.player.api.PlayerListener;
import com.garnozo.k.player.impl.LocalPlaylistManager;
import com.garnozo.k.player.impl.PlayerOperation;
import com.garnozo.k.player.impl.RemotePlayerOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class PlaylistManager extends PlaylistCursor implements PlaybackSource, PlayerEventListener {
	private static final String LAST_PLAY_KEY = "music_last_play";
	private LocalPlaylistManager localPlayer;
	private RemotePlayerOperation remotePlayer;
	private ArrayList<String> playlistIds;
	private PlayerOperation currentPlayer;
	private HashMap<String, FileBean> filesById;
	private ArrayList<PlayerListener> listeners;
	private SQLiteDatabase database;
	/**
	 * Last progress and total reported by the active player. Both are -1 until the first report
	 * and are reset to 0 before each new file. resetPlayer uses position as the resume point when
	 * it switches players.
	 */
	private int position;
	private int duration;
	private MusicPushDbHelper dbHelper;

	public PlaylistManager(Context context, boolean isLocalCurrent) {
		playlistIds = new ArrayList<>();
		filesById = new HashMap<>();
		listeners = new ArrayList<>();
		position = -1;
		duration = -1;
		// Both players get this object as their PlaybackSource and event listener. Only
		// currentPlayer receives commands, and events from the other player are filtered out.
		localPlayer = new LocalPlaylistManager(context, this);
		remotePlayer = new RemotePlayerOperation(this);
		if (isLocalCurrent) {
			currentPlayer = localPlayer;
		} else {
			currentPlayer = remotePlayer;
		}
		localPlayer.setEventListener(this);
		remotePlayer.setEventListener(this);
		dbHelper = new MusicPushDbHelper(context);
		database = dbHelper.getWritableDatabase();
		// The last played ID is read from a preferences file and key both named music_last_play. A
		// missing or unknown ID leaves no file selected.
		SharedPreferences prefs = context.getSharedPreferences(LAST_PLAY_KEY, 0);
		String id = prefs.getString(LAST_PLAY_KEY, "");
		setPlaylist((ArrayList) dbHelper.queryAllMusic(database), id);
	}

	/**
	 * Selects the first position that holds fileId without starting playback; if no position
	 * matches, the index is unchanged.
	 */
	private boolean playById(String fileId) {
		for (int i = 0; i < playlistIds.size(); i++) {
			if (playlistIds.get(i).equals(fileId)) {
				setCurrentIndex(i);
				break;
			}
		}
		return false;
	}

	/**
	 * Replies reach only the active player. RemotePlayerOperation turns them into events, while
	 * the local player answers with a request of its own.
	 */
	public void handleReply(AudioReply audioReply) {
		if (currentPlayer != null) {
			currentPlayer.handleReply(audioReply);
		}
	}

	public void addFile(FileBean file) {
		// Null files and IDs already present are skipped, so each ID appears once in playlistIds
		// and has a FileBean in filesById.
		if (file != null && !filesById.containsKey(file.getFileID())) {
			playlistIds.add(file.getFileID());
			filesById.put(file.getFileID(), file);
		}
	}

	@Override
	public FileBean getCurrentFile() {
		final int nextIndex = getCurrentIndex();
		// Returns null while nothing is selected (index -1) or when the index lies beyond the
		// list.
		return nextIndex >= 0 && nextIndex < playlistIds.size() ? getFileById(playlistIds.get(nextIndex)) : null;
	}

	public boolean isRemote() {
		// Gives the active player's playing state: the engine's isPlaying for the local player, or
		// the reply-driven playing flag for the remote one.
		return (currentPlayer != null) ? currentPlayer.getCurrentFile() : false;
	}

	public void addFiles(ArrayList<FileBean> list) {
		for (int i = 0; i < list.size(); ++i) {
			addFile(list.get(i));
		}
	}

	public boolean setPlaylist(final ArrayList<FileBean> playlist, final String lastPlay) {
		this.addFiles(playlist);
		return this.playById(lastPlay);
	}

	public FileBean getFileById(final String id) {
		return filesById.containsKey(id) ? filesById.get(id) : null;
	}

	public FileBean getCacheFile(final String id) {
		return getFileById(id);
	}

	/**
	 * The playlist's files in play order.
	 */
	public List<FileBean> getFiles() {
		List<FileBean> files = new ArrayList<FileBean>();
		for (String id : playlistIds) {
			files.add(filesById.get(id));
		}
		return files;
	}

	public void onTimerTick() {
		// Stops the active player, hands control back to the local player and empties the
		// playlist. The cursor index is not reset, so getCurrentFile returns null until a file is
		// chosen again.
		Log.e("media", "clear destory");
		stopCurrent();
		playlistIds.clear();
		filesById.clear();
	}

	public ArrayList<String> stopPlayback2() {
		// Returns the live ID list itself, so any change a caller makes alters play order.
		return this.playlistIds;
	}

	public void removeFile(final FileBean fb) {
		final ArrayList<FileBean> list = new ArrayList<FileBean>();
		list.add(fb);
		this.removeFiles(list);
	}

	public void removeFiles(ArrayList<FileBean> list) {
		// Removes the files and keeps the same file selected at its new position. For example,
		// with a, b, c and c playing, removing a moves the index from 2 to 1 without restarting
		// playback.
		int newIndex = -1;
		FileBean currentFile = this.getCurrentFile();
		boolean isFlag = false;
		for (int n = 0; n < list.size(); ++n) {
			final FileBean f = list.get(n);
			playlistIds.remove(f.getFileID());
			filesById.remove(f.getFileID());
			if (currentFile != null && f.getFileID().equals(currentFile.getFileID())) {
				isFlag = true;
			}
		}
		Log.i("deken", "  isFlag : " + isFlag);
		// newIndex stays -1 only when no file was selected, and in that case the active player is
		// stopped.
		if (!isFlag) {
			for (int n2 = 0; n2 < playlistIds.size(); ++n2) {
				if (currentFile != null && playlistIds.get(n2).equals(currentFile.getFileID())) {
					newIndex = n2;
					break;
				}
			}
			if (newIndex >= 0 && newIndex < playlistIds.size()) {
				this.setCurrentIndex(newIndex);
			} else if (currentPlayer != null) {
				currentPlayer.stopPlayback2();
			}
		} else {
			// The playing file was removed, so nextIndex steps from the old index within the
			// shorter list by play mode. In loop mode, removing b from a, b, c while b plays gives
			// (1+1) mod 2 = 0, which restarts a from 0. With no next index, playback stops.
			currentFile = nextIndex() > -1 ? this.getCurrentFile() : null;
			resetIndices();
			if (currentPlayer != null) {
				if (currentFile != null) {
					currentPlayer.startPlayback(currentFile, 0);
				} else {
					currentPlayer.stopPlayback2();
				}
			}
		}
	}

	public void replacePlaylist(final ArrayList<FileBean> list) {
		// Replaces the whole list, selects its first file, enables the local loop flag and starts
		// that file from 0 on the active player.
		playlistIds.clear();
		filesById.clear();
		addFiles(list);
		rewindIndex();
		resetIndices();
		localPlayer.setLoopEnabled(true);
		if (currentPlayer != null) {
			currentPlayer.startPlayback(this.getCurrentFile(), 0);
		}
	}

	private void resetIndices() {
		this.duration = 0;
		this.position = 0;
	}

	@Override
	public int getPosition() {
		return position;
	}

	/**
	 * Returns the last total reported through onProgress: 0 right after a file change, -1 before
	 * any report.
	 */
	public int startTimer() {
		return this.duration;
	}

	/**
	 * A file whose ID is already listed is not added again, so the stored FileBean plays rather
	 * than the one passed in. Playback starts from 0.
	 */
	public void playFile(final FileBean fb) {
		if (fb != null) {
			Log.e("jikni", "file is not null");
			this.addFile(fb);
			int newIndex = -1;
			for (int i = 0; i < this.playlistIds.size(); ++i) {
				if (this.playlistIds.get(i).equals(fb.getFileID())) {
					newIndex = i;
					break;
				}
			}
			if (newIndex >= 0) {
				setCurrentIndex(newIndex);
				resetIndices();
				localPlayer.setLoopEnabled(true);
				if (currentPlayer != null) {
					currentPlayer.startPlayback(this.getCurrentFile(), 0);
				}
			}
		} else {
			Log.e("jikni", "file == null");
		}
	}

	/**
	 * Pauses the active player; for the local player this pauses the engine and reports onPause.
	 */
	public void onStopped() {
		if (currentPlayer != null) {
			currentPlayer.stopPlayback();
		}
	}

	/**
	 * Resumes through getToken when the active player's playing flag is set; otherwise it starts
	 * the selected file from 0.
	 */
	public void onStarted() {
		if (currentPlayer != null) {
			if (currentPlayer.isRunning()) {
				currentPlayer.getToken();
			} else {
				currentPlayer.startPlayback(this.getCurrentFile(), 0);
			}
		}
	}

	public void seekTo(final int position) {
		if (currentPlayer != null) {
			currentPlayer.seekTo(position);
		}
	}

	public boolean resumeTimer() {
		return currentPlayer != null;
	}

	/**
	 * Moves to the next file with wrap-around, ignoring the play mode, and starts it from 0.
	 */
	public void onPrepared() {
		this.resetIndices();
		this.moveNext();
		if (currentPlayer != null) {
			currentPlayer.startPlayback(this.getCurrentFile(), 0);
		}
	}

	/**
	 * Moves to the previous file, wrapping from the first file or from no selection to the last,
	 * and starts it from 0.
	 */
	public void onPausedState() {
		this.resetIndices();
		this.movePrevious();
		if (currentPlayer != null) {
			currentPlayer.startPlayback(this.getCurrentFile(), 0);
		}
	}

	/**
	 * Stops the active player, then runs onExit, which also returns control to the local player.
	 */
	private void stopCurrent() {
		if (currentPlayer != null) {
			currentPlayer.stopPlayback2();
		}
		onExit();
	}

	public void onExit() {
		// When the remote player is active, control returns to the local player and the remote one
		// is fully stopped; otherwise the local engine is only paused. Either way, each listener
		// hears onStopped.
		if (isRunning()) {
			currentPlayer = localPlayer;
			remotePlayer.stopPlayback2();
		} else if (localPlayer != null) {
			localPlayer.stopPlayback();
		}
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onStopped();
		}
	}

	public void addListener(PlayerListener l) {
		listeners.add(l);
	}

	public void removeListener(PlayerListener l) {
		if (listeners.contains(l)) {
			listeners.remove(l);
		}
	}

	/**
	 * True when the active player is the remote one; it does not tell whether anything is playing.
	 */
	public boolean isRunning() {
		return (currentPlayer != null) ? currentPlayer.isRemote() : false;
	}

	/**
	 * Switches only when the requested side differs from the active one. The active player is
	 * replaced before the old one is stopped, so the old player's stop event fails the remote-flag
	 * check in onStop and is not forwarded. The selected file then resumes on the new player at
	 * the last reported position.
	 */
	public synchronized void resetPlayer(boolean isRemote) {
		if (isRemote != this.isRunning()) {
			if (!isRemote) {
				currentPlayer = localPlayer;
				remotePlayer.stopPlayback();
				remotePlayer.getCurrentFile();
				Log.e("media", "setRemotePlayer");
				remotePlayer.stopPlayback2();
			} else {
				currentPlayer = remotePlayer;
				localPlayer.stopPlayback2();
			}
			final FileBean fb = this.getCurrentFile();
			Log.e("media", "setRemotePlayer:" + currentPlayer.getCurrentFile());
			if (currentPlayer != null && fb != null) {
				currentPlayer.startPlayback(fb, position);
			} else {
				Log.e("media", ">>>>file is null");
			}
		}
	}

	@Override
	public int getCount() {
		return this.playlistIds.size();
	}

	@Override
	public void onError(int errorCode, String fileId, boolean isRemote) {
		// Events from the inactive player are dropped; every handler below except onFileChanged
		// opens with the same check.
		if (currentPlayer.isRemote() != isRemote) {
			return;
		}
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onErrorCode(errorCode);
		}
		Log.i("media", "PhoneMediaPlayerManager onError:" + errorCode);
		// Code 1 is what RemotePlayerOperation reports when a request cannot be sent, and it is
		// only forwarded. Any other code moves on by play mode. position was just reset to 0, so
		// the next file starts from the beginning. With no next file, everything stops and control
		// returns to the local player.
		if (errorCode != 1) {
			resetIndices();
			boolean hasNext = nextIndex() > -1;
			Log.i("media", "PhoneMediaPlayerManager onError");
			FileBean mFile = hasNext ? getCurrentFile() : null;
			if (mFile != null) {
				if (currentPlayer != null && mFile != null) {
					Log.i("media", "mPhoneMediaOper.isPlaying():" + currentPlayer.getCurrentFile());
					currentPlayer.startPlayback(mFile, position);
				}
			} else {
				stopCurrent();
			}
		}
	}

	@Override
	public void onCompletion(String fileId, boolean isRemote) {
		if (currentPlayer.isRemote() != isRemote) {
			return;
		}
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onCompletion();
		}
		Log.e("aaaa", fileId + "");
		resetIndices();
		// MODE_OFF, or single mode past the last file, gives -1 and stops playback. Loop and
		// random modes pick a file and start it from 0.
		if (nextIndex() > -1) {
			FileBean mFile = getCurrentFile();
			if (currentPlayer != null && mFile != null) {
				Log.e("aaaa", mFile.getPath() + "");
				currentPlayer.startPlayback(mFile, 0);
			}
		} else {
			stopCurrent();
		}
	}

	@Override
	public void onPrepared(String fileId, boolean isRemote) {
		if (currentPlayer.isRemote() != isRemote) {
			return;
		}
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onPrepared();
		}
	}

	@Override
	public void onProgress(int progress, int total, String fileId, boolean isRemote) {
		if (currentPlayer.isRemote() != isRemote) {
			return;
		}
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onProgressChanged(progress, total);
		}
		// Stored after forwarding, so resetPlayer can resume at this point and startTimer can
		// return the total.
		this.position = progress;
		this.duration = total;
	}

	@Override
	public void onPlay(String fileId, boolean isRemote) {
		if (currentPlayer.isRemote() != isRemote) {
			return;
		}
		// The local loop flag is set on play and cleared on pause, and the local engine reads it
		// through isAutoPlay.
		localPlayer.setLoopEnabled(true);
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onPlaying();
		}
	}

	@Override
	public void onFileChanged(FileBean file) {
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onFileChanged(file);
		}
	}

	@Override
	public void onPause(String fileId, boolean isRemote) {
		if (currentPlayer.isRemote() != isRemote) {
			return;
		}
		// Runs even when the remote player is the one pausing.
		localPlayer.setLoopEnabled(false);
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onPaused();
		}
	}

	@Override
	public void onStop(String fileId, boolean isRemote) {
		if (currentPlayer.isRemote() != isRemote) {
			return;
		}
		// Listeners hear onExit here, whereas this class's own onExit sends them onStopped.
		Logger.log("media", "Exit");
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onExit();
		}
	}

	/** Always 0 in this base class. */
	public int getDefaultValue() {
		return 0;
	}
}
