/*
 * Dismiss listener for the park monitor screen's dialog: whenever the dialog goes away, it calls
 * setTimedOut(true) on the screen's lifecycleListener.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

class ParkMonitorDismissListener implements DialogInterface.OnDismissListener {
    final ParkMonitor monitor;

    ParkMonitorDismissListener(ParkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        monitor.lifecycleListener.setTimedOut(true);
    }
}
