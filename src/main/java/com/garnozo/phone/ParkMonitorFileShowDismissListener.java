/*
 * Dismiss listener for the file-list screen's dialog that calls setTimedOut(true) on its
 * lifecycleListener every time the dialog is dismissed, whatever the cause.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

class ParkMonitorFileShowDismissListener implements DialogInterface.OnDismissListener {
    final ParkMonitorFileShow fileShow;

    ParkMonitorFileShowDismissListener(ParkMonitorFileShow fileShow) {
        this.fileShow = fileShow;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fileShow.lifecycleListener.setTimedOut(true);
    }
}
