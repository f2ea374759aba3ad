/*
 * When asynchronous preparation finishes, sets STATE_STARTED, which isActive accepts so that start
 * can run. It then reports onPrepared with the current url and playCount for PlaybackController to
 * match.
 */
package com.garnozo.audio;

import android.media.MediaPlayer;

import com.garnozo.log.Logger;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaPlayerController controller;

    PreparedListener(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Logger.debug("player", 444 + "");
        this.controller.state = PlaybackController.STATE_STARTED;
        if (this.controller.listener != null) {
            this.controller.listener.onPrepared(this.controller.url, this.controller.playCount);
        }
    }
}
