/*
 * Receives buffering progress from the MediaPlayer built in MediaPlayerController.initPlayer and
 * only writes a fixed debug marker, leaving the playback state unchanged.
 */
package com.garnozo.audio;

import android.media.MediaPlayer;

import com.garnozo.log.Logger;

class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    final MediaPlayerController controller;

    BufferingListener(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        Logger.debug("player", 999 + "");
    }
}
