/*
 * Handles the end of playback by setting STATE_SEEKING, which isActive excludes, so later position
 * and duration queries use their fallbacks. It then reports onComplete with the current url and
 * playCount.
 */
package com.garnozo.audio;

import android.media.MediaPlayer;

import com.garnozo.log.Logger;

class CompletionListener implements MediaPlayer.OnCompletionListener {
    final MediaPlayerController controller;

    CompletionListener(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        Logger.debug("player", 555 + "");
        this.controller.state = PlaybackController.STATE_SEEKING;
        if (this.controller.listener != null) {
            this.controller.listener.onComplete(this.controller.url, this.controller.playCount);
        }

    }
}
