/*
 * Confirm button for the fence dialog. It adds a fence in fenceMode, otherwise updates one when
 * fenceUpdate is set, and then dismisses the dialog.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

class NavigationConfirmClickListener implements DialogInterface.OnClickListener {
    final NavigationActivity activity;

    NavigationConfirmClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // fenceMode wins if both flags are set; with neither flag set, only the dismiss runs.
        if (activity.fenceMode) {
            activity.sendFenceAdd();
        } else if (activity.fenceUpdate) {
            activity.sendFenceUpdate();
        }
        dialog.dismiss();
    }
}
