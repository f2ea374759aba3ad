/*
 * Wraps one Android MediaPlayer and tracks its life in an int state that uses PlaybackController's
 * constants. open prepares a url asynchronously, and the listener classes installed by initPlayer
 * move the state forward and report each event, tagged with url and playCount, to a
 * PlayerEventListener. start, pause, seekTo and the getters act only while isActive holds;
 * otherwise they do nothing or return fallbacks. Audio focus is requested when the MediaPlayer is
 * created and abandoned in release.
 */
package com.garnozo.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import com.garnozo.log.Logger;

/**
 * mediaplayer控制器
 *
 */
public class MediaPlayerController {
    private Context context;
    MediaPlayer player;

    /**
     * url and playCount identify the current load, and every event passed to listener carries them
     * so that events from an older load can be told apart.
     */
    String url = "";
    int playCount;

    int state = PlaybackController.STATE_IDLE;

    @SuppressLint("HandlerLeak")
    Handler handler = new PlayerHandler(this);

    PlaybackController.PlayerEventListener listener;

    /**
     * Holds the last position requested through seekTo. getCurrentPosition returns it while the
     * player is inactive, or -1 if no seek has been requested.
     */
    private int pendingSeek = -1;


    public MediaPlayerController(Context context, PlaybackController.PlayerEventListener listener) {
        this.context = context;
        this.listener = listener;
    }


    private AudioManager audioManager;
    private FocusChangeListener focusListener;

    /**
     * Creates the MediaPlayer only when none exists, so repeated opens reuse it. After release
     * sets it to null, the next call builds a new one and requests focus again. The focus result
     * is only logged, so playback goes ahead even when focus is refused.
     */
    public void initPlayer() {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(new CompletionListener(this));
            player.setOnPreparedListener(new PreparedListener(this));
            player.setOnErrorListener(new ErrorListener(this));
            player.setOnSeekCompleteListener(new SeekCompleteListener(this));
            player.setOnInfoListener(new InfoListener(this));
            player.setOnBufferingUpdateListener(new BufferingListener(this));
            // 我们通过AudioManager最请求AudioFocus
            audioManager = (AudioManager)context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            focusListener = new FocusChangeListener();
            int result = audioManager.requestAudioFocus(focusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Logger.debug("player", "requestAudioFocus successfully.");
            } else {
                Logger.debug("player", "requestAudioFocus failed.");
            }
        }
    }

    /**
     * Transient loss pauses only if the player is playing and records that in pausedByFocus, and a
     * later full gain resumes only when the flag is set. Permanent loss pauses and notifies but
     * leaves the flag unchanged. Transient gain calls start only if the MediaPlayer is already
     * playing. Ducking is ignored.
     */
    private class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        //标识焦点暂失期间暂停的MediaPlayer
        private boolean pausedByFocus = false;
        @Override
        public void onAudioFocusChange(int focusChange) {
            Log.e("player", "focusChange=" + focusChange);
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                if(isPlaying()){
                    pause();
                    if(MediaPlayerController.this.listener!=null ){
                        MediaPlayerController.this.listener.onFocusLoss(url,playCount);
                    }
                    pausedByFocus =true;
                }else{
                    pausedByFocus =false;
                }
            } else if(focusChange==AudioManager.AUDIOFOCUS_LOSS){
                pause();
                if(MediaPlayerController.this.listener!=null ){
                    MediaPlayerController.this.listener.onFocusLoss(url,playCount);
                }
            }else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            }else if (focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
                Log.i("1", "AUDIOFOCUS_GAIN_TRANSIENT");
                if (player != null) {
                    if (player.isPlaying()) {
                        start();
                        if(MediaPlayerController.this.listener!=null ){
                            MediaPlayerController.this.listener.onFocusGain(url,playCount);
                        }
                    }
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                if(pausedByFocus){
                    start();
                    if(MediaPlayerController.this.listener!=null ){
                        MediaPlayerController.this.listener.onFocusGain(url,playCount);
                    }
                    pausedByFocus = false;
                }
            }
        }
    }


    /**
     * Unlike release, this keeps the MediaPlayer, its listeners and the audio focus.
     */
    public void reset() {
        if (player != null) {
            player.reset();
        }
        this.state = PlaybackController.STATE_IDLE;
    }


    /**
     * Stops, resets and frees the MediaPlayer, abandons focus and sets playCount to -1 and the
     * state to idle, so a later open with the old url always prepares again.
     */
    public void release() {
        url = "";
        playCount = -1;
        state = PlaybackController.STATE_IDLE;
        if (player != null) {
            if (player.isPlaying())
                player.stop();
            player.reset();
            player.release();
            player = null;
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
            audioManager = null;
        }
    }

    /**
     * Sets STATE_INITIALIZED, which isActive counts as active, so pause, seekTo and the getters
     * keep working after a start.
     */
    public void start() {
        if (player != null && isActive()) {
            player.start();
            this.state = PlaybackController.STATE_INITIALIZED;
        }
    }

    /**
     * Sets STATE_PREPARING even when the player was not playing, which keeps isActive true.
     */
    public void pause() {
        if (player != null && isActive()) {
            if (player.isPlaying())
                player.pause();
            this.state = PlaybackController.STATE_PREPARING;
        }
    }

    /**
     * For example, seekTo(30000) while active stores 30000 in pendingSeek, sets STATE_COMPLETED
     * and starts the seek; SeekCompleteListener later reports when it ends.
     */
    public void seekTo(int second) {
        if (player != null && isActive()) {
            pendingSeek = second;
            this.state = PlaybackController.STATE_COMPLETED;
            player.seekTo(second);
        }
    }

    public boolean isPlaying() {
        return isActive() && player != null && player.isPlaying();
    }

    /**
     * True only for the states set by start, pause, seekTo, the prepared callback and the
     * seek-complete callback. IDLE, PREPARED during preparation, PAUSED, SEEKING after completion
     * and STOPPED after an error are all inactive.
     */
    public boolean isActive() {
        return this.state == PlaybackController.STATE_INITIALIZED || this.state == PlaybackController.STATE_PREPARING
                || this.state == PlaybackController.STATE_STARTED || this.state == PlaybackController.STATE_ERROR
                || this.state == PlaybackController.STATE_COMPLETED;
    }

    public int getCurrentPosition() {
        if (player != null && isActive()) {
            return player.getCurrentPosition();
        }
        return pendingSeek;
    }

    public int getDuration() {
        if (player != null && isActive()) {
            return player.getDuration();
        }
        return -1;
    }


    /**
     * For example, open(u, 3) while u with count 3 is loaded and not idle returns at once, while
     * open(u, 4) or a different url pauses, resets and prepares again. PreparedListener moves the
     * state on later. Any exception during setup is printed and leaves the state at STATE_IDLE.
     */
    public synchronized void open(String url, int playCount) {

        if (this.url.equals(url) && this.playCount == playCount && this.state != PlaybackController.STATE_IDLE) {
            return;
        }
        this.pause();
        this.state = PlaybackController.STATE_PAUSED;
        try {
            initPlayer();
            this.state = PlaybackController.STATE_IDLE;
            player.reset();
            this.state = PlaybackController.STATE_PREPARED;
            this.url = url;
            this.playCount = playCount;
            Logger.debug("player", this.url);
            Log.e("media", url);
            player.setDataSource(this.url);
            Logger.debug("player", 222 + "");
            Log.e("media", "setDataSource");
            player.prepareAsync();
            Log.e("media", "prepareAsync");
        } catch (Exception e) {
            e.printStackTrace();
            this.state = PlaybackController.STATE_IDLE;
        }
    }

    public int getState() {
        return state;
    }
}
