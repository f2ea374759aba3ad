/*
 * Toggles playback on the player screen for any message: a playing player is paused and shows the
 * start icon, a stopped one is started and shows the pause icon.
 */
package com.garnozo.phone;

import android.os.Handler;
import android.os.Message;

class SurfaceViewPlayPauseHandler extends Handler {
    final SurfaceViewActivity activity;

    SurfaceViewPlayPauseHandler(SurfaceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // MediaPlayer throws IllegalStateException in an invalid state; the catch prints it and
        // leaves the icon unchanged.
        try {

            // 主动进行播放/暂停的时候，额外处理部分操作
            activity.hideControlsHandler.removeMessages(0);

            if (activity.mediaPlayer != null) {
                if (activity.mediaPlayer.isPlaying()) {
                    activity.mediaPlayer.pause();
                    activity.playButton.setImageResource(R.drawable.iv_video_play_start);
                } else {
                    activity.mediaPlayer.start();
                    activity.playButton.setImageResource(R.drawable.iv_video_play_pause);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
