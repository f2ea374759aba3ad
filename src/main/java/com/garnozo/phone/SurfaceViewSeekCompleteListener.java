/*
 * When a seek finishes it dismisses the loading dialog, forces an immediate progress refresh by
 * replacing any pending message 0, calls setControlsVisible(true) and restarts playback if the
 * player is not playing.
 */
package com.garnozo.phone;

import android.media.MediaPlayer;
import android.util.Log;

class SurfaceViewSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    final SurfaceViewActivity activity;

    SurfaceViewSeekCompleteListener(SurfaceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer1) {
        Log.e("jikni", "onSeekComplete");
        activity.loadingDialog.dismiss();
        activity.progressHandler.removeMessages(0);
        activity.progressHandler.sendEmptyMessage(0);
        activity.setControlsVisible(true);

        if (!activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.start();
        }
    }
}
