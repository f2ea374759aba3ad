/*
 * Dialog button listener that dismisses the dialog and then finishes the player activity, so the
 * dialog is gone before the screen closes.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

class SurfaceViewExitClickListener implements DialogInterface.OnClickListener {
    final SurfaceViewActivity activity;

    SurfaceViewExitClickListener(SurfaceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
