/*
 * Dismiss listener that turns the activity's map controller back on with setEnabled(true) whenever
 * the dialog closes, however it was closed.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

class NavigationDismissListener implements DialogInterface.OnDismissListener {
    final NavigationActivity activity;

    NavigationDismissListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.mapController.setEnabled(true);
    }
}
