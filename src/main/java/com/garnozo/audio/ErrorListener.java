/*
 * On a MediaPlayer error, marks the controller STATE_STOPPED and reports onError with the current
 * url and playCount. It then releases the player and the audio focus, and returning false tells
 * MediaPlayer the error was not handled.
 */
package com.garnozo.audio;

import android.media.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener {
    final MediaPlayerController controller;

    ErrorListener(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.controller.state = PlaybackController.STATE_STOPPED;
        if (this.controller.listener != null) {
            this.controller.listener.onError(this.controller.url, this.controller.playCount);
        }
        this.controller.release();
        return false;
    }
}
