/*
 * Thread that seeks the activity's player to the seek bar's current progress, in the same
 * millisecond units SurfaceViewProgressHandler writes.
 */
package com.garnozo.phone;

class SurfaceViewSeekThread extends Thread {
    final SurfaceViewActivity.SeekBarListener listener;

    SurfaceViewSeekThread(SurfaceViewActivity.SeekBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.mediaPlayer.seekTo(listener.activity.seekBar.getProgress());
    }
}
