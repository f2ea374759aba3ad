/*
 * Logs the what and extra codes of each MediaPlayer info event and returns true, telling
 * MediaPlayer the event was handled; the controller state is not touched.
 */
package com.garnozo.audio;

import android.media.MediaPlayer;

import com.garnozo.log.Logger;

class InfoListener implements MediaPlayer.OnInfoListener {
    final MediaPlayerController listener;

    InfoListener(MediaPlayerController controller) {
        this.listener = controller;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        Logger.debug("player", 888 + "");
        Logger.debug("player", "what = " + what + ";extra = " + extra);
        return true;
    }
}
