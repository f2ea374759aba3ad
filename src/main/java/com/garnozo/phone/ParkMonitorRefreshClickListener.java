/*
 * Refresh click listener that advances pageIndex by one before requesting, so a tap with pageIndex
 * 2 asks for page 3.
 */
package com.garnozo.phone;

import android.view.View;

class ParkMonitorRefreshClickListener implements View.OnClickListener {
    final ParkMonitor monitor;

    ParkMonitorRefreshClickListener(ParkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onClick(View view) {
        monitor.pageIndex++;
        monitor.requestExceptionList();
    }
}
