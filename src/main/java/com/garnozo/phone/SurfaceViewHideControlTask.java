/*
 * UI-thread task posted by SurfaceViewHideControlRunnable; it calls setControlsVisible(false) on
 * the runnable's activity.
 */
package com.garnozo.phone;

class SurfaceViewHideControlTask implements Runnable {
    final SurfaceViewHideControlRunnable runnable;

    SurfaceViewHideControlTask(SurfaceViewHideControlRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.activity.setControlsVisible(false);
    }
}
