/*
 * Callback set for playback start, seek progress with current and total, pause, resume and stop.
 */
package com.garnozo.k.player;

public interface PlayerCallback {
	void onStart();

	void onSeek(int current, int total);

	void onPause();

	void onResume();

	void onStop();
}
