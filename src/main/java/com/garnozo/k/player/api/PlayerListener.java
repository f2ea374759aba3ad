/*
 * Notifications PlaylistManager passes to each registered listener in registration order. Progress
 * carries current and total time as the active player reports them.
 */
package com.garnozo.k.player.api;

import com.garnozo.bean.FileBean;

public interface PlayerListener {
    int STATUS_NONE = 0;
    int STATUS_READY = 1;

    void onCompletion();

    void onErrorCode(int playerStatus);

    void onProgressChanged(int currentTime, int totalTime);

    void onFileChanged(FileBean fileBean);

    void onPrepared();

    void onPlaying();

    void onPaused();

    void onExit();

    void onStopped();
}
