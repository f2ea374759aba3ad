/*
 * Blocks the calling thread for one second, then clears the fragment's photographing flag, so run
 * it off the UI thread.
 */
package com.garnozo.phone.mainpanel;

import android.os.SystemClock;

class BusyFlagResetTask implements Runnable {
    final DeviceControlFragment fragment;

    BusyFlagResetTask(DeviceControlFragment fragmentVar) {
        this.fragment = fragmentVar;
    }

    @Override
    public void run() {
        SystemClock.sleep(1000);
        fragment.photographing = false;
    }
}
