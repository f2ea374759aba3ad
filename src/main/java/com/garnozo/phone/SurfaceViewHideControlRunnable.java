/*
 * Blocks its thread for ten seconds (10000 ms), sets controlsVisible to true, then posts a
 * SurfaceViewHideControlTask that calls setControlsVisible(false) on the UI thread.
 */
package com.garnozo.phone;

import android.os.SystemClock;

class SurfaceViewHideControlRunnable implements Runnable {
    final SurfaceViewActivity activity;

    SurfaceViewHideControlRunnable(SurfaceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SystemClock.sleep(10000);
        activity.controlsVisible = true;
        activity.runOnUiThread(new SurfaceViewHideControlTask(this));
    }
}
