/*
 * After a seek finishes, sets STATE_ERROR, one of the states isActive accepts. It then reports
 * onSeeked with the url and playCount so that playback can resume.
 */
package com.garnozo.audio;

import android.media.MediaPlayer;

class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    final MediaPlayerController controller;

    SeekCompleteListener(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        this.controller.state = PlaybackController.STATE_ERROR;
        if (this.controller.listener != null) {
            this.controller.listener.onSeeked(this.controller.url, this.controller.playCount);
        }
    }
}
