/*
 * Click listener that finishes the park monitor activity when the attached view is tapped.
 */
package com.garnozo.phone;

import android.view.View;

class ParkMonitorFinishClickListener implements View.OnClickListener {
    final ParkMonitor monitor;

    ParkMonitorFinishClickListener(ParkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onClick(View view) {
        monitor.finish();
    }
}
