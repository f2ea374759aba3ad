/*
 * Dialog button listener that dismisses the dialog and resumes the player from where it stopped;
 * with no player it only dismisses.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

class SurfaceViewResumeClickListener implements DialogInterface.OnClickListener {
    final SurfaceViewActivity activity;

    SurfaceViewResumeClickListener(SurfaceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.start();
        }
    }
}
