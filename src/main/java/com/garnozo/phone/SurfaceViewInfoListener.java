/*
 * Media player info listener: during buffering it shows the loading dialog and pauses playback,
 * resuming afterwards only if it did the pausing; it also closes the dialog when video rendering
 * starts and finishes the screen when the video track lags.
 */
package com.garnozo.phone;

import android.media.MediaPlayer;
import android.util.Log;

import com.garnozo.phone.util.ToastUtil;

class SurfaceViewInfoListener implements MediaPlayer.OnInfoListener {
    final SurfaceViewActivity activity;
    /**
     * True only between a pause made here at buffering start and the matching resume.
     */
    private boolean pausedForBuffering;

    SurfaceViewInfoListener(SurfaceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        Log.e("jikni", "what = " + what + ";extra = " + extra);

        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (!activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.show();
                }
                if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                    activity.mediaPlayer.pause();
                    pausedForBuffering = true;
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                // If the player was already paused when buffering began, the flag stayed false and
                // playback is not restarted.
                if (activity.mediaPlayer != null && pausedForBuffering) {
                    pausedForBuffering = false;
                    activity.mediaPlayer.start();
                }
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                activity.loadingDialog.dismiss();
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                ToastUtil.showToastOnUiThread(activity, activity.getApplicationContext(), "播放器解码错误！");
                activity.finish();
                break;
        }
        // True is returned for every code, handled or not.
        return true;
    }
}
