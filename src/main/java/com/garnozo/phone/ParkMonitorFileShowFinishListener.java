/*
 * Click listener that finishes the park monitor file-list activity, so tapping the attached view
 * closes that screen.
 */
package com.garnozo.phone;

import android.view.View;

class ParkMonitorFileShowFinishListener implements View.OnClickListener {
    final ParkMonitorFileShow fileShow;

    ParkMonitorFileShowFinishListener(ParkMonitorFileShow fileShow) {
        this.fileShow = fileShow;
    }

    @Override
    public void onClick(View view) {
        fileShow.finish();
    }
}
