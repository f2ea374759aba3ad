/*
 * Clears the controller's searching flag 500 ms after an accepted map tap so the next tap can
 * start a reverse geocode.
 */
package com.garnozo.phone.map;

import android.os.SystemClock;

class SearchResetTask implements Runnable {
    final MapClickHandler clickHandler;

    SearchResetTask(MapClickHandler m) {
        this.clickHandler = m;
    }

    @Override
    public void run() {
        SystemClock.sleep(500);
        this.clickHandler.controller.searching = false;
    }

}
