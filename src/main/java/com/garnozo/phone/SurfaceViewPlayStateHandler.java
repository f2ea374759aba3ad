/*
 * Syncs the play button icon with whether the player is playing and queues timeHandler message 0
 * after 100 ms; with no player it does neither, and the message code is ignored.
 */
package com.garnozo.phone;

import android.os.Handler;
import android.os.Message;

class SurfaceViewPlayStateHandler extends Handler {
    final SurfaceViewActivity activity;

    SurfaceViewPlayStateHandler(SurfaceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        if (activity.mediaPlayer != null) {
            if (!activity.mediaPlayer.isPlaying()) {
                activity.playButton.setImageResource(R.drawable.iv_video_play_start);
            } else {
                activity.playButton.setImageResource(R.drawable.iv_video_play_pause);
            }
            activity.timeHandler.sendEmptyMessageDelayed(0, 100);
        }
    }
}
