package com.garnozo.phone;

import android.content.DialogInterface;

/**
 * Dismiss listener for the order dialog that calls setEnabled(true) on the activity's map
 * controller each time the dialog closes.
 */
class NavigationOrderDismissListener implements DialogInterface.OnDismissListener {
    final NavigationActivity activity;

    NavigationOrderDismissListener(
            NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.mapController.setEnabled(true);
    }

}
