/*
 * Dismiss listener for the registration screen's dialog that calls setTimedOut(true) on its
 * lifecycleListener whenever the dialog is dismissed.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

class RegistDismissListener implements DialogInterface.OnDismissListener {
    final RegistActivity activity;

    RegistDismissListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.lifecycleListener.setTimedOut(true);
    }
}
