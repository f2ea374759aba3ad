/*
 * Dialog button listener that calls the activity's startPlayer; it does not dismiss the dialog
 * itself.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

class SurfaceViewRetryClickListener implements DialogInterface.OnClickListener {
    final SurfaceViewActivity activity;

    SurfaceViewRetryClickListener(SurfaceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startPlayer();
    }
}
