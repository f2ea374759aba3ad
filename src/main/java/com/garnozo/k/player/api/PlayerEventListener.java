/*
 * Events a player reports to PlaylistManager. Each is tagged with the file ID and whether the
 * reporting player is remote, so events from an inactive player can be dropped.
 */
package com.garnozo.k.player.api;

import com.garnozo.bean.FileBean;

public interface PlayerEventListener {
	 int STATE_IDLE = 0;
	 int STATE_ACTIVE = 1;

	void onProgress(int progress, int total, String fileId, boolean isRemote);

	void onError(int errorCode, String fileId, boolean isRemote);

	void onCompletion(String fileId, boolean isRemote);

	void onPrepared(String fileId, boolean isRemote);

	void onPlay(String fileId, boolean isRemote);

	void onFileChanged(FileBean file);

	void onPause(String fileId, boolean isRemote);

	void onStop(String fileId, boolean isRemote);
}
