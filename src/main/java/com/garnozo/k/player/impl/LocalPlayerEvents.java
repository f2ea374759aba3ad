/*
 * Adapter registered as the engine's status listener, holding its LocalPlaylistManager. Engine
 * errors are reported as code 0, so PlaylistManager moves on to the next file. A finished seek
 * restarts the one-second timer.
 */
package com.garnozo.k.player.impl;

import android.util.Log;

import com.garnozo.audio.OperationCallback;

/**
 * Maps engine callbacks onto LocalPlaylistManager. Engine completion goes to onStopped, prepared
 * to onStarted, pause to stopPlayback and resume to getToken.
 */
class LocalPlayerEvents implements OperationCallback {
    final LocalPlaylistManager owner;

    LocalPlayerEvents(final LocalPlaylistManager owner) {
        this.owner = owner;
    }

    @Override
    public void onError() {
        this.owner.onError(0);
        Log.i("media", "PhoneMediaLocalOper onError");
    }

    @Override
    public void onComplete() {
        this.owner.onStopped();
    }

    @Override
    public void onPrepared() {
        this.owner.onStarted();
    }

    @Override
    public void onSeeked() {
        this.owner.resumeTimer();
    }

    @Override
    public void onReleased() {
    }

    @Override
    public void onPaused() {
        // Goes through LocalPlaylistManager.stopPlayback, which calls the engine's pause and then
        // reports onPause.
        this.owner.stopPlayback();
    }

    @Override
    public void onResumed() {
        this.owner.getToken();
    }

    @Override
    public boolean isAutoPlay() {
        return this.owner.loopEnabled;
    }
}
