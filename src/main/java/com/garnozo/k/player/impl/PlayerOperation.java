/*
 * Shared state and event plumbing for both players. startPlayback records the file ID and hands
 * the actual work to startPlaying. The protected event methods turn player activity into
 * PlayerEventListener calls tagged with that ID and isRemote. A Handler timer calls onTimerTick
 * once a second; the local subclass uses it for progress, the remote one to resend load requests.
 */
package com.garnozo.k.player.impl;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Log;

import com.garnozo.bean.FileBean;
import com.garnozo.bussiness.bean.AudioReply;
import com.garnozo.k.player.api.PlaybackSource;
import com.garnozo.k.player.api.PlayerEventListener;

public abstract class PlayerOperation {
    @SuppressLint("HandlerLeak")
    Handler timerHandler;
    protected PlaybackSource playbackSource;
    private PlayerEventListener eventListener;
    /**
     * Set by startPlayback and cleared by stopPlayback2, onError and onExit; isRunning reads it.
     */
    private boolean playing;
    /**
     * True when the timer was halted by a stop, or by a file change, end of file or error on the
     * local player. The next play or pause event then restarts the timer.
     */
    private boolean timerPending;
    private String currentFileId;

    public PlayerOperation(final PlaybackSource playbackSource) {
        timerPending = false;
        currentFileId = "";
        playing = false;
        this.timerPending = false;
        this.timerHandler = new OperationTimerHandler(this);
        this.playbackSource = playbackSource;
    }

    public abstract void getToken();

    /**
     * file must not be null, because its ID is read first. The local timer halts before loading
     * and restarts on a later play or pause event. Listeners hear onFileChanged only after the
     * load was issued.
     */
    public void startPlayback(final FileBean file, final int n) {
        playing = true;
        currentFileId = file.getFileID();
        getPosition();
        startPlaying(file, n, false);
        if (eventListener != null) {
            eventListener.onFileChanged(file);
        }
    }

    protected abstract void startPlaying(final FileBean p0, final int p1, final boolean p2);

    public abstract void handleReply(final AudioReply p0);

    public void seekTo(final int n) {
        seekPosition(n, false);
    }

    protected abstract void seekPosition(final int p0, final boolean p1);

    /**
     * Full stop: halts the timer, marks it pending, reports onStop, then lets the subclass release
     * or reset its player.
     */
    public void stopPlayback2() {
        playing = false;
        this.timerPending = true;
        this.timerHandler.removeMessages(0);
        if (eventListener != null) {
            this.eventListener.onStop(this.currentFileId, this.isRemote());
        }
        this.resetPlayer(true);
    }

    // Only the local player stops its progress timer here.
    protected void getPosition() {
        if (!this.isRemote()) {
            this.timerPending = true;
            this.timerHandler.removeMessages(0);
        }
    }

    /**
     * Cancels any queued tick and schedules the first new one a second later.
     */
    protected void startTimer() {
        this.timerPending = false;
        this.timerHandler.removeMessages(0);
        this.timerHandler.sendEmptyMessageDelayed(0, 1000L);
    }

    protected void clearTimer(final boolean b) {
        this.timerHandler.removeMessages(0);
    }

    protected abstract void resetPlayer(final boolean p0);

    public void setEventListener(final PlayerEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public abstract void stopPlayback();

    public abstract boolean getCurrentFile();

    public abstract boolean isRemote();

    /**
     * Reports the error with the current file ID. The local timer stays halted until a later play
     * or pause event.
     */
    protected void onError(final int n) {
        this.playing = false;
        this.getPosition();
        if (this.eventListener != null) {
            Log.i("media", "PhoneMediaOper Error");
            this.eventListener.onError(n, this.currentFileId, this.isRemote());
        }
    }

    /**
     * End of file: the local timer halts and the listener picks what plays next.
     */
    protected void onStopped() {
        this.getPosition();
        if (this.eventListener != null) {
            this.eventListener.onCompletion(this.currentFileId, this.isRemote());
        }
    }

    /**
     * Playback began: the timer restarts unconditionally and onPrepared is reported.
     */
    protected void onStarted() {
        this.startTimer();
        if (this.eventListener != null) {
            this.eventListener.onPrepared(this.currentFileId, this.isRemote());
        }
    }

    protected void resumeTimer() {
        this.startTimer();
    }

    /**
     * Play or resume: the timer restarts only if it was halted, then onPlay is reported.
     */
    protected void onPrepared() {
        if (this.timerPending) {
            this.startTimer();
        }
        if (this.eventListener != null) {
            this.eventListener.onPlay(this.currentFileId, this.isRemote());
        }
    }

    protected void onPausedState() {
        if (this.timerPending) {
            this.startTimer();
        }
        if (this.eventListener != null) {
            this.eventListener.onPause(this.currentFileId, this.isRemote());
        }
    }

    protected void onExit() {
        this.playing = false;
        if (this.eventListener != null) {
            this.eventListener.onStop(this.currentFileId, this.isRemote());
        }
    }

    public boolean isRunning() {
        return this.playing;
    }

    protected void onProgress(final int n, final int n2) {
        if (this.eventListener != null) {
            this.eventListener.onProgress(n, n2, this.currentFileId, this.isRemote());
        }
    }

    protected abstract boolean onTimerTick();
}
