/*
 * Turns AudioRequest commands into calls on one PlaybackController and reports playback state as
 * AudioReply objects through the subclass's reportReply. Player events come back through
 * PlayerStatusReporter into sendStatus. A busy flag is raised by stops and by player errors and
 * cleared 2000 ms later by DebounceHandler. While it is raised, handleRequest drops every request.
 * Construct this class on a thread with a Looper, because DebounceHandler uses the no-argument
 * Handler constructor.
 */
package com.garnozo.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.garnozo.bussiness.bean.AudioReply;
import com.garnozo.bussiness.bean.AudioRequest;
import com.garnozo.log.Logger;
import com.garnozo.util.StatisticsCounter;

/**
 * 音频服务
 *
 */
public abstract class AudioCommandHandler {

    private int pendingStatus;
    private int requestCount = 0;

    private Context context;
    private PlaybackController player;

    boolean busy = false;
    @SuppressLint("HandlerLeak")
    Handler debounceHandler = new DebounceHandler(this);
    private OperationCallback playerListener = new PlayerStatusReporter(this);


    protected abstract void reportReply(AudioReply reply);


    public AudioCommandHandler(Context context) {
        this.context = context;
        player = new PlaybackController(this.context);
        player.setStatusListener(playerListener);

    }


    /**
     * The status is passed through as given, while the player supplies fileID, length and second.
     */
    void sendStatus(int status) {
        AudioReply reply = new AudioReply();
        if (player.isReady()) {
            reply.setFileID(player.getLastUrl());
            reply.setLength(player.getDuration());
            reply.setSecond(player.getPosition());
        }
        reply.setStatus(status);
        reply.setmCount(requestCount);
        reportReply(reply);
    }

    /**
     * Resets the player and opens a 2000 ms busy window unless one is already open, so a repeated
     * stop does not extend the window.
     */
    public void stopPlayback() {
        if (!busy) {
            busy = true;
            debounceHandler.sendEmptyMessageDelayed(0, 2000);
        }
        player.reset();
    }

    /**
     * Type 0 loads, 1 pauses, 4 resumes, 3 stops like stopPlayback, 2 seeks, and 5 loads if needed
     * and then replies with the state. Any other type does nothing.
     */
    public void handleRequest(AudioRequest request) {
        Logger.debug("player", "addPlayerInstruction=" + request.getType());
        Logger.debug("player", "mCount=" + request.getmCount());

        if (busy) {
            return;
        }

        if (request.getType() == 0) {
            StatisticsCounter.incrementMusicCount(context);
            Logger.debug("player", "TYPE_AUDIO_PLAY_START");
            player.load(request.getURL(), request.getFileID(), request.getSeekTo(), request.getmCount());
            return;
        } else {
            if (player == null) {
                return;
            }
            switch (request.getType()) {
                case 1: {
                    player.pause();
                    break;
                }
                case 4: {
                    player.resume();
                    break;
                }

                case 3: {
                    if (!busy) {
                        busy = true;
                        debounceHandler.sendEmptyMessageDelayed(0, 2000);
                    }
                    player.reset();
                    break;
                }

                case 2: {
                    player.seekTo(request.getSeekTo());
                    break;
                }

                case 5: {
                    Logger.debug("player", "TYPE_AUDIO_PLAY_SEARCH");
                    // A type 5 request for the url that is already playing reloads nothing, so the
                    // reply only reports the current state.
                    if (player.getState() != PlaybackController.STATE_SEARCHING) {
                        player.loadIfChanged(request.getURL(), request.getFileID(), request.getSeekTo(), request.getmCount(), true);
                    }
                    sendStatus(player.getState());
                    break;
                }

            }
        }

    }

}
