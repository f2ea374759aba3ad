/*
 * Sleeps one second on whichever thread runs it and then sets the fragment's photographing flag
 * back to false.
 */
package com.garnozo.phone.mainpanel;

import android.os.SystemClock;

class BusyFlagResetWorker implements Runnable {
    final DeviceControlFragment fragment;

    BusyFlagResetWorker(DeviceControlFragment fragmentVar) {
        this.fragment = fragmentVar;
    }

    @Override
    public void run() {
        SystemClock.sleep(1000);
        fragment.photographing = false;
    }
}
