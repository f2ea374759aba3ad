/*
 * Keeps the seek bar at the player's current position, looping for as long as activity.playing is
 * true and updating only while the player exists and plays; any exception ends the loop after
 * being printed.
 */
package com.garnozo.phone;

class SurfaceViewProgressRunnable implements Runnable {
    final SurfaceViewActivity activity;

    SurfaceViewProgressRunnable(SurfaceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            while (activity.playing) {
                if (activity.mediaPlayer != null) {
                    if (activity.mediaPlayer.isPlaying()) {
                        activity.seekBar.setProgress(activity.mediaPlayer.getCurrentPosition());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
