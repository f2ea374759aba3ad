/*
 * Remote player that sends AudioRequest objects through its PlaybackSource and receives AudioReply
 * objects through handleReply. Every request is stamped with requestCount, which grows once per
 * startPlaying. Reply statuses drive the same PlayerOperation event methods the local engine
 * triggers, so PlaylistManager handles both players alike. After a load, the inherited timer sends
 * a type 5 request for the owner's selected file every second until stopPlayback2 halts it.
 */
package com.garnozo.k.player.impl;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.garnozo.bean.FileBean;
import com.garnozo.bean.HttpFile;
import com.garnozo.bussiness.bean.AudioReply;
import com.garnozo.bussiness.bean.AudioRequest;
import com.garnozo.log.Logger;
import com.garnozo.k.player.api.PlaybackSource;

public class RemotePlayerOperation extends PlayerOperation {
    /**
     * Set when a reply reports end of file; cleared by resetPlayer and RemoteTimerHandler.
     */
    boolean pendingPrepare;
    @SuppressLint("HandlerLeak")
    Handler timerHandler2;
    /**
     * Last load request built by startPlaying, which RemoteTimerHandler resends.
     */
    AudioRequest request;
    private boolean playing2;
    private int requestCount;
    /**
     * Seek point of the last startPlaying, reused by the type 5 requests sent on each tick.
     */
    private int startPosition;
    /**
     * Counts timer ticks since the last reply or new file.
     */
    private int searchCount;

    public RemotePlayerOperation(final PlaybackSource playbackSource) {
        super(playbackSource);
        this.playing2 = false;
        this.requestCount = 0;
        this.startPosition = 0;
        this.pendingPrepare = false;
        this.searchCount = 0;
        this.timerHandler2 = new RemoteTimerHandler(this);
    }

    @Override
    protected void startPlaying(final FileBean fileBean, final int n, final boolean playing2) {
        this.searchCount = 0;
        this.playing2 = true;
        ++this.requestCount;
        this.playing2 = false;
        this.startPosition = n;
        this.request = new AudioRequest();
        FileBean mFile = fileBean;
        if (mFile.getFileSeatType() == 1) {
            mFile = new HttpFile(mFile, null, this.playbackSource.getToken());
        }
        this.request.setSeekTo(n);
        this.request.setFileID(fileBean.getFileID());
        this.request.setType(0);
        this.request.setURL(mFile.getPath());
        this.sendRequest(this.request);
        this.startTimer();
    }

    @Override
    public void getToken() {
        this.playing2 = true;
        final AudioRequest request = new AudioRequest();
        request.setType(4);
        this.sendRequest(request);
    }

    @Override
    protected void seekPosition(final int n, final boolean b) {
        final AudioRequest request = new AudioRequest();
        request.setType(2);
        request.setSeekTo(n);
        this.sendRequest(request);
    }

    @Override
    public boolean getCurrentFile() {
        return this.playing2;
    }

    @Override
    protected void resetPlayer(final boolean b) {
        this.searchCount = 0;
        this.timerHandler2.removeMessages(0);
        this.pendingPrepare = false;
        this.playing2 = false;
        final AudioRequest request = new AudioRequest();
        request.setType(3);
        this.sendRequest(request);
    }

    @Override
    public void handleReply(final AudioReply audioReply) {
        audioReply.getmCount();
        this.searchCount = 0;
        Logger.log("aaaa", "type = " + audioReply.getStatus());
        switch (audioReply.getStatus()) {
            // Ends the file: onStopped leads PlaylistManager to pick the next file by play mode.
            case 6: {
                this.playing2 = false;
                this.pendingPrepare = true;
                this.onStopped();
                break;
            }
            // Restarts the timer unconditionally through onStarted and reports onPrepared.
            case 4: {
                this.playing2 = true;
                this.onProgress(audioReply.getSecond(), audioReply.getLength());
                this.onStarted();
                break;
            }
            case 8: {
                this.playing2 = true;
                this.onProgress(audioReply.getSecond(), audioReply.getLength());
                break;
            }
            // Reports onPlay; the timer restarts only if it was halted.
            case 1: {
                this.playing2 = true;
                this.onProgress(audioReply.getSecond(), audioReply.getLength());
                this.onPrepared();
                break;
            }
            case 2: {
                this.playing2 = false;
                this.onProgress(audioReply.getSecond(), audioReply.getLength());
                this.onPausedState();
                break;
            }
            // Error code 0 makes PlaylistManager skip to the next file, unlike code 1 from a
            // failed send.
            case 9: {
                this.playing2 = false;
                this.onError(0);
                break;
            }
            // onExit reports onStop, which PlaylistManager forwards to listeners as onExit.
            case 10: {
                this.playing2 = false;
                Log.e("media", "car recv");
                this.onExit();
            }
        }
    }

    private void requestLoad(final FileBean fileBean) {
        // Nothing is sent when no file is selected.
        if (fileBean != null) {
            final AudioRequest request = new AudioRequest();
            FileBean mFile = fileBean;
            if (mFile.getFileSeatType() == 1) {
                mFile = new HttpFile(mFile, null, this.playbackSource.getToken());
            }
            request.setSeekTo(this.startPosition);
            request.setFileID(fileBean.getFileID());
            request.setType(5);
            request.setURL(mFile.getPath());
            this.sendRequest(request);
        }
    }

    @Override
    public void stopPlayback() {
        this.playing2 = false;
        final AudioRequest request = new AudioRequest();
        request.setType(1);
        this.sendRequest(request);
    }

    @Override
    public boolean isRemote() {
        return true;
    }

    // Re-sends the current file as a type 5 request on every tick.
    @Override
    protected boolean onTimerTick() {
        Logger.log("jikni", "SearchSpeed");
        this.requestLoad(this.playbackSource.getCurrentFile());
        ++this.searchCount;
        return true;
    }

    /**
     * Every outgoing request passes through here: it gets the current requestCount, is logged as
     * JSON with Gson and is handed to the owner. A false result reports error 1, which
     * PlaylistManager forwards without skipping.
     */
    public boolean sendRequest(final AudioRequest audioRequest) {
        audioRequest.setmCount(this.requestCount);
        final Gson gson = new Gson();
        Logger.log("jikni", gson.toJson(audioRequest));
        final boolean sendRequest = this.playbackSource.sendRequest(audioRequest);
        if (!sendRequest) {
            this.onError(1);
        }
        return sendRequest;
    }
}
