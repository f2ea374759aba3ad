/*
 * Defines the playback state constants used across the audio code and puts a simpler API in front
 * of one MediaPlayerController. load records url, playCount and a start position, then opens the
 * url. PlayerEventAdapter matches each player event against these fields and forwards the matching
 * ones to the OperationCallback set by setStatusListener. Most other methods pass straight through
 * to the MediaPlayerController, with fallbacks for when it is null.
 */
package com.garnozo.audio;

import android.content.Context;
import android.media.AudioManager;

import com.garnozo.log.Logger;

/**
 * 播放器控制
 */
public class PlaybackController {
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_PREPARED = 3;
    public static final int STATE_STARTED = 4;
    public static final int STATE_PAUSED = 5;
    public static final int STATE_SEEKING = 6;
    public static final int STATE_COMPLETED = 7;
    public static final int STATE_ERROR = 8;
    public static final int STATE_STOPPED = 9;
    public static final int STATE_SEARCHING = 10;


    /**
     * Built in the constructor with eventListener. release frees its MediaPlayer but keeps this
     * object, so later loads reuse it.
     */
    MediaPlayerController player;
    /**
     * 播放器数据源url
     */
    String url = "";

    String lastUrl = "";

    /**
     * Position to seek to once the load is prepared. PlayerEventAdapter seeks only when it is
     * above 0, and it resets it to -1 on completion.
     */
    int seekTarget = -1;
    /**
     * 播放次数
     */
    int playCount = 0;


    /**
     * Field initializers run before the constructor body, so this listener already exists when it
     * is passed to MediaPlayerController.
     */
    private PlayerEventListener eventListener = new PlayerEventAdapter(this);//播放器事件监听


    private class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger.debug("player", "focusChange=" + focusChange);


            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {

                if (PlaybackController.this.player != null) {
                    player.pause();
                }

            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                PlaybackController.this.release();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
                if (PlaybackController.this.player != null) {
                    PlaybackController.this.player.start();
                }
            }
        }
    }


    public PlaybackController(Context context) {
        player = new MediaPlayerController(context, eventListener);


    }


    public boolean isReady() {
        return true;
    }

    /**
     * Stores url, playCount and seekTo under lock before opening, so the prepared event that
     * follows finds the new values to match against.
     */
    public void load(final String url, String fileid, int seekTo, int playCount) {

        synchronized (lock) {
            this.url = url;
            this.playCount = playCount;
            this.seekTarget = seekTo;
        }
        Logger.debug("player", ">>>>SeekTo:" + seekTarget);
        Logger.debug("player", ">>>>seek:" + seekTo);
        player.open(url, playCount);
    }

    /**
     * Guards the writes in load and the url comparison in loadIfChanged; the other reads of these
     * fields do not take the lock.
     */
    private Object lock = new Object();

    /**
     * Reloads when the controller exists and is inactive, or when the url differs, because &&
     * binds tighter than ||. For example, the same url after completion (STATE_SEEKING, inactive)
     * reloads, but the same url while playing does not.
     */
    public void loadIfChanged(String url, String fileid, int seekTo, int playCount, boolean seek) {
        if (player != null) {
            Logger.debug("player", player.isActive() + "");
        }
        boolean isDiff = false;
        synchronized (lock) {
            isDiff = !this.url.equals(url);
        }
        if (player != null && !player.isActive() || isDiff) {
            load(url, fileid, seekTo, playCount);
        }
    }

    public void reset() {
        if (player != null) {
            player.reset();
        }
    }


    public void release() {
        if (player != null) {
            player.release();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null) {
            player.start();
        }
    }

    public void seekTo(int second) {
        if (player != null) {
            player.seekTo(second);
        }
    }


    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }


    public int getState() {
        if (player != null) {
            return player.getState();
        }
        return STATE_IDLE;
    }


    /**
     * Returns the MediaPlayer position in milliseconds while it is active, otherwise the
     * controller's pendingSeek.
     */
    public int getPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return seekTarget;
    }


    public int getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return -1;
    }

    public String getUrl() {
        return this.url;
    }

    public String getLastUrl() {
        return this.lastUrl;
    }


    OperationCallback statusListener;

    public void setStatusListener(OperationCallback l) {
        statusListener = l;
    }

    public interface PlayerEventListener {
        void onError(String fileTocken, int playCount);

        void onComplete(String fileTocken, int playCount);

        void onPrepared(String fileTocken, int playCount);

        void onSeeked(String fileTocken, int playCount);

        void onFocusLoss(String fileTocken, int playCount);

        void onFocusGain(String fileTocken, int playCount);

        void onReleased();
    }
}
