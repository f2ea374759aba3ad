/*
 * Refresh loop for the player screen, repeated every 300 ms: it moves the seek bar to the player's
 * position in milliseconds, syncs the play button icon and queues timeHandler message 0 after 100
 * ms.
 */
package com.garnozo.phone;

import android.os.Handler;
import android.os.Message;

class SurfaceViewProgressHandler extends Handler {
    final SurfaceViewActivity activity;

    SurfaceViewProgressHandler(SurfaceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.mediaPlayer != null && activity.seekBar != null)
            activity.seekBar.setProgress(activity.mediaPlayer.getCurrentPosition());

        // Clearing first keeps a single tick queued; the reschedule runs even without a player.
        activity.progressHandler.removeMessages(0);
        activity.progressHandler.sendEmptyMessageDelayed(0, 300);

        if (activity.mediaPlayer != null) {
            if (!activity.mediaPlayer.isPlaying()) {
                activity.playButton.setImageResource(R.drawable.iv_video_play_start);
            } else {
                activity.playButton.setImageResource(R.drawable.iv_video_play_pause);
            }
            activity.timeHandler.removeMessages(0);
            activity.timeHandler.sendEmptyMessageDelayed(0, 100);
        }
    }
}
