/*
 * Local player built on a PlaybackController engine: it loads files by path, pauses, resumes and
 * seeks, and it reports engine progress on each timer tick. LocalPlayerEvents routes the engine's
 * callbacks back into the PlayerOperation event methods. loopEnabled is package-visible so
 * LocalPlayerEvents can answer isAutoPlay from it.
 */
package com.garnozo.k.player.impl;

import android.content.Context;

import com.garnozo.audio.OperationCallback;
import com.garnozo.audio.PlaybackController;
import com.garnozo.bean.FileBean;
import com.garnozo.bussiness.bean.AudioReply;
import com.garnozo.bussiness.bean.AudioRequest;
import com.garnozo.k.player.api.PlaybackSource;

public class LocalPlaylistManager extends PlayerOperation {
    boolean loopEnabled;
    private PlaybackController engine;
    private int requestCounter;
    private OperationCallback listener;

    public LocalPlaylistManager(final Context context, final PlaybackSource manager) {
        super(manager);
        this.requestCounter = 0;
        this.listener = new LocalPlayerEvents(this);
        this.engine = new PlaybackController(context);
        this.engine.setStatusListener(this.listener);
    }

    @Override
    protected void startPlaying(final FileBean file, final int position, final boolean b) {
        if (file != null) {
            // Each load carries a counter that starts at 0 and grows by one per call. A null file
            // loads nothing.
            this.engine.load(file.getPath(), file.getFileID(), position, this.requestCounter++);
        }
    }

    @Override
    public void getToken() {
        this.engine.resume();
        this.onPrepared();
    }

    @Override
    public void stopPlayback() {
        this.engine.pause();
        this.onPausedState();
    }

    @Override
    protected void seekPosition(final int n, final boolean b) {
        this.engine.seekTo(n);
    }

    @Override
    public boolean getCurrentFile() {
        return this.engine.isPlaying();
    }

    @Override
    protected void resetPlayer(final boolean b) {
        this.engine.release();
    }

    @Override
    public void handleReply(final AudioReply audioReply) {
        final AudioRequest request = new AudioRequest();
        request.setType(3);
        this.playbackSource.sendRequest(request);
    }

    @Override
    public boolean isRemote() {
        return false;
    }

    @Override
    protected boolean onTimerTick() {
        this.onProgress(this.engine.getPosition(), this.engine.getDuration());
        return true;
    }

    public void setLoopEnabled(final boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
    }
}
